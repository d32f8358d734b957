/*
 * Node filter that matches jsoup nodes by runtime class. matches accepts any instance of nodeType,
 * subclasses included, toString gives the label with a "::" prefix (label "text" prints "::text"),
 * and cost is a fixed 1.
 */
package unnamed;

import org.jsoup.nodes.Node;

public final class TypeMatcher extends AbstractNodeFilter {
    public final Class<?> nodeType;
    public final String label;

    public TypeMatcher(String label, Class<?> nodeType) {
        this.nodeType = nodeType;
        this.label = "::".concat(label);
    }

    @Override
    public final int cost() {
        return 1;
    }

    @Override
    public final boolean matches(Node node) {
        // A null node is never an instance, so it does not match.
        return this.nodeType.isInstance(node);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
