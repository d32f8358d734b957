/*
 * Stores the value it is resumed with, sets the sign bit of flags and re-enters the processor with
 * itself.
 */
package unnamed;

public final class ChainedResult extends AbstractTask {
    public int step;
    public Object input;
    public Processor fallbackHandler;

    public int flags;

    public final Processor processor;

    public ChainedResult(final Processor processor, final AbstractTask task) {
        super(task);
        this.processor = processor;
    }

    @Override
    public final Object resumeWith(final Object input) {
        this.input = input;

        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of flags as
        // they were.
        this.flags |= Integer.MIN_VALUE;
        return this.processor.process(this);
    }
}
