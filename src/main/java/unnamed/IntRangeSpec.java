/*
 * Keeps a range's first, last and step; it prints as first..last, for example 2..36, without the
 * step.
 */
package unnamed;

/** Stands in for kotlin's IntRange as checkRadix prints it. */
public final class IntRangeSpec {
    public final int first;
    public final int last;
    public final int step;

    public IntRangeSpec(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
