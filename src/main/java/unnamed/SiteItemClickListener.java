/*
 * Records the tapped site position in the owning SearchFragment and refreshes its configure button
 * for that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A site picked in the site list becomes the site of the next search.
 */
public final class SiteItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Must be set before the first click, or onItemClick throws NullPointerException.
     */
    public SearchFragment owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.siteIndex = position;
        owner.updateButtonState(owner.configureButton, position);
    }
}
