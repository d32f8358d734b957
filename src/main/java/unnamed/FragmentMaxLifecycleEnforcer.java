/*
 * Keeps a ViewPager2's fragments in step with the page shown. The fragment at the current item is
 * capped at RESUMED and has its menu marked visible, and each other added fragment is capped at
 * STARTED with its menu hidden. All cap changes go into one transaction that runs at once.
 */
package unnamed;

import android.view.ViewParent;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

public final class FragmentMaxLifecycleEnforcer {
   public OnPageChangeCallback pageChangeCallback;
   public RecyclerView.AdapterDataObserver adapterDataObserver;
   public LifecycleEventObserver lifecycleObserver;
   public PagerFragmentAdapter adapter;
   public ViewPager2 viewPager;
   /**
    * Holds the item id last made primary. Because it is compared with the current position, ids
    * here equal page positions.
    */
   public long primaryItemId;

   /**
    * Non-ViewPager2 parents go to UnexpectedValueThrower.throwUnexpected with a message. If that returns, null is the result.
    */
   public static ViewPager2 findViewPager(RecyclerView recyclerView) {
      ViewPager2 viewPager;
      ViewParent parent = recyclerView.getParent();
      if (parent instanceof ViewPager2) {
         viewPager = (ViewPager2)parent;
      } else {
         UnexpectedValueThrower.throwUnexpected(parent, "Expected ViewPager2 instance. Got: ");
         viewPager = null;
      }

      return viewPager;
   }

   /**
    * Passing true reapplies the caps even when the current item has not changed, for example after
    * the data set changes.
    */
   public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
      PagerFragmentAdapter currentAdapter = this.adapter;
      LongSparseArray fragments = currentAdapter.fragments;
      PagerFragmentManager fragmentManager = currentAdapter.fragmentManager;
      // Skip while the manager state is saved or the pager is not idle. Scroll state 0 is idle.
      if (!fragmentManager.isStateSaved() && this.viewPager.getScrollState() == 0) {
         if (fragments.size() == 0) {
            return;
         }

         int currentItem = this.viewPager.getCurrentItem();
         // Only positions 0, 1 and 2 are handled; a higher current item leaves every fragment as
         // it is.
         if (currentItem < 3) {
            long currentItemId = (long)currentItem;
            if (currentItemId != this.primaryItemId || dataSetChanged) {
               PagerFragment currentFragment = (PagerFragment)fragments.get(currentItemId);
               // If the current page's fragment is missing or not added yet, primaryItemId is left
               // unchanged, so a later call can try again.
               if (currentFragment != null && currentFragment.isAdded()) {
                  this.primaryItemId = currentItemId;
                  fragmentManager.getClass();
                  PagerBackStackRecord transaction = new PagerBackStackRecord(fragmentManager);
                  PagerFragment toResume = null;

                  // Example: fragments at ids 0, 1 and 2, all added, with current item 1. Ids 0
                  // and 2 are capped at STARTED with menus hidden, and id 1 is remembered for
                  // RESUMED with its menu shown.
                  for(int i = 0; i < fragments.size(); ++i) {
                     long itemId = fragments.keyAt(i);
                     PagerFragment fragment = (PagerFragment)fragments.valueAt(i);
                     if (fragment.isAdded()) {
                        if (itemId != this.primaryItemId) {
                           transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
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
                        // fragment that has an options menu, is added, and is not hidden.
                        if (fragment.menuVisible != isPrimary) {
                           fragment.menuVisible = isPrimary;
                           if (fragment.hasOptionsMenu && fragment.isAdded() && !fragment.isHidden()) {
                              fragment.host.activity.invalidateOptionsMenu();
                           }
                        }
                     }
                  }

                  // The RESUMED cap is queued after all the STARTED caps, so the primary
                  // fragment's op comes last in the transaction.
                  if (toResume != null) {
                     transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
                  }

                  // An empty transaction is not run. One marked for the back stack is not run
                  // either; that case is reported as an illegal state.
                  if (!transaction.ops.isEmpty()) {
                     if (!transaction.addToBackStack) {
                        transaction.allowAddToBackStack = false;
                        transaction.manager.execSingleAction(transaction, false);
                        return;
                     }

                     IllegalStateThrower.throwIllegalState("This transaction is already being added to the back stack");
                  }
               }
            }
         }
      }

   }
}
