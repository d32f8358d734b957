package unnamed;

/** Stands in for the play-services-shaded protobuf ArrayDecoders.Registers under its R8 name. */
public class GmsDecoderRegisters {
}
