/*
 * Log event message pairing a details message with an int operation code. It is created through
 * newBuilder and filled by the static setters.
 */
package unnamed;

/** Stands in for Play Billing's shaded protobuf log event message (details and operation). */
public final class BillingLogEvent {
    public BillingLogDetails details;
    public int operation;

    public static BillingMessageBuilder newBuilder() {
        return new BillingMessageBuilder(new BillingLogEvent(), null);
    }

    public static void setDetails(BillingLogEvent event, BillingLogDetails value) {
        // A null details message throws a NullPointerException here, so this setter never stores
        // null.
        value.getClass();
        event.details = value;
    }

    public static void setOperation(BillingLogEvent event, int value) {
        event.operation = value;
    }
}
