package unnamed;

/** Stands in for appcompat's MenuItemHoverListener (library-internal), which the cascading popup passes to its windows. */
public interface MenuItemListener {
}
