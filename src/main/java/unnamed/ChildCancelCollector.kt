package unnamed

import java.lang.invoke.VarHandle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

/**
 * Each value cancels the previous child job and waits for it to finish before starting the next,
 * so at most one child runs at a time.
 */
class ChildCancelCollector : ListCollectorBase {
    var resultRef: ValueRef? = null
    var scope: CoroutineScope? = null
    var child: ChildJob? = null
    var flow: ListCollectorBase? = null

    override fun collect(n: Any?, sn: Continuation): Any? {

        var bi1: ChildCancelCollector = this
        var value = n
        // the high bit of the label marks a frame that is being resumed
        val ai1 = if (sn is CollectSuspendState) {
            val ai3 = sn
            if ((ai3.label and 0x80000000.toInt()) != 0) {
                ai3.label -= 0x80000000.toInt()
                ai3
            } else {
                CollectSuspendState(this, sn)
            }
        } else {
            CollectSuspendState(this, sn)
        }
        val result = ai1.result
        val coroutineSuspended =
            COROUTINE_SUSPENDED
        val unit = Unit
        when (ai1.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // resultRef must be set before collect runs, or the !! throws.
                val b = this.resultRef!!.value as JobHandle?
                if (b != null) {
                    // cancel the previous child and wait for it to complete
                    b.cancel(java.util.concurrent.CancellationException("Child of the scoped flow was cancelled"))
                    ai1.owner = this
                    ai1.value = value
                    ai1.label = 1
                    var o1: Any? = null
                    while (true) {
                        val o2 = JobHandle.STATE.get(b)
                        // A completed job needs no waiting, but a cancelled collector still throws
                        // here.
                        if (o2 !is Incomplete) {
                            JobUtils.ensureActive(ai1.context)
                        } else {
                            // A negative return means the state changed, so it is read again.
                            if (b.awaitRetry(o2) < 0) {
                                continue
                            }
                            val vg1 = CancellableContinuation(0x1, ComponentFactory.intercepted(ai1))
                            vg1.initCancellability()
                            // The handler resumes the continuation when the job completes. The
                            // handle is also disposed if this wait is cancelled.
                            val oi1 = DisposeHandler(0x1)
                            oi1.handle = vg1
                            VarHandle.storeStoreFence()
                            DispatchUtil.invokeOnCancel(
                                vg1,
                                JobUtils.disposeOnCompletion(b, true, (oi1))
                            )
                            o1 = vg1.getResult()
                            if (o1 !== coroutineSuspended) {
                                o1 = unit
                            }
                            if (o1 === coroutineSuspended) {
                                break
                            }
                        }
                        o1 = unit
                        break
                    }
                    if (o1 === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
            }

            1 -> {
                value = ai1.value
                bi1 = (ai1.owner as ChildCancelCollector)
                ResultUtils.throwOnFailure(result)
            }

            else -> {
                CompletionUtil.unexpected("call to \'resume\' before \'invoke\' with coroutine")
                return null
            }
        }
        // UNDISPATCHED runs the new child on this thread until its first suspension. Its handle is
        // stored so the next value can cancel it.
        bi1.resultRef!!.value =
            CoroutineStarter.start(bi1.scope, Dispatch.UNDISPATCHED, ZeroCollectorCall(bi1.child, bi1.flow, value, null), 0x1)
        return unit
    }
}
