/*
 * Plain holder for the scope sets, two names and the sign-in options; nothing here derives
 * allScopes from scopes.
 */
package unnamed;

import java.util.Set;

/** The scopes and names a sign-in client is built with. */
public final class ScopeSettings {
    public Set scopes;
    public String primaryName;
    public String secondaryName;
    public SignInConfig options;
    public Set allScopes;
}
