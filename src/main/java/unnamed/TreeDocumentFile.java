package unnamed;

import android.content.Context;
import android.net.Uri;

/** A document of a granted SD-card tree: the context it was found with and its document uri. */
public class TreeDocumentFile {
    public Object context;
    public Object uri;

    public TreeDocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
