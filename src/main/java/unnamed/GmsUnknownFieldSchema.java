package unnamed;

/** Stands in for the play-services-shaded protobuf UnknownFieldSchema. */
public class GmsUnknownFieldSchema {
}
