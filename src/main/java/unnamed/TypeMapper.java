/*
 * Maps enum wire values to numbers through one range check; fromCode only forwards to forNumber.
 */
package unnamed;

/** Stands in for the generated enum forNumber helpers of the lite messages: wire value n is enum number n + 1, 0 when unknown. */
public final class TypeMapper {
    public static int fromCode(int code) {
        return forNumber(code);
    }

    public static int forNumber(int value) {
        // Values 0 to 7 map to 1 to 8, e.g. 3 gives 4, while -1 or 8 give 0.
        return value >= 0 && value < 8 ? value + 1 : 0;
    }
}
