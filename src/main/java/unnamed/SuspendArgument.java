package unnamed;

/** Stands in for the argument type of SuspendCallOwner's suspend function (ContinuationWrapper passes null). */
public class SuspendArgument {
}
