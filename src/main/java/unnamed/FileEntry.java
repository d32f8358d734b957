/*
 * Holds a row's fixed name, details and icon, plus the mutable selected and selectable flags that
 * the list adapter toggles and checks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** One row of the file manager list: name, size/date text and icon. */
public final class FileEntry {
    public final String name;
    public final String details;
    public final Drawable icon;
    public boolean selected;
    public boolean selectable;

    public FileEntry(String name, String details, Drawable icon) {
        this.name = name;
        this.details = details;
        this.icon = icon;
    }
}
