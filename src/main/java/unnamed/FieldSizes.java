package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStream size helpers under their R8 name. */
public final class FieldSizes {
    /** Size of a varint. */
    public static int q(int value) {
        return ProtoWriter.varintSize(value);
    }

    /** Size of a length-delimited bytes field. */
    public static int j(int fieldNumber, xy1 value) {
        return q(fieldNumber << 3) + q(value.size()) + value.size();
    }
}
