/*
 * Runs a suspending block against a StateMapHolder in one of two modes fixed at construction. Each
 * invoke call creates a fresh instance bound to the holder and starts it with Unit, so the state
 * and argument fields belong to that one run. In mode 0 the block receives the holder directly,
 * and the holder the block returns is marked frozen. In mode 1 the block receives a new holder
 * over a copy of the argument's entries, and that new holder is the result. State 1 is where a run
 * resumes after the block suspends.
 */
package unnamed

import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateMapLambda(val block: Function2<Any?, Any?, Any?>, completion: Continuation?, val mode: Int) :
    SuspendFunction(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0
    var argument: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val holder = (p1 as StateMapHolder)
        val continuation = p2 as Continuation

        return when (mode) {
            // Both modes take the same path here; the mode matters only inside create and
            // invokeSuspend.
            0 -> (create(continuation, holder) as StateMapLambda).invokeSuspend(unit)
            else -> (create(continuation, holder) as StateMapLambda).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        return when (mode) {
            0 -> StateMapLambda(block, completion, 0).apply {
                this.argument = value
            }
            else -> StateMapLambda(block, completion, 1).apply {
                this.argument = value
            }
        }
    }

    override fun invokeSuspend(resumed: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var outcome = resumed
        var result: Any? = null

        return when (mode) {
            0 -> {
                when (this.state) {
                    0 -> {
                        ResultUtils.throwOnFailure(outcome)
                        val holder = this.argument as StateMapHolder
                        this.state = 1
                        outcome = block.invoke(holder, this)
                        if (outcome === coroutineSuspended) return coroutineSuspended
                    }

                    1 -> {
                        ResultUtils.throwOnFailure(outcome)
                    }

                    else -> {
                        CompletionUtil.unexpected("call to \'resume\' before \'invoke\' with coroutine")
                        return result
                    }
                }
                // The holder marked frozen is the block's return value, which need not be the
                // holder passed in. A return value that is not a StateMapHolder throws
                // ClassCastException.
                val edited = (outcome as StateMapHolder)
                edited.frozen.flag.set(true)
                edited
            }

            else -> {
                when (this.state) {
                    0 -> {
                        ResultUtils.throwOnFailure(resumed)
                        val map = (this.argument as StateMapHolder).entries()
                        // LinkedHashMap keeps the entries' iteration order in the copy.
                        val copy = LinkedHashMap<Any?, Any?>(map)
                        result = StateMapHolder(copy, false)
                        // The new holder is stored in argument so that resuming at state 1 returns
                        // it rather than the block's own result.
                        this.argument = result
                        this.state = 1
                        if (block.invoke(result, this) === coroutineSuspended) {
                            result = coroutineSuspended
                        }
                    }

                    1 -> {
                        result = this.argument as StateMapHolder
                        ResultUtils.throwOnFailure(resumed)
                    }

                    else -> CompletionUtil.unexpected("call to \'resume\' before \'invoke\' with coroutine")
                }
                result
            }
        }
    }
}
