/*
 * Saves a suspended runAllSuspending pass: label marks where to resume, iterator keeps the
 * remaining position, and holder keeps the value carried across.
 */
package unnamed;

import java.util.Iterator;

/** Stands in for the continuation of runAllSuspending (its label, holder and iterator). */
public class CollectState extends AbstractTask implements Continuation {
    public int label;
    public Object result;
    public Object holder;
    public Iterator iterator;

    public CollectState(Continuation completion) {
        super(completion);
    }
}
