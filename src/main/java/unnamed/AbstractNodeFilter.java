/*
 * A base for jsoup node tests. Each subclass reports a cost and decides whether a node matches.
 */
package unnamed;

import org.jsoup.nodes.Node;

/**
 * Stands in for jsoup's package-private NodeEvaluator (an evaluator that tests a node by its cost
 * and a match).
 */
public abstract class AbstractNodeFilter {
    public abstract int cost();

    public abstract boolean matches(Node node);
}
