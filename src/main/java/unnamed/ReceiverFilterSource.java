package unnamed;

/** Stands in for the (unidentified) source argument of ReceiverFilter's base class. */
public class ReceiverFilterSource {
}
