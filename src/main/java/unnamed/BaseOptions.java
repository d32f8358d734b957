/*
 * Abstract options base whose only member, DEFAULT_FLAGS, is set to 0 in a static initializer.
 */
package unnamed;

public abstract class BaseOptions extends BaseHelper implements SettingsContract {
    static {
        DEFAULT_FLAGS = 0;
    }
    public static final int DEFAULT_FLAGS;
}
