/*
 * A jsoup evaluator that matches only when the candidate element is the very same object as the
 * root; it reports cost 1 and prints as ">".
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * Evaluator for matching by same element
 *
 */
public final class SameElementEvaluator extends Evaluator {
    @Override
    public final int cost() {
        return 1;
    }

    @Override
    public final boolean matches(Element root, Element element) {
        return root == element;
    }

    @Override
    public final String toString() {
        return ">";
    }
}
