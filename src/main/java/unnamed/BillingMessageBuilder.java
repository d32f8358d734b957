/*
 * Builder around one message instance. build returns that same object, not a copy, so changes made
 * after build still reach the built message.
 */
package unnamed;

/** Stands in for the Play Billing-shaded protobuf GeneratedMessageLite.Builder (copyOnWrite, instance, build). */
public final class BillingMessageBuilder {
    public Object instance;
    private final java.util.function.Supplier<Object> copier;

    public BillingMessageBuilder(Object instance, java.util.function.Supplier<Object> copier) {
        this.instance = instance;
        this.copier = copier;
    }

    /** Gives the builder its own instance before a change (the stand-in builds a fresh one once). */
    public void copyOnWrite() {
        // The copier runs only when no instance is held. The newBuilder methods pass a null copier
        // together with an instance, so for them this does nothing.
        if (copier != null && instance == null) {
            instance = copier.get();
        }
    }

    public Object build() {
        return instance;
    }
}
