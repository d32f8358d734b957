package unnamed;

/** Stands in for the (unidentified) handler argument of ReceiverFilter's base c5. */
public class ReceiverFilterHandler {
}
