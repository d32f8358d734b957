package unnamed;

/** Stands in for the encoder output an ElementWriter writes a tagged element to (protobuf CodedOutputStream). */
public class Output extends ProtoWriter {
}
