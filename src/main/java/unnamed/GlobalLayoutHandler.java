/*
 * Serves as the global-layout listener for several owners, chosen by kind. Kind 0 opens a
 * spinner's popup once. Kinds 1, 2 and the default keep a dropdown or menu popup placed on its
 * anchor, or dismiss it when the anchor is no longer shown. Kind 3 turns a NavigationView's inset
 * scrims on or off by which screen edges it touches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

// One layout listener class serving several owners; kind selects the behaviour.
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
   /**
    * Assigned after construction; each kind casts it to a different owner type.
    */
   public Object target;
   public final int kind;
   public GlobalLayoutHandler(int kind) {
      this.kind = kind;
   }

   public final void onGlobalLayout() {
      switch(this.kind) {
      case 0:
         AppCompatSpinner spinner = (AppCompatSpinner)this.target;
         // performClick is the public form of AppCompatSpinner's private popup check and show.
         spinner.performClick();

         // Removing itself after the first layout pass makes kind 0 a one-shot listener.
         ViewTreeObserver observer = spinner.getViewTreeObserver();
         if (observer != null) {
            observer.removeOnGlobalLayoutListener(this);
         }
         break;
      case 1:
         SpinnerDropdownPopup dropdown = (SpinnerDropdownPopup)this.target;
         View dropdownAnchor = dropdown.spinner;
         // getGlobalVisibleRect fills dropdown.visibleRect. The dropdown stays open only while its anchor is
         // attached and visible on screen.
         if (dropdownAnchor.isAttachedToWindow() && dropdownAnchor.getGlobalVisibleRect(dropdown.visibleRect)) {
            dropdown.computeContentWidth();
            dropdown.show();
         } else {
            dropdown.dismiss();
         }
         break;
      case 2:
         CascadingMenuPopup cascadingPopup = (CascadingMenuPopup)this.target;
         ArrayList showing = cascadingPopup.showingItems;
         // Only a showing cascading menu with at least one item, whose first popup is not modal,
         // is repositioned.
         if (cascadingPopup.isShowing() && showing.size() > 0 && !((ShowingPopup)showing.get(0)).popup.modal) {
            View anchorView = cascadingPopup.attachedAnchor;
            // A missing or hidden anchor dismisses the whole cascade. Otherwise each showing popup
            // is shown again so it follows the anchor.
            if (anchorView == null || !anchorView.isShown()) {
               cascadingPopup.dismiss();
               return;
            }

            int size = showing.size();
            for(int i = 0; i < size; ++i) {
               ((ShowingPopup)showing.get(i)).popup.show();
            }
         }
         break;
      case 3:
         NavigationView navigationView = (NavigationView)this.target;
         int[] location = new int[2];
         navigationView.getLocationOnScreen(location);
         boolean onTopEdge;
         // location[1] is the on-screen y, so a view starting at y 0 touches the top edge.
         if (location[1] == 0) {
            onTopEdge = true;
         } else {
            onTopEdge = false;
         }

         // The menu presenter's behind-status-bar padding is private to NavigationView (no public
         // API in material 1.9.0), so that part is left out.
         boolean drawTop = onTopEdge & navigationView.isTopInsetScrimEnabled();
         navigationView.setDrawTopInsetForeground(drawTop);
         boolean rtl;
         if (navigationView.getLayoutDirection() == 1) {
            rtl = true;
         } else {
            rtl = false;
         }

         int left = location[0];
         // Left edge means x is 0, or the view lies fully off the left side, where x equals minus
         // its width.
         boolean onLeftEdge = left == 0 || navigationView.getWidth() + left == 0;
         // Material 1.9.0 has no start/end inset scrim flags: the side scrims are always enabled.
         boolean drawLeft = onLeftEdge;
         navigationView.setDrawLeftInsetForeground(drawLeft);
         Context context = navigationView.getContext();

         // walk the context wrappers to find the hosting activity
         Activity activity;
         // Stops at the first Activity, or with null once a context that is not a ContextWrapper
         // is reached.
         while(true) {
            if (!(context instanceof ContextWrapper)) {
               activity = null;
               break;
            }

            if (context instanceof Activity) {
               activity = (Activity)context;
               break;
            }

            context = ((ContextWrapper)context).getBaseContext();
         }

         if (activity != null) {
            // "window" is the window service name; getCurrentWindowMetrics requires API level 30
            // or later.
            Rect bounds = ((WindowManager)activity.getSystemService("window")).getCurrentWindowMetrics().getBounds();
            boolean onBottomEdge;
            // Example: a window 2400 high holding a view 2200 high at y 200 gives 2400 - 2200 ==
            // 200, so the view touches the bottom.
            if (bounds.height() - navigationView.getHeight() == location[1]) {
               onBottomEdge = true;
            } else {
               onBottomEdge = false;
            }

            int navigationBarColor = activity.getWindow().getNavigationBarColor();
            boolean navigationBarVisible;
            // A fully transparent navigation bar color (alpha 0) turns off the bottom scrim.
            if (Color.alpha(navigationBarColor) != 0) {
               navigationBarVisible = true;
            } else {
               navigationBarVisible = false;
            }

            boolean drawBottom = onBottomEdge & navigationBarVisible;
            drawBottom &= navigationView.isBottomInsetScrimEnabled();
            navigationView.setDrawBottomInsetForeground(drawBottom);
            boolean onRightEdge;
            // Right edge means x equals the window width (just off-screen) or x plus the view
            // width equals the window width.
            if (bounds.width() != location[0] && bounds.width() - navigationView.getWidth() != location[0]) {
               onRightEdge = false;
            } else {
               onRightEdge = true;
            }

            boolean drawRightEnabled;
            if (rtl) {
               drawRightEnabled = true;
            } else {
               drawRightEnabled = true;
            }

            boolean drawRight = drawRightEnabled & onRightEdge;
            navigationView.setDrawRightInsetForeground(drawRight);
         }
         break;
      default:
         StandardMenuPopup standardPopup = (StandardMenuPopup)this.target;
         MenuPopupWindow popupWindow = standardPopup.popup;
         // Modal popups are left alone. A non-modal one is re-shown while its anchor is shown, and
         // dismissed otherwise.
         if (standardPopup.isShowing() && !popupWindow.modal) {
            View popupAnchor = standardPopup.shownAnchorView;
            if (popupAnchor != null && popupAnchor.isShown()) {
               popupWindow.show();
            } else {
               standardPopup.dismiss();
            }
         }
      }

   }
}
