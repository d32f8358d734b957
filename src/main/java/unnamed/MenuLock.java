package unnamed;

/** The class whose monitor the drawer handler takes briefly before each item (a build leftover, no state). */
public final class MenuLock {
}
