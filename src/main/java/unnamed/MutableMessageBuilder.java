package unnamed;

/** Stands in for the play-services-shaded protobuf GeneratedMessageLite.Builder under its R8 name (k = instance). */
public class MutableMessageBuilder {
    public MutableMessageLite k;
}
