/*
 * Joins three strings in order; a null argument appears as "null".
 */
package unnamed;

public final class StringConcat {
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
