/*
 * Lists ordinals 0 to count - 1, so values(3) gives {0, 1, 2}; a count of 0 gives an empty array
 * and a negative count throws.
 */
package unnamed;

/** Stands in for an R8 enum unboxed to int ordinals (values(n) gives the n ordinals). */
public final class IntEnums {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i;
        }
        return values;
    }
}
