/*
 * Computes the encoded byte sizes of protobuf varints and bytes fields.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStream size helpers. */
public final class FieldSizes {
    /** Size of a varint. */
    public static int varintSize(int value) {
        return ProtoWriter.varintSize(value);
    }

    /** Size of a length-delimited bytes field. */
    public static int bytesFieldSize(int fieldNumber, GmsByteString value) {
        // The size is tag varint plus length varint plus payload; for example, field 1 with 5
        // bytes gives 1 + 1 + 5 = 7. The tag's wire-type bits would not change the varint's
        // length.
        return varintSize(fieldNumber << 3) + varintSize(value.size()) + value.size();
    }
}
