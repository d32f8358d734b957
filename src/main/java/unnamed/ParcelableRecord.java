/*
 * A parcelable record of thirty fields that writes itself in the SafeParcelWriter format.
 * writeToParcel opens an outer object header, writes each field under its own field number, then
 * closes that header with finishObjectHeader. The full constructor checks the id and turns an
 * empty name into null. The no-argument constructor leaves every field at its default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(21);
    public String id;
    public String name;
    public String url;
    public String description;
    public long startTime;
    public long endTime;
    public String tag;
    public boolean enabled;
    public boolean hidden;
    public long timestamp;
    public String title;
    public long sizeBytes;
    public long lastModified;
    public int priority;
    public boolean locked;
    public boolean flagged;
    public String category;
    public Boolean remoteFlag;
    public long expiry;
    public List labels;
    public String note;
    public String extraA;
    public String extraB;
    public String extraC;
    public boolean visible;
    public long revision;
    public int count;
    public String extra;
    public int level;
    public long limit;

    /**
     * Parameter order differs from both the field order and the wire order. For example, timestamp
     * is the fourth argument but is written as field 11, so callers must match arguments by
     * position with care.
     */
    public ParcelableRecord(String id, String name, String url, long timestamp, String description, long startTime,
                            long endTime, String tag, boolean enabled, boolean hidden, String title, long lastModified,
                            int priority, boolean locked, boolean flagged, String category, Boolean remoteFlag, long expiry,
                            List labels, String extraA, String extraB, String extraC, boolean visible, long revision,
                            int count, String extra, int level, long limit) {
        Preconditions.checkNotEmpty(id);
        this.id = id;
        // TextUtils.isEmpty is true for both null and "", so either one is stored as null and
        // serializes the same way.
        this.name = TextUtils.isEmpty(name) ? null : name;
        this.url = url;
        this.timestamp = timestamp;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tag;
        this.enabled = enabled;
        this.hidden = hidden;
        this.title = title;
        // sizeBytes and note are not constructor parameters; this constructor fixes them at 0 and
        // null, and they are written with those values unless set later.
        this.sizeBytes = 0;
        this.lastModified = lastModified;
        this.priority = priority;
        this.locked = locked;
        this.flagged = flagged;
        this.category = category;
        this.remoteFlag = remoteFlag;
        this.expiry = expiry;
        this.labels = labels;
        this.note = null;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.visible = visible;
        this.revision = revision;
        this.count = count;
        this.extra = extra;
        this.level = level;
        this.limit = limit;
    }

    public ParcelableRecord() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned value is kept so finishObjectHeader can close the outer object once every
        // field is written.
        int header = SafeParcelWriter.beginObjectHeader(out, 20293);
        SafeParcelWriter.writeString(out, 2, id);
        SafeParcelWriter.writeString(out, 3, name);
        SafeParcelWriter.writeString(out, 4, url);
        SafeParcelWriter.writeString(out, 5, description);
        // Each primitive is a header holding its field number and byte size, followed by the raw
        // value. Longs use size 8, while ints and booleans use size 4.
        SafeParcelWriter.writeHeader(out, 6, 8);
        out.writeLong(startTime);
        SafeParcelWriter.writeHeader(out, 7, 8);
        out.writeLong(endTime);
        SafeParcelWriter.writeString(out, 8, tag);
        SafeParcelWriter.writeHeader(out, 9, 4);
        // A boolean goes out as the int 1 or 0.
        out.writeInt(enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(out, 10, 4);
        out.writeInt(hidden ? 1 : 0);
        SafeParcelWriter.writeHeader(out, 11, 8);
        out.writeLong(timestamp);
        SafeParcelWriter.writeString(out, 12, title);
        SafeParcelWriter.writeHeader(out, 13, 8);
        out.writeLong(sizeBytes);
        SafeParcelWriter.writeHeader(out, 14, 8);
        out.writeLong(lastModified);
        SafeParcelWriter.writeHeader(out, 15, 4);
        out.writeInt(priority);
        SafeParcelWriter.writeHeader(out, 16, 4);
        out.writeInt(locked ? 1 : 0);
        // Field numbers 17, 20 and 33 are not written by this method.
        SafeParcelWriter.writeHeader(out, 18, 4);
        out.writeInt(flagged ? 1 : 0);
        SafeParcelWriter.writeString(out, 19, category);
        // A null remoteFlag leaves field 21 out entirely, so null stays distinct from false on the
        // wire.
        if (remoteFlag != null) {
            SafeParcelWriter.writeHeader(out, 21, 4);
            out.writeInt(remoteFlag ? 1 : 0);
        }
        SafeParcelWriter.writeHeader(out, 22, 8);
        out.writeLong(expiry);
        if (labels != null) {
            // The list is wrapped between beginObjectHeader and finishObjectHeader under number 23. A null list omits the field.
            int listHeader = SafeParcelWriter.beginObjectHeader(out, 23);
            out.writeStringList(labels);
            SafeParcelWriter.finishObjectHeader(out, listHeader);
        }
        SafeParcelWriter.writeString(out, 24, note);
        SafeParcelWriter.writeString(out, 25, extraA);
        SafeParcelWriter.writeString(out, 26, extraB);
        SafeParcelWriter.writeString(out, 27, extraC);
        SafeParcelWriter.writeHeader(out, 28, 4);
        out.writeInt(visible ? 1 : 0);
        SafeParcelWriter.writeHeader(out, 29, 8);
        out.writeLong(revision);
        SafeParcelWriter.writeHeader(out, 30, 4);
        out.writeInt(count);
        SafeParcelWriter.writeString(out, 31, extra);
        SafeParcelWriter.writeHeader(out, 32, 4);
        out.writeInt(level);
        SafeParcelWriter.writeHeader(out, 34, 8);
        out.writeLong(limit);
        // Closing the outer header has to come last, after field 34 is written.
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
