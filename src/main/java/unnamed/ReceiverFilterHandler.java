package unnamed;

/** Stands in for the (unidentified) handler argument of ReceiverFilter's base class. */
public class ReceiverFilterHandler {
}
