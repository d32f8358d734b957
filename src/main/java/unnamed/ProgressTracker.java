/*
 * Static maps shared by every caller. snapshot flattens statusMap and each record's counters into
 * a list of ProgressEntry objects, one per map entry; it does not read fileProgress or fileStates.
 * The casts require Integer keys, String status texts, ProgressRecord records and Long counters,
 * or they throw ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The last status texts (by message type) and the per-file counters of the download, kept so a
 * tab that attaches later can be sent the current state.
 */
public final class ProgressTracker {
    public static HashMap statusMap = new HashMap<>();
    public static HashMap records = new HashMap<>();
    public static HashMap fileProgress = new HashMap<>();
    public static HashMap fileStates = new HashMap<>();

    public static ArrayList snapshot() {
        ArrayList list = new ArrayList<>();
        // Loops over a copied entry list rather than the live map's entry set.
        for (Object o : new ArrayList<>(statusMap.entrySet())) {
            Map.Entry e = (Map.Entry) o;
            ProgressEntry entry = new ProgressEntry();
            entry.key = (Integer) e.getKey();
            // Status entries get type 0. A record whose id is 0 produces entries with the same
            // type, told apart only by text versus value.
            entry.type = 0;
            entry.text = (String) e.getValue();
            list.add(entry);
        }
        // Example: statusMap {3:"Idle"} and a record with id 7 and values {2:100L} give entries
        // (3, 0, "Idle") and (2, 7, 100).
        for (Object r : new ArrayList<>(records.values())) {
            ProgressRecord record = (ProgressRecord) r;
            for (Object o : new ArrayList<>(record.values.entrySet())) {
                Map.Entry e = (Map.Entry) o;
                ProgressEntry entry = new ProgressEntry();
                entry.key = (Integer) e.getKey();
                entry.type = record.id;
                entry.value = (Long) e.getValue();
                list.add(entry);
            }
        }
        return list;
    }
}
