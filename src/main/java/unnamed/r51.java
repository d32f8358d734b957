package unnamed;

/** Stands in for the (unidentified, R8-named) source argument of ReceiverFilterBase. */
public class r51 {
}
