/*
 * Declares abstract layout and client members for subclasses to implement, and gathers shared
 * static helpers in its companion. The companion keeps one process-wide wake lock state.
 * acquireWakeLock builds it once, startWakefulService marks an intent and acquires the lock when a
 * service starts, and releaseWakeLock releases it only for an intent carrying that mark; the last
 * two run under the shared lock object. The other companion members stand alone: a continuation
 * resumer that either dispatches or runs in place on a thread-local event loop, a suspending
 * runner that executes every collected task, byte escaping, billing payload builders, package and
 * signature checks, constraint pinning, and small numeric and list helpers.
 */
package unnamed

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.os.WorkSource
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.stats.zzi
import java.lang.invoke.VarHandle
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ClientHelper {

    abstract fun getItemCount(): Int
    abstract fun getLayoutCount(layout: CoordinatorLayout): Int
    abstract fun isViewVisible(view: View): Boolean
    abstract fun isInRange(x: Float): Boolean
    abstract fun isWithinBounds(x: Float, y: Float): Boolean

    abstract fun onViewScrolled(view: View, x: Float): Boolean

    abstract fun getMinSize(): Int
    abstract fun getMaxSize(): Int
    abstract fun getFraction(x: Int): Float

    abstract fun getStartMargin(layoutParams: ViewGroup.MarginLayoutParams): Int
    abstract fun getEndMargin(layoutParams: ViewGroup.MarginLayoutParams): Int
    abstract fun setChildSpacing(layoutParams: ViewGroup.MarginLayoutParams, value: Int)
    abstract fun setChildMargins(layoutParams: ViewGroup.MarginLayoutParams, value: Int, endMargin: Int)

    abstract fun getPaddingStart(): Int
    abstract fun getPaddingEnd(): Int
    abstract fun getChildSpacing(view: View): Int

    /**
     * The base version throws UnsupportedOperationException, so a subclass reached through either
     * build method must override this one.
     */
    open fun buildClient(context: Context, looper: Looper, builder: ScopeBuilder, token: Any?, messenger: ConnectionListener, callback: ConnectionListener): ApiClient? {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Forwards to buildClient by casting both callbacks to ConnectionListener. An argument that
     * does not implement that type makes the cast throw ClassCastException before buildClient
     * runs.
     */
    open fun buildClientWithCallbacks(context: Context, looper: Looper, builder: ScopeBuilder, token: Any?, messenger: ConnectionCallback, callback: FailureCallback): ApiClient? {
        return buildClient(context, looper, builder, token, messenger as ConnectionListener, callback as ConnectionListener)
    }

    companion object {
        /**
         * Created once by acquireWakeLock and then shared; startWakefulService and releaseWakeLock
         * read it while holding lock.
         */
        @JvmStatic
        var wakeLockHolder: WakeLockState? = null

        @JvmStatic
        val UNDEFINED: SymbolMarker = SymbolMarker("UNDEFINED")

        @JvmStatic
        val REUSABLE_CLAIMED: SymbolMarker = SymbolMarker("REUSABLE_CLAIMED")

        @JvmStatic
        val flags: BooleanArray = BooleanArray(3)

        /**
         * Monitor held by startWakefulService and releaseWakeLock, so reading or changing an
         * intent's mark and acquiring or releasing the wake lock happen as one step.
         */
        @JvmStatic
        val lock: Any = Any()

        /**
         * Resumes through the continuation's dispatcher when it is a ContinuationImpl, and resumes
         * it directly otherwise. On the dispatched and queued paths an exception carried in result
         * is stored as FailureState(exception, false), while the in-place path passes the original
         * result on.
         */
        @JvmStatic
        fun resumeWith(continuation: Continuation, result: Any?) {
            if (continuation is ContinuationImpl) {
                val dispatcher = continuation.dispatcher
                val delegate = continuation.continuation
                val exception = ResultCompat.exceptionOf(result)
                val state = if (exception == null) result else FailureState(exception, false)
                if (dispatcher.isDispatchNeeded(delegate.context)) {
                    // The state and label 1 are stored before dispatching because the dispatcher
                    // runs the continuation later, and the continuation reads them from itself
                    // then.
                    continuation.state = state
                    continuation.label = 1
                    dispatcher.dispatch(delegate.context, continuation)
                    return
                }
                val eventLoop = ThreadLocalEventLoop.current()
                // A use count at or above 4294967296 (2^32) means this thread's loop already holds
                // an unconfined use. The continuation is then queued and run by the outer drain
                // loop instead of nesting another resume on the stack.
                if (eventLoop.useCount >= 4294967296L) {
                    continuation.state = state
                    continuation.label = 1
                    var queue = eventLoop.unconfinedQueue
                    if (queue == null) {
                        // The queue is created lazily, the first time an unconfined resume has to
                        // wait.
                        queue = ArrayDeque()
                        eventLoop.unconfinedQueue = queue
                    }
                    queue.addLast(continuation)
                } else {
                    eventLoop.incrementUseCount(true)
                    try {
                        // If the context's job is no longer active, the continuation is resumed
                        // with that job's cancellation exception instead of the given result.
                        val jobHandle = delegate.context.get(JobKey.KEY) as JobHandle?
                        if (jobHandle != null && !jobHandle.isActive()) {
                            continuation.resumeWith(ResultUtils.createFailure(jobHandle.getCancellationException()))
                        } else {
                            val countOrElement = continuation.capturedValue
                            val context = delegate.context
                            // Thread context elements are installed for the resume and restored in
                            // the finally block. Restoring is skipped only when
                            // startUndispatchedContext returned an object whose shouldRestore is
                            // false.
                            val oldValue = Preconditions.updateThreadContext(context, countOrElement)
                            val undispatched = if (oldValue !== Preconditions.NO_THREAD_ELEMENTS) DispatchUtil.startUndispatchedContext(delegate, context, oldValue) else null
                            try {
                                delegate.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.shouldRestore()) {
                                    Preconditions.restoreThreadContext(context, oldValue)
                                }
                            }
                        }
                        // drain the unconfined events queued meanwhile
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (exception: Throwable) {
                        // A failure while resuming or draining goes to handleFatalException. If
                        // that also throws, the use count is still decremented before rethrowing,
                        // so the loop is not left counted as in use.
                        try {
                            continuation.handleFatalException(exception)
                        } catch (fatal: Throwable) {
                            eventLoop.decrementUseCount(true)
                            throw fatal
                        }
                    }
                    eventLoop.decrementUseCount(true)
                }
                return
            }
            continuation.resumeWith(result)
        }

        /**
         * Under lock, ensures the wake lock state exists, sets the marker extra on the intent and
         * starts the service. The lock is acquired only when the service started and the intent
         * was not already marked, so resending a marked intent does not acquire twice. When
         * startService returns null, the method returns null without acquiring, although the extra
         * has already been set to true.
         */
        @JvmStatic
        fun startWakefulService(context: Context, intent: Intent): ComponentName? {
            synchronized(lock) {
                acquireWakeLock(context)
                val extra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                val result: ComponentName? = context.startService(intent)
                if (result != null) {
                    if (!extra) {
                        wakeLockHolder!!.acquire()
                    }
                    return result
                }
            }
            return null
        }

        /**
         * Returns true when AppOpsManager.checkPackage accepts uid as the owner of packageName,
         * and false when it throws SecurityException. A missing app-ops service raises
         * NullPointerException instead of returning false.
         */
        @JvmStatic
        fun isPackageOpAllowed(context: Context, uid: Int, packageName: String): Boolean {
            val packageManagerWrapper = PackageInfoFactory.create(context)
            return try {
                val appops = packageManagerWrapper.context.getSystemService("appops") as AppOpsManager?
                if (appops == null) {
                    throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
                }
                appops.checkPackage(uid, packageName)
                true
            } catch (_: SecurityException) {
                false
            }
        }

        /**
         * Renders each byte as a printable ASCII character, as a backslash escape for quotes,
         * backslash and the listed control characters, or otherwise as a three-digit octal escape.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteStringView): String {
            StringBuilder(bytes.size()).apply {
                for (index in 0..<bytes.size()) {
                    val byteValue = bytes.byteAt(index).toInt()
                    when (byteValue) {
                        '\"'.toInt() -> this.append("\\\"")
                        '\''.toInt() -> this.append("\\'")
                        '\\'.toInt() -> this.append("\\\\")
                        '\u0007'.toInt() -> this.append("\\a")
                        '\b'.toInt() -> this.append("\\b")
                        '\t'.toInt() -> this.append("\\t")
                        '\n'.toInt() -> this.append("\\n")
                        '\u000b'.toInt() -> this.append("\\v")
                        '\u000c'.toInt() -> this.append("\\f")
                        '\r'.toInt() -> this.append("\\r")
                        else -> {
                            // Bytes 32 to 126 are copied as characters. Everything else, including
                            // negative bytes, takes the octal branch.
                            if (byteValue in 32..126) {
                                this.append(byteValue.toChar())
                            } else {
                                // three-digit octal escape
                                this.append('\\')
                                // The masks keep only the low eight bits of the sign-extended
                                // value, and adding 48 turns each digit into its ASCII character.
                                // So byte 27 gives \033 and byte -1 gives \377.
                                this.append((((byteValue.toUInt() shr 6) and 3u) + 48u).toInt().toChar())
                                this.append((((byteValue.toUInt() shr 3) and 7u) + 48u).toInt().toChar())
                                this.append(((byteValue.toUInt() and 7u) + 48u).toInt().toChar())
                            }
                        }
                    }
                }
            }.apply {
                return this.toString()
            }
        }

        /**
         * Builds a details message from logEntity's response code and debug message, with
         * eventCode as its reason, and wraps it in an event whose operation is sessionId.
         * copyOnWrite is called on a builder before every setter that writes to its instance. Any
         * exception is logged as a warning and turns into a null return, so callers must handle
         * null.
         */
        @JvmStatic
        fun buildBillingLog(eventCode: Int, sessionId: Int, logEntity: PayloadSource): BillingLogEvent? {
            try {
                val eventBuilder = BillingLogEvent.newBuilder()
                val detailsBuilder = BillingLogDetails.newBuilder()
                val responseCode = logEntity.responseCode
                detailsBuilder.copyOnWrite()
                BillingLogDetails.setResponseCode(detailsBuilder.instance as BillingLogDetails, responseCode)
                val debugMessage = logEntity.debugMessage
                detailsBuilder.copyOnWrite()
                BillingLogDetails.setDebugMessage(detailsBuilder.instance as BillingLogDetails, debugMessage)
                detailsBuilder.copyOnWrite()
                BillingLogDetails.setReason(detailsBuilder.instance as BillingLogDetails, eventCode)
                eventBuilder.copyOnWrite()
                BillingLogEvent.setDetails(eventBuilder.instance as BillingLogEvent, detailsBuilder.build() as BillingLogDetails)
                eventBuilder.copyOnWrite()
                BillingLogEvent.setOperation(eventBuilder.instance as BillingLogEvent, sessionId)
                return eventBuilder.build() as BillingLogEvent
            } catch (e: Exception) {
                AppLogger.logWarning("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        /**
         * Uses the same builder pattern with a single code field. A failure likewise logs a
         * warning and returns null.
         */
        @JvmStatic
        fun createEventPayload(eventCode: Int): BillingEventPayload? {
            try {
                val eventBuilder = BillingEventPayload.newBuilder()
                eventBuilder.copyOnWrite()
                BillingEventPayload.setCode(eventBuilder.instance as BillingEventPayload, eventCode)
                return eventBuilder.build() as BillingEventPayload
            } catch (e: Exception) {
                AppLogger.logWarning("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        /**
         * Suspendable state machine. Label 0 runs block to fill a list, label 1 resumes after
         * block suspended, and label 2 resumes after a task suspended. Every collected task runs
         * even if earlier ones fail. An empty list returns Unit.
         */
        @JvmStatic
        fun runAllSuspending(
            list: List<Any?>,
            block: ProducerBlock,
            continuation: Continuation
        ): Any? {
            // the high bit of the label marks a frame that is being resumed
            val state = if (continuation is CollectState && (continuation.label and 0x80000000.toInt()) != 0) {
                continuation.label -= 0x80000000.toInt()
                continuation
            } else {
                CollectState(continuation)
            }
            val result = state.result
            val coroutineSuspended = COROUTINE_SUSPENDED
            val errors: ValueRef
            val storedIterator: Iterator<*>
            var failure: Throwable? = null
            when (state.label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val collected = ArrayList<Any?>()
                    val flowCollector = ListCollector(list, collected, null)
                    // The collected list is stored in the frame before block runs, so the label 1
                    // path can read it back if block suspends.
                    state.holder = collected
                    state.label = 1
                    if (block.invoke(flowCollector, state) === coroutineSuspended) return coroutineSuspended
                    errors = ValueRef()
                    storedIterator = collected.iterator()
                }

                1 -> {
                    val collected = state.holder as List<*>
                    ResultUtils.throwOnFailure(result)
                    errors = ValueRef()
                    storedIterator = collected.iterator()
                }

                // At label 2 a suspended task has just finished. Its failure is caught into
                // failure rather than thrown, so the loop records it and still runs the remaining
                // tasks.
                2 -> {
                    storedIterator = state.iterator
                    errors = state.holder as ValueRef
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }

                else -> {
                    CompletionUtil.unexpected("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // run every task; the first failure is kept and later ones are added as suppressed
            while (true) {
                // The pending failure is folded in before the hasNext check, so the failure of the
                // last task is recorded too. For example, if A fails with e1, B succeeds and C
                // fails with e2, the method throws e1 with e2 suppressed.
                if (failure != null) {
                    val previous = errors.value
                    if (previous == null) {
                        errors.value = failure
                    } else {
                        CoroutineHelpers.addSuppressed(previous as Throwable, failure)
                    }
                    failure = null
                }
                if (!storedIterator.hasNext()) {
                    break
                }
                val task = storedIterator.next() as SuspendTask
                try {
                    // Errors, iterator and label 2 are saved before each task runs, because a
                    // suspending task resumes this function at label 2 with only the frame to
                    // continue from.
                    state.holder = errors
                    state.iterator = storedIterator
                    state.label = 2
                    if (task.invoke(state) === coroutineSuspended) return coroutineSuspended
                } catch (e: Throwable) {
                    failure = e
                }
            }
            val error = errors.value as Throwable?
            if (error != null) {
                throw error
            }
            return Unit
        }

        /**
         * Builds the shared wake lock state only while wakeLockHolder is null; later calls do
         * nothing. The method takes no lock itself, and startWakefulService calls it while holding
         * lock.
         */
        @JvmStatic
        fun acquireWakeLock(ctx: Context) {
            if (wakeLockHolder == null) {

                var packageName: String? = ctx.packageName
                val wakeLockProvider = WakeLockState().apply {
                    lock = Any()
                    referenceCount = 0
                    heldIds = HashSet()
                    reference = true
                    policy = WakeLockPolicy.DEFAULT
                    ids = HashMap()
                    counter = AtomicInteger(0)
                }

                Preconditions.checkNotEmpty(
                    "wake:com.google.firebase.iid.WakeLockHolder",
                    "WakeLock: wakeLockName must not be empty"
                )
                ctx.applicationContext
                var workSource: WorkSource? = null
                wakeLockProvider.workSource = null
                // The tag is the plain wake lock name when running in the com.google.android.gms
                // package, and gets a *gcore*: prefix otherwise.
                if (!"com.google.android.gms".equals(ctx.packageName)) {
                    wakeLockProvider.tag =
                        "*gcore*:".plus("wake:com.google.firebase.iid.WakeLockHolder")
                } else wakeLockProvider.tag = "wake:com.google.firebase.iid.WakeLockHolder"

                val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager?
                if (powerManager == null) {
                    // A missing power service throws here, so no state is published without a wake
                    // lock.
                    throw zzi("expected a non-null reference")
                }
                // A partial wake lock keeps the CPU running even when the screen is off.
                val newWakeLock =
                    powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder")

                wakeLockProvider.wakeLock = newWakeLock
                val method: Method? = WorkSourceUtil.sourceMethod
                if (ctx.packageManager != null) {
                    val packageInfoFactory = PackageInfoFactory.create(ctx)
                    val ownPackageName = ctx.packageName
                    // Blame is attributed through a WorkSource only when this package holds
                    // UPDATE_DEVICE_STATS. Without that permission the lock gets no work source.
                    if (packageInfoFactory.context.packageManager.checkPermission("android.permission.UPDATE_DEVICE_STATS", ownPackageName) == PackageManager.PERMISSION_GRANTED) {
                        val myUid = ProcessIds.MY_UID
                        if (packageName == null || packageName.trim().isEmpty()) {
                            packageName = ctx.packageName
                        }
                        if (ctx.packageManager != null && packageName != null) {
                            var applicationInfo: ApplicationInfo? = null
                            var lookupFailed = false
                            try {
                                val lookupFactory = PackageInfoFactory.create(ctx)
                                // If the lookup fails or returns null, workSource stays null and no
                                // WorkSource is set on the lock.
                                applicationInfo = lookupFactory.getApplicationInfo(0, packageName)
                            } catch (_: PackageManager.NameNotFoundException) {
                                Log.e(
                                    "WorkSourceUtil",
                                    "Could not find package: ".plus(packageName)
                                )
                                lookupFailed = true
                            }
                            if (!lookupFailed) {
                                if (applicationInfo == null) Log.e(
                                    "WorkSourceUtil",
                                    "Could not get applicationInfo from package: ".plus(packageName)
                                )
                                else {
                                    // The WorkSource carries this package's uid. The reflective
                                    // method taking a uid and a package name is preferred, and the
                                    // uid-only method is used when the first is absent; a failure
                                    // of either is only logged.
                                    val uid = applicationInfo.uid
                                    workSource = WorkSource()
                                    val workSourceMethodWithName =
                                        WorkSourceUtil.sourceMethodWithName
                                    if (workSourceMethodWithName != null) {
                                        try {
                                            workSourceMethodWithName.invoke(workSource, uid, packageName)
                                        } catch (e: Exception) {
                                            Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e)
                                        }
                                    } else {
                                        val uidMethod = WorkSourceUtil.sourceMethod
                                        if (uidMethod != null) {
                                            try {
                                                uidMethod.invoke(workSource, uid)
                                            } catch (e: Exception) {
                                                Log.wtf(
                                                    "WorkSourceUtil",
                                                    "Unable to assign blame through WorkSource",
                                                    e
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A failure of either caught type in setWorkSource is logged, and the
                        // state is still published without a work source.
                        if (workSource != null) {
                            val wakeLock = wakeLockProvider.wakeLock
                            try {
                                wakeLock.setWorkSource(workSource)
                            } catch (e: IllegalArgumentException) {
                                Log.wtf("WakeLock", e.toString())
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                Log.wtf("WakeLock", e.toString())
                            }
                        }
                    }
                }

                // Every WakeLockState shares one scheduler. The double-checked read under
                // executorLock creates a single-thread scheduled pool once and wraps it so that
                // its configuration cannot be changed.
                var executorService: ScheduledExecutorService? = WakeLockState.executor
                if (executorService == null) {
                    synchronized(WakeLockState.executorLock) {
                        executorService = WakeLockState.executor
                        if (executorService == null) {
                            val newScheduledThreadPool = Executors.newScheduledThreadPool(1)
                            val unconfigurableScheduledExecutorService =
                                Executors.unconfigurableScheduledExecutorService(newScheduledThreadPool)
                            executorService = unconfigurableScheduledExecutorService
                            WakeLockState.executor = unconfigurableScheduledExecutorService
                        }
                    }
                }
                wakeLockProvider.scheduler = executorService
                // The store fence comes before assigning wakeLockHolder, so the fully built state
                // is written before it becomes visible through the field.
                VarHandle.storeStoreFence()
                wakeLockHolder = wakeLockProvider
                synchronized(wakeLockProvider.lock) { wakeLockProvider.reference = true }
            }
        }

        /**
         * Pins a child between its two anchors on each axis where the layout's dimension entry is
         * not 2 and the child's margin entry is 4, solving both anchors and fixing their
         * positions. The two axes are handled independently. bottomConstraint is set to 2 only
         * when the first axis is pinned and verticalBias only when the second is, and otherwise
         * each stays -1.
         */
        @JvmStatic
        fun applyConstraints(
            layout: LayoutParent,
            solver: LayoutSolver,
            childInfo: LayoutChild,
        ) {
            childInfo.bottomConstraint = -1
            val baselineAnchor = childInfo.baselineAnchor
            val baselineMargins = childInfo.baselineMargins
            val leftAnchor = childInfo.leftAnchor
            val rightAnchor = childInfo.rightAnchor
            val topAnchor = childInfo.topAnchor
            val bottomAnchor = childInfo.bottomAnchor
            childInfo.verticalBias = -1
            val dimensions = layout.dimensions
            val pinnedMode = 4
            if (dimensions[0] != 2 && baselineMargins[0] == pinnedMode) {
                val start = topAnchor.margin
                // With width 100, a topAnchor margin of 10 and a bottomAnchor margin of 20, start
                // is 10, end is 80 and width becomes 70, raised to minWidth if that is larger.
                val end = layout.width() - bottomAnchor.margin
                topAnchor.solved = solver.solve(topAnchor)
                bottomAnchor.solved = solver.solve(bottomAnchor)
                solver.set(topAnchor.solved, start)
                solver.set(bottomAnchor.solved, end)
                childInfo.bottomConstraint = 2
                childInfo.horizontalStart = start
                val pinnedWidth = end - start
                childInfo.width = pinnedWidth
                val minWidth = childInfo.minWidth
                if (pinnedWidth < minWidth) childInfo.width = minWidth
            }
            if (dimensions[1] != 2 && baselineMargins[1] == pinnedMode) {
                val verticalStart = rightAnchor.margin
                val verticalEnd = layout.height() - leftAnchor.margin
                rightAnchor.solved = solver.solve(rightAnchor)
                leftAnchor.solved = solver.solve(leftAnchor)
                solver.set(rightAnchor.solved, verticalStart)
                solver.set(leftAnchor.solved, verticalEnd)
                // The baseline anchor is pinned topMargin past the vertical start only when
                // topMargin is positive or visibility equals 8.
                if (childInfo.topMargin > 0 || childInfo.visibility == 8) {
                    baselineAnchor.solved = solver.solve(baselineAnchor)
                    solver.set(baselineAnchor.solved, childInfo.topMargin + verticalStart)
                }
                childInfo.verticalBias = 2
                childInfo.verticalStart = verticalStart
                val pinnedHeight = verticalEnd - verticalStart
                childInfo.height = pinnedHeight
                val minHeight = childInfo.minHeight
                if (pinnedHeight < minHeight) childInfo.height = minHeight
            }
        }

        /*
         * Checks whether [radix] is valid.
         * Valid radix values are in [min;max] range, where
         * min = [Character.MIN_RADIX] and max = [Character.MAX_RADIX]
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            // Radix 2 and 36 pass, while 1 or 37 throw with the valid range in the message.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRangeSpec(2, 36, 1))
            }
        }

        /**
         * Releases the shared lock only for an intent still marked by startWakefulService, and
         * clears the mark first, so a second call with the same intent does nothing. An unmarked
         * intent, or a holder that was never created, leaves the lock untouched.
         */
        @JvmStatic
        fun releaseWakeLock(intent: Intent) = synchronized(lock) {
            if (wakeLockHolder != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                wakeLockHolder!!.release()
            }
        }

        /**
         * True only when every bit of flag is set in flags. Flags 6 with flag 2 is true, flags 6
         * with flag 3 is false, and a flag of 0 always matches.
         */
        @JvmStatic
        fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) == flag

        /**
         * For a ScheduledThreadPoolExecutor the remove-on-cancel policy is turned on, so cancelled
         * tasks leave its queue at once; other executors are wrapped unchanged. Both paths fence
         * before returning the wrapper.
         */
        @JvmStatic
        fun newCancellableExecutor(executor: Executor): CancellableExecutor {
            val cancellableExecutor = CancellableExecutor()
            cancellableExecutor.executor = executor
            if (executor is ScheduledThreadPoolExecutor) {
                executor.setRemoveOnCancelPolicy(true)
                VarHandle.storeStoreFence()
                return cancellableExecutor
            }
            VarHandle.storeStoreFence()
            return cancellableExecutor
        }

        /**
         * Returns true only if uid owns the gms package, its package info with signatures can be
         * read, and GoogleSignatureVerifier.matches accepts it. A match found only with the flag
         * set to true also needs TestKeyPolicy to accept this context. A missing package or null
         * info returns false.
         */
        @JvmStatic
        fun isGooglePlayServices(context: Context, uid: Int): Boolean {
            if (!isPackageOpAllowed(context, uid, "com.google.android.gms")) return false
            val packageManager = context.packageManager
            val packageInfo: PackageInfo?
            try {
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES)
            } catch (e: PackageManager.NameNotFoundException) {
                if (Log.isLoggable("UidVerifier", Log.DEBUG)) {
                    Log.d(
                        "UidVerifier",
                        "Package manager can\'t find google play services package, defaulting to false"
                    )
                }
                return false
            }
            val googleSignatureVerifier = GoogleSignatureVerifier.getInstance(context)
            if (packageInfo != null) {
                if (!GoogleSignatureVerifier.matches(packageInfo, false)) {
                    if (!GoogleSignatureVerifier.matches(packageInfo, true)) {
                        return false
                    }
                    if (!TestKeyPolicy.isAccepted(googleSignatureVerifier.context as Context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * A t of 0 gives lower and a t of 1 gives upper; lower 0, upper 8 and t 0.25 give 2. t is
         * not clamped, so values outside 0..1 extrapolate.
         */
        @JvmStatic
        fun lerp(lower: Float, upper: Float, t: Float): Float {
            return t * upper + (1.0f - t) * lower
        }

        /**
         * Accumulates values as null, a single value or an ArrayList. A null list yields value
         * itself, an ArrayList gets value appended in place and is returned, and any other single
         * value is combined with value in a new list of capacity 4. A lone value that is itself an
         * ArrayList is therefore treated as the list.
         */
        @JvmStatic
        fun appendToList(list: Any?, value: Any?): Any? {
            return if (list == null) {
                value
            } else {
                if (list is ArrayList<*>) {
                    return (list as ArrayList<Any?>).apply {
                        add(value)
                    }
                }
                ArrayList<Any?>(4).apply {
                    add(list)
                    add(value)
                }
            }
        }

        /**
         * Builds a holder carrying name, the default mode and a scope over the default context.
         * The job is folded into that context with ContextCombiner(1) unless it is
         * EmptyContext.INSTANCE. The fence runs after all four fields are set and before the
         * holder is returned.
         */
        @JvmStatic
        fun createCoroutineHolder(name: String): CoroutineContextHolder {
            val mode = ModeDefaults.mode
            val dispatcher = DispatcherDefaults.dispatcher

            val context = DefaultContexts.context
            val job: JobHandle = Fallback()
            val scope = CoroutineHelpers.createScope(
                if (job !== EmptyContext.INSTANCE) job.fold(context, ContextCombiner(1)) as ExecutionContext else context
            )
            return CoroutineContextHolder().apply {
                this.name = name
                this.mode = mode
                this.scope = scope
                this.lock = Any()
            }.also {
                VarHandle.storeStoreFence()
            }
        }
    }
}
