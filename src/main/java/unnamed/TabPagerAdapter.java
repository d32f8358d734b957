/*
 * Supplies the three pages of a ViewPager2: a new fragment for each position on demand, and a
 * lookup of an already created page by the tag the adapter gives it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.openintents.filemanager.FileManagerActivity;

/** The main screen's three pages: downloads, search, files. */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment page;
        // Position 0 is downloads, 1 is search, and every other position gets the file manager.
        switch (position) {
            case 0:
                page = new NzbTabFragment();
                break;
            case 1:
                page = new SearchFragment();
                break;
            default:
                page = new FileManagerActivity();
                break;
        }
        // Only the current page's menu shows. FragmentStateAdapter makes it visible for the page
        // that is current, and hides the others only when the page changes, so a page starts hidden.
        page.setMenuVisibility(false);
        return page;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases in createFragment.
        return 3;
    }

    /** The page's fragment if it was created, else null (FragmentStateAdapter tags it "f" + item id). */
    public Fragment getItem(int position) {
        // The default getItemId returns the position, so page 1 is tagged "f1". Before a page is
        // created, this returns null.
        return fragmentManager.findFragmentByTag("f" + getItemId(position));
    }
}
