/*
 * Walks list as a resumable state machine: each invokeSuspend call picks up at the stage named by
 * state, using the iterator, target list and pending value saved in fields before it last threw.
 * Non-null elements go to throwUnexpected. A null element parks the walk in state 1. A true resume
 * value there adds ListItem(1, null) to the target and parks the walk in state 2.
 */
package unnamed

import java.util.ArrayList

/**
 * Coroutine block over list that collects into collected. create copies both list references
 * and keeps its argument in result.
 */
class ListCollector(@JvmField val list: List<Any?>, @JvmField val collected: ArrayList<Any?>, completion: TaskContinuation?) : CoroutineBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var iterator: Iterator<*>? = null
    @JvmField
    var current: Any? = null
    @JvmField
    var state: Int = 0
    @JvmField
    var result: Any? = null

    /**
     * Runs a fresh copy from state 0, so this instance's own fields are never advanced.
     */
    override operator fun invoke(value: Any?, continuation: Any?): Any? {
        return (create(continuation as TaskContinuation?, value) as ListCollector).invokeSuspend(Unit)
    }

    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        val collector: ListCollector = ListCollector(this.list, this.collected, completion)
        collector.result = value
        return collector
    }

    override fun invokeSuspend(resumeValue: Any?): Any? {
        val iterator: Iterator<*>
        val target: MutableList<Any?>
        var value: Any? = resumeValue
        if (this.state == 0) {
            value = this.result
            iterator = (this.list as Iterable<Any?>).iterator()
            target = collected
        } else if (this.state == 1) {
            val pending = this.current
            iterator = this.iterator!!
            target = this.result as MutableList<Any?>
            // A resume value that is not a Boolean fails this cast; false resumes the walk with
            // the value saved in current.
            if ((value as Boolean)) {
                target.add(ListItem(1, null))
                this.result = target
                this.iterator = iterator
                this.current = null
                this.state = 2
                throw NullPointerException()
            }
            value = pending
        } else if (this.state == 2) {
            iterator = this.iterator!!
            target = this.result as MutableList<Any?>
        } else {
            Preconditions2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // Returns the starting value when the list is empty; e.g. create(c, 5) over an empty list
        // returns 5.
        if (!iterator.hasNext()) {
            return value
        }
        if (iterator.next() != null) {
            Preconditions2.throwUnexpected()
            return null
        }
        this.result = target
        this.iterator = iterator
        this.current = value
        this.state = 1
        // only null elements reach this point
        throw NullPointerException()
    }
}
