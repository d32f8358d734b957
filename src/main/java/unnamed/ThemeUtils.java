/*
 * Exposes Resources.Theme.rebase as a static helper.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {

    public static void rebaseTheme(final Resources.Theme theme) {
        theme.rebase();
    }

}
