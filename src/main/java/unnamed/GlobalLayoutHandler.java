package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

// One layout listener class serving several owners; kind selects the behaviour.
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
   public Object target;
   public final int kind;
   public GlobalLayoutHandler(int kind) {
      this.kind = kind;
   }

   public final void onGlobalLayout() {
      int currentKind = this.kind;
      switch(currentKind) {
      // Direction and alignment are copied only while the popup is not showing. The listener then
      // removes itself, so it runs once.
      case 0:
         f6 spinner = (f6)this.target;
         if (!spinner.getInternalPopup().a()) {
            int textDirection = spinner.getTextDirection();
            int textAlignment = spinner.getTextAlignment();
            spinner.o.m(textDirection, textAlignment);
         }

         ViewTreeObserver observer = spinner.getViewTreeObserver();
         if (observer != null) {
            observer.removeOnGlobalLayoutListener(this);
         }
         break;
      case 1:
         c6 dropdown = (c6)this.target;
         View dropdownAnchor = dropdown.N;
         // getGlobalVisibleRect fills dropdown.L. The dropdown stays open only while its anchor is
         // attached and visible on screen.
         if (dropdownAnchor.isAttachedToWindow() && dropdownAnchor.getGlobalVisibleRect(dropdown.L)) {
            dropdown.s();
            dropdown.c();
         } else {
            dropdown.dismiss();
         }
         break;
      case 2:
         hh cascadingPopup = (hh)this.target;
         ArrayList showing = cascadingPopup.q;
         // When the anchor is null or no longer shown, dismiss and stop without updating the
         // items.
         if (cascadingPopup.a() && showing.size() > 0 && !((gh)showing.get(0)).a.H) {
            View anchorView = cascadingPopup.x;
            if (anchorView == null || !anchorView.isShown()) {
               cascadingPopup.dismiss();
               return;
            }

            int size = showing.size();
            for(int i = 0; i < size; ++i) {
               ((gh)showing.get(i)).a.c();
            }
         }
         break;
      case 3:
         NavigationView navigationView = (NavigationView)this.target;
         int[] location = navigationView.u;
         navigationView.getLocationOnScreen(location);
         boolean onTopEdge;
         // A y of 0 means the view's top is at the screen top.
         if (location[1] == 0) {
            onTopEdge = true;
         } else {
            onTopEdge = false;
         }

         en0 presenter = navigationView.r;
         if (presenter.G != onTopEdge) {
            presenter.G = onTopEdge;
            int topPadding;
            // Top padding applies only at the top edge and when k has no children.
            if (presenter.k.getChildCount() > 0 || !presenter.G) {
               topPadding = 0;
            } else {
               topPadding = presenter.I;
            }

            View paddedView = presenter.b;
            int bottomPadding = paddedView.getPaddingBottom();
            paddedView.setPadding(0, topPadding, 0, bottomPadding);
         }

         boolean drawTop = onTopEdge & navigationView.x;
         navigationView.setDrawTopInsetForeground(drawTop);
         boolean rtl;
         if (navigationView.getLayoutDirection() == 1) {
            rtl = true;
         } else {
            rtl = false;
         }

         int left = location[0];
         // Touching the left edge means x is 0 or the view ends at 0. For example, width 300 at x
         // -300.
         boolean onLeftEdge = left == 0 || navigationView.getWidth() + left == 0;
         // In RTL the enable flags swap: A governs left and z governs right.
         boolean drawLeft = onLeftEdge && (rtl ? navigationView.A : navigationView.z);
         navigationView.setDrawLeftInsetForeground(drawLeft);
         Context context = navigationView.getContext();

         // walk the context wrappers to find the hosting activity
         Activity activity;
         // Stops at the first Activity or the first non-wrapper context. With no Activity in the
         // chain, the bottom and right edges are left as they are.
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
            Rect bounds = ((WindowManager)activity.getSystemService("window")).getCurrentWindowMetrics().getBounds();
            boolean onBottomEdge;
            // For example, a window height of 2000 and a view height of 500 put the bottom edge at
            // y 1500.
            if (bounds.height() - navigationView.getHeight() == location[1]) {
               onBottomEdge = true;
            } else {
               onBottomEdge = false;
            }

            int navigationBarColor = activity.getWindow().getNavigationBarColor();
            boolean navigationBarVisible;
            // The bottom inset is drawn only when the navigation bar colour has non-zero alpha.
            if (Color.alpha(navigationBarColor) != 0) {
               navigationBarVisible = true;
            } else {
               navigationBarVisible = false;
            }

            boolean drawBottom = onBottomEdge & navigationBarVisible;
            drawBottom &= navigationView.y;
            navigationView.setDrawBottomInsetForeground(drawBottom);
            boolean onRightEdge;
            // Touching the right edge means x equals the window width or x plus width equals it.
            // For example, 1080 - 300 = 780.
            if (bounds.width() != location[0] && bounds.width() - navigationView.getWidth() != location[0]) {
               onRightEdge = false;
            } else {
               onRightEdge = true;
            }

            boolean drawRightEnabled;
            if (rtl) {
               drawRightEnabled = navigationView.z;
            } else {
               drawRightEnabled = navigationView.A;
            }

            boolean drawRight = drawRightEnabled & onRightEdge;
            navigationView.setDrawRightInsetForeground(drawRight);
         }
         break;
      default:
         // A visible anchor keeps the showing popup updated; without one it is dismissed. Nothing
         // happens when H is set.
         d61 standardPopup = (d61)this.target;
         yg0 popupWindow = standardPopup.q;
         if (standardPopup.a() && !popupWindow.H) {
            View popupAnchor = standardPopup.v;
            if (popupAnchor != null && popupAnchor.isShown()) {
               popupWindow.c();
            } else {
               standardPopup.dismiss();
            }
         }
      }

   }
}
