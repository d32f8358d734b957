// Stand-in for the outside update service that the app asks for its latest published version.
// That service cannot be had here: this stand-in answers with the installed version name (no newer
// version known). failNext (for tests only) makes the next answer an error.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateClient {
    public static volatile IOException failNext;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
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
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }
}
