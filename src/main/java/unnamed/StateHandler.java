package unnamed;

import android.os.Handler;

/**
 * Type of Preferences.stateHandler (a Handler nothing sets in this tree).
 */
public class StateHandler extends Handler {
}
