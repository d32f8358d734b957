/*
 * Pairs a fixed index with a settable Target on top of TargetHolder.
 */
package unnamed;

public final class IndexedTarget extends TargetHolder {
    public final int index;
    public Target target;

    public IndexedTarget(int index) {
        this.index = index;
    }
}
