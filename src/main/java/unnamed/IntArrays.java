/*
 * A shared zero-length int array that callers can use instead of allocating new ones.
 */
package unnamed;

public abstract class IntArrays {
	public static final int[] EMPTY_INTS = new int[0];
}
