/*
 * Dialog for editing one saved search site. The SelectedPosition argument picks the site, whose
 * name, address and API key are loaded from the APISites preferences into the form. The fields are
 * then handed to cancel, help, mode-toggle and save listeners. onCreateDialog builds this view
 * itself and keeps it in contentView, and getView returns that view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;

import sic.nzb.app.R;

public class SiteConfigureFragment extends DialogFragment {

  /**
   * Set in onCreateDialog and returned by getView; null before that.
   */
  public View contentView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    SharedPreferences preferences = getActivity().getSharedPreferences("APISites", Context.MODE_PRIVATE);
    // requireArguments throws if no arguments were set; positions 0 to 8 each have a default name
    // below.
    int position = requireArguments().getInt("SelectedPosition");
    SiteSettings siteSettings = new SiteSettings(position, preferences);

    // When called from onCreateDialog, container is null, so the inflated view is not attached to
    // any parent.
    View v = inflater.inflate(R.layout.nzbm_configure, container);


    // Each position has its own key and default: position 3 reads siteName03_v2 and falls back to
    // NZBIndex.com when it is unset. A position outside 0 to 8 gives null, which leaves the name
    // field empty.
    String siteName = position == 0 ? preferences.getString("siteName00v2", "binsearch.info") :
        position == 1 ? preferences.getString("siteName01", "https://abnzb.com") :
        position == 2 ? preferences.getString("siteName02", "binsearch/nzbindex") :
        position == 3 ? preferences.getString("siteName03_v2", "NZBIndex.com") :
        position == 4 ? preferences.getString("siteName04", "DOGnzb") :
        position == 5 ? preferences.getString("siteName05", "https://nzbgeek.info") :
        position == 6 ? preferences.getString("siteName06", "omgwtfnzbs.me") :
        position == 7 ? preferences.getString("siteName07", "custom site 1") :
        position == 8 ? preferences.getString("siteName08", "custom site 2") : null;


    EditText nameText = v.findViewById(R.id.newznabNameET);
    nameText.setText(siteName);

    EditText addressText = v.findViewById(R.id.addressEditText);
    addressText.setText(siteSettings.getUrl());

    TextInputLayout addressLayout = v.findViewById(R.id.textInputLayoutAddress);
    TextInputLayout apiKeyLayout = v.findViewById(R.id.apiTextInputLayout);

    EditText apiKeyText = v.findViewById(R.id.newznabAPIKeyET);

    MaterialButton rssButton = v.findViewById(R.id.buttonRSS);
    MaterialButtonToggleGroup modeToggle = v.findViewById(R.id.toggleButton);

    // getType() must not return null here. Type "R" switches to RSS mode: the API key field is
    // disabled and the address hint shows a feed URL.
    if (siteSettings.getType().equals("R")) {
      rssButton.setSelected(true);
      rssButton.setChecked(true);
      apiKeyText.setEnabled(false);
      apiKeyLayout.setHint("-");
      apiKeyLayout.setHelperText("");
      addressLayout.setHelperText("e.g. https://site.com/rss.php?max=50");
    } else {
      addressLayout.setHelperText("e.g. https://site.com/api");
      apiKeyLayout.setHint(getString(R.string.search_configure_api_key));
      apiKeyLayout.setHelperText(getString(R.string.search_configure_api_key_hint));
    }

    // The stored key is filled in even in RSS mode, where the field is disabled.
    apiKeyText.setText(siteSettings.getApiKey());

    final Button cancel = v.findViewById(R.id.nzbmatrix_configure_cancel_button);
    final Button save = v.findViewById(R.id.nzbmatrix_configure_ok_button);

    // The navigation listener's type selects its action: 0 is used for cancel here and 1 for help.
    ConfigureNavListener cancelListener = new ConfigureNavListener(0);
    cancelListener.fragment = this;
    // The fence keeps the listener's field writes ordered before the store that registers it, so
    // the click handler sees its fragment set.
    VarHandle.storeStoreFence();
    cancel.setOnClickListener(cancelListener);

    ConfigureToggleListener toggleListener = new ConfigureToggleListener();
    toggleListener.fragment = this;
    toggleListener.apiKeyText = apiKeyText;
    toggleListener.apiKeyLayout = apiKeyLayout;
    toggleListener.addressLayout = addressLayout;
    VarHandle.storeStoreFence();
    // Registered after the initial RSS check at the top, so that setup does not reach this
    // listener.
    modeToggle.addOnButtonCheckedListener(toggleListener);

    ConfigureSaveListener saveListener = new ConfigureSaveListener();
    saveListener.fragment = this;
    saveListener.apiKeyText = apiKeyText;
    // The save listener gets the same SiteSettings instance that filled the form, along with the
    // name, address and key fields.
    saveListener.siteSettings = siteSettings;
    saveListener.nameText = nameText;
    saveListener.addressText = addressText;
    VarHandle.storeStoreFence();
    save.setOnClickListener(saveListener);

    final Button help = v.findViewById(R.id.nzbmatrix_configure_help);
    ConfigureNavListener helpListener = new ConfigureNavListener(1);
    helpListener.fragment = this;
    VarHandle.storeStoreFence();
    help.setOnClickListener(helpListener);

    return v;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    // onCreateView is called directly with a null container, and the result is stored in
    // contentView before the builder uses it.
    View view = contentView = onCreateView(LayoutInflater.from(requireActivity()), null, savedInstanceState);
    builder.setView(view);
    return builder.create();
  }

  @Override
  public final View getView() { return contentView; }
}
