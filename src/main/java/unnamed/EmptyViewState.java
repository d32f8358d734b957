/*
 * Represents the saved state of no parent, with one untyped state field.
 */
package unnamed;

/** Stands in for androidx-customview's AbsSavedState.EMPTY_STATE (the state of no parent). */
public final class EmptyViewState extends ViewStateBase {
    public Object state;
}
