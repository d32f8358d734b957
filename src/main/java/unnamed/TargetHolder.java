/*
 * A base class holding an untyped target; subclasses narrow it.
 */
package unnamed;

/**
 * Stands in for protobuf's CodedOutputStreamWriter (target = the ProtoWriter it writes to); the
 * other shaded role (IndexedTarget) extends it with its own typed target.
 */
public abstract class TargetHolder {
    public Object target;

    /** Hands a parsed activity result to the registered callback (the ActivityResultCallback role). */
    public void deliver(Object result) {
    }
}
