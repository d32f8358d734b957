/*
 * Keeps the site configure dialog's fields in step with the RSS/API toggle. Each check switches
 * the API key field's enabled state and the hint and helper texts of the key and address layouts.
 * The enabled state it leaves behind is what ConfigureSaveListener reads to choose the mode, so
 * the two classes must agree.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import sic.nzb.app.R;

/**
 * The RSS/API toggle of the site configure dialog: RSS mode disables the API key and hints at a
 * feed address, API mode hints at an API address and asks for the key.
 */
public final class ConfigureToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public SiteConfigureFragment fragment;
    public EditText apiKeyText;
    public TextInputLayout apiKeyLayout;
    public TextInputLayout addressLayout;

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button that was unchecked; acting only on the checked one
        // applies each switch once.
        if (!isChecked) {
            return;
        }
        if (checkedId == R.id.buttonRSS) {
            apiKeyText.setEnabled(false);
            apiKeyLayout.setHint("-");
            apiKeyLayout.setHelperText("");
            addressLayout.setHelperText("e.g. https://site.com/rss.php?max=50");
        } else {
            apiKeyText.setEnabled(true);
            addressLayout.setHelperText("e.g. https://site.com/api");
            apiKeyLayout.setHint(fragment.getString(R.string.search_configure_api_key));
            apiKeyLayout.setHelperText(fragment.getString(R.string.search_configure_api_key_hint));
        }
    }
}
