package unnamed;

import android.view.Window;

/**
 * Helper class to manipulate the {@link Window#setDecorFitsSystemWindows(boolean)}
 */
public abstract class WindowDecorHelper {

    /**
     * @param window The window which decor fits the system windows
     * @param fits   whether the decor fits the system windows
     */
    public static void setDecorFits(Window window, boolean fits) {
        // Requires API level 30 or higher; older platforms lack this Window method.
        window.setDecorFitsSystemWindows(fits);
    }
}
