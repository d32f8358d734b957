/*
 * Restarts a child job for each value a flow emits, cancelling the one started for the previous
 * value first. On each collect call the handle stored in resultRef is read. If a previous child
 * exists, it is cancelled and the call suspends until that child has completed. Then a
 * ZeroCollectorCall for the new value is started undispatched in scope with child and flow, and
 * its handle replaces the old one in resultRef. CollectSuspendState keeps the collector and the
 * emitted value across the single suspension point at label 1.
 */
package unnamed

import java.lang.invoke.VarHandle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

class ChildCancelCollector : ListCollectorBase {
    /**
     * Holds the handle of the child started for the latest value. It must be set before the first
     * collect, which dereferences it with !!, and its value stays null until the first child
     * starts.
     */
    var resultRef: ValueRef? = null
    var scope: CoroutineScope? = null
    var child: ChildJob? = null
    var flow: ListCollectorBase? = null

    override fun collect(emitted: Any?, continuation: Continuation): Any? {

        var collector: ChildCancelCollector = this
        var value = emitted
        // the high bit of the label marks a frame that is being resumed
        val state = if (continuation is CollectSuspendState) {
            val resumed = continuation
            if ((resumed.label and 0x80000000.toInt()) != 0) {
                // Clearing the bit restores the real label, so the when below continues at label 1
                // instead of starting over.
                resumed.label -= 0x80000000.toInt()
                resumed
            } else {
                CollectSuspendState(this, continuation)
            }
        } else {
            CollectSuspendState(this, continuation)
        }
        val result = state.result
        val coroutineSuspended =
            COROUTINE_SUSPENDED
        val unit = Unit
        when (state.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // On the first emission the slot is still null, so there is no cancellation and no
                // wait, and control falls straight through to starting the child.
                val previousChild = this.resultRef!!.value as JobHandle?
                if (previousChild != null) {
                    // cancel the previous child and wait for it to complete
                    previousChild.cancel(java.util.concurrent.CancellationException("Child of the scoped flow was cancelled"))
                    // Owner, value and label 1 are saved before the wait. If it suspends, the
                    // frame is resumed at label 1 and must restore them from here.
                    state.owner = this
                    state.value = value
                    state.label = 1
                    var awaitResult: Any? = null
                    while (true) {
                        val jobState = JobHandle.STATE.get(previousChild)
                        // A state that is not Incomplete means the previous child has already
                        // finished, so nothing is awaited and only the caller's own context is
                        // checked through ensureActive.
                        if (jobState !is Incomplete) {
                            JobUtils.ensureActive(state.context)
                        } else {
                            // A negative result from awaitRetry makes the loop read the child's
                            // state again rather than register a waiter.
                            if (previousChild.awaitRetry(jobState) < 0) {
                                continue
                            }
                            // The waiter wraps the intercepted frame, and the dispose handler
                            // holding it is registered for the child's completion. The store fence
                            // is placed before that registration hands the handler over.
                            val cancellable = CancellableContinuation(0x1, ComponentFactory.intercepted(state))
                            cancellable.initCancellability()
                            val disposeHandler = DisposeHandler(0x1)
                            disposeHandler.handle = cancellable
                            VarHandle.storeStoreFence()
                            DispatchUtil.invokeOnCancel(
                                cancellable,
                                JobUtils.disposeOnCompletion(previousChild, true, (disposeHandler))
                            )
                            // getResult gives COROUTINE_SUSPENDED when the child has not yet
                            // finished. Any other outcome is normalised to Unit, so the code below
                            // only tests for suspension.
                            awaitResult = cancellable.getResult()
                            if (awaitResult !== coroutineSuspended) {
                                awaitResult = unit
                            }
                            if (awaitResult === coroutineSuspended) {
                                break
                            }
                        }
                        awaitResult = unit
                        break
                    }
                    if (awaitResult === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
            }

            1 -> {
                value = state.value
                // After resumption the locals are rebuilt from the frame, and a failed result is
                // rethrown before any new child starts.
                collector = (state.owner as ChildCancelCollector)
                ResultUtils.throwOnFailure(result)
            }

            else -> {
                CompletionUtil.unexpected("call to \'resume\' before \'invoke\' with coroutine")
                return null
            }
        }
        // The new child starts with Dispatch.UNDISPATCHED, and its handle becomes the one that the
        // next emission cancels.
        collector.resultRef!!.value =
            CoroutineStarter.start(collector.scope, Dispatch.UNDISPATCHED, ZeroCollectorCall(collector.child, collector.flow, value, null), 0x1)
        return unit
    }
}
