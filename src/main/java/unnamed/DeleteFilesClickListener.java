/*
 * Click listener that records the dialog's URI string in NzbTabFragment's static loadedUris, then
 * has the owner fragment load the given files starting at 0.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {
    /**
     * owner, uri and files must all be set before a click; a null uri throws in onClick.
     */
    public NzbTabFragment owner;
    public Uri uri;
    public File[] files;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NzbTabFragment.loadedUris.add(uri.toString());
        // acquires and releases the ParcelWriter class lock
        synchronized (ParcelWriter.class) {}
        owner.loadNzbFiles(0, files);
    }
}
