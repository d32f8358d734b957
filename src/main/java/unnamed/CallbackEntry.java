/*
 * Immutable pair of a result callback holder and the contract that turns results for it into
 * values.
 */
package unnamed;

/** Stands in for androidx-activity's ActivityResultRegistry.CallbackAndContract. */
public final class CallbackEntry {
    public final TargetHolder callback;
    public final ResultContract contract;

    public CallbackEntry(TargetHolder callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
