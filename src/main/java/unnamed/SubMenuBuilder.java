package unnamed;

/** Stands in for appcompat's SubMenuBuilder (library-internal): a menu opened from an item of another. */
public class SubMenuBuilder extends MenuBuilder {
}
