/*
 * Builds a dialog fragment from two arguments. newInstance stores the layout resource and the
 * title in the arguments Bundle, and onCreateView inflates that layout, sets the title and wires
 * the buttons. Because they are kept in arguments rather than in fields, the fragment can rebuild
 * itself after recreation.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import sic.nzb.app.R;

/**
 * A dialog showing a given layout under a given title: the recommended Usenet servers list, whose
 * close button and two links are served by ConfigureButtonListener types 0, 1 and 2.
 */
public class ConfigureHost extends DialogFragment {

    public static ConfigureHost newInstance(int layout, String title) {
        ConfigureHost host = new ConfigureHost();
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        args.putString("title", title);
        host.setArguments(args);
        return host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(requireArguments().getInt("layout"), container, false);
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the title is set only in dialog mode.
        if (getDialog() != null) {
            getDialog().setTitle(requireArguments().getString("title"));
        }
        // The array index becomes the listener type: the close button is 0, serverListLink01 is 1
        // and serverListLink03 is 2.
        int[] buttons = {R.id.serverListClose, R.id.serverListLink01, R.id.serverListLink03};
        for (int type = 0; type < buttons.length; type++) {
            View button = root.findViewById(buttons[type]);
            // A layout that lacks one of these ids gets no listener for it instead of failing.
            if (button != null) {
                ConfigureButtonListener listener = new ConfigureButtonListener(type);
                listener.mHost = this;
                button.setOnClickListener(listener);
            }
        }
        return root;
    }
}
