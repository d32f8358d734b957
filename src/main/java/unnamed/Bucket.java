/*
 * Sorts one set's files as they are added. The first primary par file becomes the index, other par
 * files become recovery entries, and non-par files go to pendingFiles.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One par2 set: its index file, its recovery volumes (entries), all its par files, and the
 * archive files of the set.
 */
public final class Bucket {
    public ParFile parFile;
    public NzbFile primaryFile;
    public ArrayList entries = new ArrayList();
    public ArrayList parFiles = new ArrayList();
    public ArrayList pendingFiles = new ArrayList();

    public void add(NzbFile item) {
        if (item instanceof ParFile) {
            ParFile par = (ParFile) item;
            parFiles.add(par);
            // A second primary par file is treated as an ordinary recovery entry. Every par file,
            // the index included, is also kept in parFiles.
            if (par.isPrimary && parFile == null) {
                parFile = par;
                primaryFile = par;
            } else {
                entries.add(par);
            }
        } else {
            pendingFiles.add(item);
        }
    }
}
