// Stand-in for the outside update service that the app asks for its latest published version.
// That service cannot be had here: this stand-in answers with the installed version name (no newer
// version known). Only a test's own call sets publishedVersion, the version it reports then, or
// failNext, which makes the next answer an error. One executor serves the process.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateClient {
    public static volatile IOException failNext;
    public static volatile String publishedVersion;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final ExecutorService executor = EXECUTOR;
    public final Context context;

    public UpdateClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The latest published version name. */
    public String fetchLatestVersion() throws IOException {
        IOException failure = failNext;
        if (failure != null) {
            failNext = null;
            throw failure;
        }
        if (publishedVersion != null) {
            return publishedVersion;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }
}
