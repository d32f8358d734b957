/*
 * One method that runs a step with the given continuation and returns an untyped result.
 */
package unnamed;

/** Stands in for the suspend function ChainedResult resumes (its owner of the state machine). */
public interface Processor {
    Object process(AbstractTask continuation);
}
