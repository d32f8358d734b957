package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStreamWriter under its R8 name (k = the output). */
public final class p61 {
    public final int kind;
    public ArrayCodedOutput k;

    public p61(int kind, boolean unused) {
        this.kind = kind;
    }
}
