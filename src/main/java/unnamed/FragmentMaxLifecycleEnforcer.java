package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMaxLifecycleEnforcer {
   public v60 pageChangeCallback;
   public dw0 adapterDataObserver;
   public zl lifecycleObserver;
   public PagerFragmentAdapter adapter;
   public ViewPager2 viewPager;
   public long primaryItemId;

   /**
    * Non-ViewPager2 parents go to s10.h with a message. If that returns, null is the result.
    */
   public static ViewPager2 findViewPager(RecyclerView recyclerView) {
      ViewPager2 viewPager;
      ViewParent parent = recyclerView.getParent();
      if (parent instanceof ViewPager2) {
         viewPager = (ViewPager2)parent;
      } else {
         s10.h(parent, "Expected ViewPager2 instance. Got: ");
         viewPager = null;
      }

      return viewPager;
   }

   public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
      PagerFragmentAdapter currentAdapter = this.adapter;
      di0 fragments = currentAdapter.fragments;
      o60 fragmentManager = currentAdapter.fragmentManager;
      // Skip while N() is true or the pager is not idle. Scroll state 0 is idle.
      if (!fragmentManager.N() && this.viewPager.getScrollState() == 0) {
         if (fragments.g() == 0) {
            return;
         }

         int currentItem = this.viewPager.getCurrentItem();
         // Only positions 0 to 2 are handled, and a position is used directly as the item id.
         if (currentItem < 3) {
            long currentItemId = (long)currentItem;
            // Recompute only when the primary item changed or the data set changed.
            if (currentItemId != this.primaryItemId || dataSetChanged) {
               y50 currentFragment = (y50)fragments.b(currentItemId);
               if (currentFragment != null && currentFragment.s()) {
                  this.primaryItemId = currentItemId;
                  fragmentManager.getClass();
                  uc transaction = new uc(fragmentManager);
                  y50 toResume = null;

                  // Every added fragment except the primary is capped at STARTED. The primary is
                  // resumed after the loop, so its RESUMED step comes last.
                  for(int i = 0; i < fragments.g(); ++i) {
                     long itemId = fragments.d(i);
                     y50 fragment = (y50)fragments.h(i);
                     if (fragment.s()) {
                        if (itemId != this.primaryItemId) {
                           transaction.j(fragment, hf0.STARTED);
                        } else {
                           toResume = fragment;
                        }

                        boolean isPrimary;
                        if (itemId == this.primaryItemId) {
                           isPrimary = true;
                        } else {
                           isPrimary = false;
                        }

                        // When primary status flips, the options menu is invalidated only for a
                        // fragment that has K set, is added, and is not t().
                        if (fragment.L != isPrimary) {
                           fragment.L = isPrimary;
                           if (fragment.K && fragment.s() && !fragment.t()) {
                              fragment.B.w.invalidateOptionsMenu();
                           }
                        }
                     }
                  }

                  if (toResume != null) {
                     transaction.j(toResume, hf0.RESUMED);
                  }

                  // Nothing is committed when no fragment needed a change.
                  if (!transaction.a.isEmpty()) {
                     if (!transaction.g) {
                        transaction.h = false;
                        transaction.q.z(transaction, false);
                        return;
                     }

                     tc.k("This transaction is already being added to the back stack");
                  }
               }
            }
         }
      }

   }
}
