package unnamed;

/** Stands in for the play-services-shaded protobuf ArrayDecoders.Registers. */
public class GmsDecoderRegisters {
}
