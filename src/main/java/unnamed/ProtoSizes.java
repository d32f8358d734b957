/*
 * Adds the byte size of a tag and a payload to a running total.
 */
package unnamed;

/** Stands in for the Play Billing-shaded protobuf size helper of CodedOutputStream. */
public final class ProtoSizes {
    /** Adds the size of a tag and its payload to a running total. */
    public static int addFieldSize(int tag, int payloadSize, int total) {
        // Example: tag 8 takes one varint byte, so payload 5 and total 10 give 16.
        return total + ProtoWriter.varintSize(tag) + payloadSize;
    }
}
