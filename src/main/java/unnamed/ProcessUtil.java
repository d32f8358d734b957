/*
 * dispatch ignores its arguments and always returns null.
 */
package unnamed;

/** Stands in for the suspend function CoroutineState resumes, and for play-services' ProcessUtils. */
public final class ProcessUtil {
    public static Object dispatch(Object receiver, AbstractTask continuation) {
        return null;
    }

    public static String currentProcessName() {
        // Application.getProcessName needs API level 28 or later.
        return android.app.Application.getProcessName();
    }
}
