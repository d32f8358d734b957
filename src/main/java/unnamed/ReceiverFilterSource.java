package unnamed;

/** Stands in for the (unidentified) source argument of ReceiverFilter's base c5. */
public class ReceiverFilterSource {
}
