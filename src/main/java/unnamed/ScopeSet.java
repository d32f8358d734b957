package unnamed;

import java.util.HashSet;

/** A set of sign-in scopes. */
public class ScopeSet<T> extends HashSet<T> {
}
