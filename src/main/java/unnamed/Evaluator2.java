/*
 * Pairs a context with a document uri; both are stored as Object, so readers must cast them back
 * to Context and Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/** A document of a granted SD-card tree: the context it was found with and its document uri. */
public class Evaluator2 {
    public Object context;
    public Object uri;

    public Evaluator2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
