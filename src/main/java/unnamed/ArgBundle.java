/*
 * Holds an ArgConfig together with its argument array as two plain mutable fields.
 */
package unnamed;

public final class ArgBundle {
    public ArgConfig config;
    public Object[] args;
}
