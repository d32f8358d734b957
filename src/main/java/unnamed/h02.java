package unnamed;

/** Stands in for the play-services-shaded protobuf GeneratedMessageLite.Builder under its R8 name (k = instance). */
public class h02 {
    public MutableMessageLite k;
}
