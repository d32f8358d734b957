/*
 * Reads this process's uid once, when the class loads, and keeps it in a constant.
 */
package unnamed;

/** Stands in for play-services-basement's cached Process.myUid(). */
public final class ProcessIds {
    public static final int MY_UID = android.os.Process.myUid();
}
