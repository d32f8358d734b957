/*
 * DEFAULT is one shared instance; the class holds no fields.
 */
package unnamed;

/** Sign-in options; DEFAULT when none are given. */
public final class SignInConfig {
    public static final SignInConfig DEFAULT = new SignInConfig();
}
