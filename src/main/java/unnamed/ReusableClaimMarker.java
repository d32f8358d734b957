package unnamed;

/** Stands in for kotlinx-coroutines' internal REUSABLE_CLAIMED symbol. */
public final class ReusableClaimMarker {
    public static final Object CLAIMED = new Object();
}
