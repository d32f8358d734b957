/*
 * Holds parallel key and value arrays, both empty at the start.
 */
package unnamed;

/** Sorted int keys with their values. */
public class IntKeyArray {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
}
