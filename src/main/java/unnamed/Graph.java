/*
 * Serves as two preference listeners. onBindEditText makes an edit field numeric, and
 * onPreferenceChange sets the app-wide night mode from the new value. The static helpers throw
 * IllegalStateException, log a throwable, or rethrow any throwable without declaring it.
 */
package unnamed;

import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

/**
 * Kind 5 binds a numeric input type to an EditTextPreference's field; kind 6 applies a changed
 * theme preference. The statics report and raise failures.
 */
public final class Graph implements EditTextPreference.OnBindEditTextListener, Preference.OnPreferenceChangeListener {
    /**
     * No method reads kind; which callback runs depends on where the instance is registered.
     */
    public final int kind;

    public Graph(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBindEditText(EditText editText) {
        // TYPE_CLASS_NUMBER with no flags allows only unsigned whole numbers.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value must be a string holding an int night-mode constant, or the cast or the
        // parse throws; returning true lets the preference store it.
        AppCompatDelegate.setDefaultNightMode(Integer.parseInt((String) newValue));
        return true;
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(Throwable e) {
        // Logs at error level under the tag "Graph", with the stack trace.
        Log.e("Graph", "error", e);
    }

    /** Throws any throwable without declaring it. */
    public static void throwUnchecked(Throwable e) {
        // Using RuntimeException for T makes the compiler treat the throw as unchecked, while at
        // run time the erased cast lets the original throwable propagate, checked or not.
        Graph.<RuntimeException>sneaky(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
