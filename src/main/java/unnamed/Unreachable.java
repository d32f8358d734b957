/*
 * Window insets listener that sets a view's bottom padding to the system bars' bottom inset while
 * keeping its other padding, plus two static helpers that always throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Kind 21 pads a view by the bottom system bar inset. The statics raise for a state that cannot
 * be reached.
 */
public final class Unreachable implements OnApplyWindowInsetsListener {
    public final int kind;

    public Unreachable(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding is replaced, not added, so repeated inset passes don't pile up: a 48 px bar
        // gives bottom padding 48 every time.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }

    public static void raise() {
        throw new UnsupportedOperationException();
    }
}
