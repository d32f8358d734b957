package unnamed;

/** Stands in for the (unidentified, R8-named) argument type of SuspendCallOwner's suspend function. */
public class im0 {
}
