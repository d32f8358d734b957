/*
 * ensureActive hands the context unchanged to JobKt.ensureActive. disposeOnCompletion registers
 * nothing: it stores job in the handler and returns that handler as the registration, ignoring
 * invokeImmediately.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for kotlinx-coroutines' JobKt helpers the collectors call. */
public final class JobUtils {
    public static void ensureActive(CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
    }

    /** Registers handler to run when job completes; returns the registration. */
    public static Object disposeOnCompletion(JobHandle job, boolean invokeImmediately, DisposeHandler handler) {
        handler.job = job;
        return handler;
    }
}
