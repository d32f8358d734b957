/*
 * Carries a billing response code and debug message; PremiumCheck wraps every billing answer in
 * one before forwarding it.
 */
package unnamed;

/** A billing answer: Play Billing's result code and message. */
public class PayloadSource {
    public int responseCode;
    public String debugMessage;

    public PayloadSource(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
