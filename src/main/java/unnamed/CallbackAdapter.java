/*
 * Records a kind number and holds a target object assigned after construction.
 */
package unnamed;

/** Stands in for play-services-base's connection-callback adapters (kind 9 connection callbacks, 10 failed listener). */
public final class CallbackAdapter {
    public final int kind;
    public Object target;

    public CallbackAdapter(int kind, boolean unused) {
        this.kind = kind;
    }
}
