package unnamed;

/** Stands in for the (unidentified, R8-named) handler argument of ReceiverFilterBase. */
public class xg {
}
