/*
 * Static helpers that forward a content description, the collapsed-state picture flag and an Icon
 * big picture onto a Notification.BigPictureStyle supplied by the caller, changing it in place.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleCompat {

	public static void setDescription(Notification.BigPictureStyle builder, CharSequence description) {
		builder.setContentDescription(description);
	}

	public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle builder,
	                                                  boolean showWhenCollapsed) {
		builder.showBigPictureWhenCollapsed(showWhenCollapsed);
	}

  public static void setBigPicture(Notification.BigPictureStyle builder, Icon icon) {
		builder.bigPicture(icon);
	}
}
