package unnamed

import java.util.ArrayList

/**
 * Coroutine block over list that collects into list1. create copies both list references and keeps
 * its argument in result.
 */
class ListCollector(@JvmField val list: List<Any?>, @JvmField val list1: ArrayList<Any?>, completion: TaskContinuation?) : CoroutineBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var iterator: Iterator<*>? = null
    @JvmField
    var current: Any? = null
    @JvmField
    var state: Int = 0
    @JvmField
    var result: Any? = null

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o1 as TaskContinuation?, o) as ListCollector).invokeSuspend(Unit)
    }

    override fun create(completion: TaskContinuation?, q: Any?): TaskContinuation {
        val lr1: ListCollector = ListCollector(this.list, this.list1, completion)
        lr1.result = q
        return lr1
    }

    override fun invokeSuspend(o: Any?): Any? {
        val iterator: Iterator<*>
        val q: MutableList<Any?>
        var o: Any? = o
        if (this.state == 0) {
            // At the start, the argument given to create is the value returned once the list is
            // exhausted.
            o = this.result
            iterator = (this.list as Iterable<Any?>).iterator()
            q = list1
        } else if (this.state == 1) {
            val obj = this.current
            iterator = this.iterator!!
            q = this.result as MutableList<Any?>
            // The resume value must be a Boolean; true appends ListItem(1, null) to the
            // collection.
            if ((o as Boolean)) {
                q.add(ListItem(1, null))
                this.result = q
                this.iterator = iterator
                this.current = null
                this.state = 2
                throw NullPointerException()
            }
            o = obj
        } else if (this.state == 2) {
            iterator = this.iterator!!
            q = this.result as MutableList<Any?>
        } else {
            Preconditions2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // An empty list returns the starting value at once.
        if (!iterator.hasNext()) {
            return o
        }
        if (iterator.next() != null) {
            Preconditions2.throwUnexpected()
            return null
        }
        this.result = q
        this.iterator = iterator
        this.current = o
        this.state = 1
        // only null elements reach this point
        throw NullPointerException()
    }
}
