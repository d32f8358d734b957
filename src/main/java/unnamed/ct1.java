package unnamed;

/** Stands in for a play-services-shaded protobuf size helper under its R8 name (e adds a field's tag sizes). */
public final class ct1 {
    public static int e(int fieldNumber, int first, int second) {
        return first + second + ProtoWriter.varintSize(fieldNumber);
    }
}
