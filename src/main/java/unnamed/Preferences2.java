/*
 * Holds a SharedPreferences reference and one secure random source.
 */
package unnamed;

import android.content.SharedPreferences;
import java.security.SecureRandom;

/** Stands in for play-services-measurement's persisted config (zzha): its SharedPreferences and random source. */
public class Preferences2 {
    public boolean initialized;
    public PreferenceKeys keys;
    public SharedPreferences preferences;
    private final RandomSource random = new RandomSource();

    /**
     * Does nothing; preferences stay whatever a caller assigned.
     */
    public void open() {
    }

    /**
     * Returns the field as is, null until something assigns it.
     */
    public SharedPreferences sharedPrefs() {
        return preferences;
    }

    /**
     * Always the same RandomSource, created with this object.
     */
    public RandomSource getRandom() {
        return random;
    }

    /** The secure random the sampler draws from. */
    public static final class RandomSource {
        /**
         * One SecureRandom per RandomSource, so repeated draws share one generator.
         */
        private final SecureRandom secureRandom = new SecureRandom();

        public SecureRandom secure() {
            return secureRandom;
        }
    }
}
