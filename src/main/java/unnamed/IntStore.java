package unnamed;

/** Stands in for an androidx int array store of PendingQueue (unidentified internal). */
public class IntStore {
}
