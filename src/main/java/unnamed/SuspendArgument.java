package unnamed;

/** Stands in for the (unidentified, R8-named) argument type of y41's suspend function. */
public class SuspendArgument {
}
