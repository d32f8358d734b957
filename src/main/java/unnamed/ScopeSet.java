package unnamed;

import java.util.HashSet;

// created by dl for NntpServerRegistry.buildScope
/** A set of sign-in scopes. */
public class ScopeSet<T> extends HashSet<T> {
}
