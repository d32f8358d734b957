/*
 * Singly linked node that pairs a one-argument function with the following link.
 */
package unnamed;

public final class ChainLink
implements Link {
    public kotlin.jvm.functions.Function1 context;
    public Link next;
}
