/*
 * The order here is the order of PremiumCheck.productIds, which is a view of this array.
 */
package unnamed;

/** The in-app product ids the donate screen sells (passed to PremiumCheck). */
public final class ResourceNames {
    public static final String[] names = {"small_donation", "medium_donation", "large_donation"};
}
