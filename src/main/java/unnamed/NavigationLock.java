package unnamed;

/** The lock the file manager takes around navigation. */
public final class NavigationLock {
}
