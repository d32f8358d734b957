package unnamed;

/** Stands in for a nested protobuf-lite record message of ModelBuilderAdapter's message. */
public final class RecordEntry extends GeneratedMessageLite {
}
