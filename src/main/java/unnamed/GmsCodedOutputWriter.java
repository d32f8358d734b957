package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStreamWriter under its R8 name (k = the output). */
public final class GmsCodedOutputWriter {
    public final int kind;
    public ls1 k;

    public GmsCodedOutputWriter(int kind, boolean unused) {
        this.kind = kind;
    }
}
