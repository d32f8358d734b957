package unnamed;

/** Stands in for the argument type of y41's suspend function (ContinuationWrapper passes null). */
public class SuspendArgument {
}
