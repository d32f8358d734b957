/*
 * Message with one int code. newBuilder wraps a fresh instance with no copier, and setCode writes
 * the field directly.
 */
package unnamed;

/** Stands in for Play Billing's shaded protobuf event payload message (its code). */
public final class BillingEventPayload {
    public int code;

    public static BillingMessageBuilder newBuilder() {
        return new BillingMessageBuilder(new BillingEventPayload(), null);
    }

    public static void setCode(BillingEventPayload payload, int value) {
        payload.code = value;
    }
}
