/*
 * Pairs a kind code with the output it writes to; the output is set after construction.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStreamWriter (output = the stream it writes to). */
public final class GmsCodedOutputWriter {
    public final int kind;
    public ArrayCodedOutput output;

    public GmsCodedOutputWriter(int kind, boolean unused) {
        this.kind = kind;
    }
}
