package unnamed;

/** Stands in for a nested protobuf-lite item message of ModelBuilderAdapter's message. */
public final class Item extends GeneratedMessageLite {
}
