/*
 * Log details message with a response code, a debug message and a reason. newBuilder wraps a fresh
 * instance, and the static setters write the fields.
 */
package unnamed;

/** Stands in for Play Billing's shaded protobuf log details message (response code, debug message, reason). */
public final class BillingLogDetails {
    public int responseCode;
    /**
     * Starts as an empty string, so details built without a debug text still hold a non-null
     * value.
     */
    public String debugMessage = "";
    public int reason;

    public static BillingMessageBuilder newBuilder() {
        return new BillingMessageBuilder(new BillingLogDetails(), null);
    }

    public static void setResponseCode(BillingLogDetails details, int value) {
        details.responseCode = value;
    }

    public static void setDebugMessage(BillingLogDetails details, String value) {
        // Fails with a NullPointerException on a null text before the field is touched, so the
        // field stays non-null.
        value.getClass();
        details.debugMessage = value;
    }

    public static void setReason(BillingLogDetails details, int value) {
        details.reason = value;
    }
}
