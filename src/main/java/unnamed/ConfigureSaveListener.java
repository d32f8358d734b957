/*
 * Reads the trimmed name, address and API key, passes them with a mode flag to siteSettings.save,
 * then refreshes the parent SearchFragment and closes the dialog. The caller sets every field
 * before a click.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Saves the site configure dialog (API mode while the key field is enabled, else RSS) and shows
 * the new name in the search tab.
 */
public final class ConfigureSaveListener implements View.OnClickListener {
    public SiteConfigureFragment fragment;
    public EditText apiKeyText;
    public SiteSettings siteSettings;
    public EditText nameText;
    public EditText addressText;

    @Override
    public void onClick(View v) {
        // The mode comes from the key field's enabled state, which ConfigureToggleListener sets:
        // enabled gives "N" and disabled gives "R".
        siteSettings.save(nameText.getText().toString().trim(), addressText.getText().toString().trim(),
                apiKeyText.getText().toString().trim(), apiKeyText.isEnabled() ? "N" : "R");
        // instanceof is false for a null or other parent, and in that case the tab refresh is
        // skipped.
        if (fragment.getParentFragment() instanceof SearchFragment) {
            SearchFragment search = (SearchFragment) fragment.getParentFragment();
            // Reapplies the tab's current siteIndex so the saved values are read back in.
            search.applySite(search.siteIndex);
        }
        fragment.dismiss();
    }
}
