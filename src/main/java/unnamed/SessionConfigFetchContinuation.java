/*
 * Implements four small suspend blocks in one class, chosen by caseIndex. create builds a fresh
 * instance of the same case that carries the argument as payload. invoke creates one and runs its
 * invokeSuspend with Unit. invokeSuspend rethrows any failure in the incoming result, then runs
 * the case body. Case 0 tests that a BaseIndexed is not an ExceptionMarker, case 1 logs a fetch
 * error, case 2 tests that a FetchState differs from START, and case 3 loops on a
 * ConfigFetchHelper's tryStart.
 */
package unnamed;

import android.util.Log;
import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionConfigFetchContinuation extends BaseCoroutine implements Function2 {

    /**
     * Fixed at construction. 0, 1 and 2 have their own branches, and any other value runs the
     * case-3 branch in every switch.
     */
    public final int caseIndex;

    /**
     * The per-call argument for cases 0 to 2; for case 3 it is the ConfigFetchHelper given to the
     * constructor.
     */
    public Object payload;

    public SessionConfigFetchContinuation(int arity, Completion2 completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    public SessionConfigFetchContinuation(ConfigFetchHelper helper, Completion2 completion) {
        super(2, completion);
        this.caseIndex = 3;
        this.payload = helper;
    }

    @Override
    public final Completion2 create(Completion2 completion, Object value) {
        switch (caseIndex) {
            case 0:
                SessionConfigFetchContinuation extraction = new SessionConfigFetchContinuation(2, completion, 0);
                extraction.payload = value;
                return extraction;
            case 1:
                SessionConfigFetchContinuation factory = new SessionConfigFetchContinuation(2, completion, 1);
                factory.payload = value;
                return factory;
            case 2:
                SessionConfigFetchContinuation result = new SessionConfigFetchContinuation(2, completion, 2);
                result.payload = value;
                return result;
            default:
                // The case-3 branch ignores value and reuses this instance's helper, so the
                // ConfigKey cast in invoke only checks the argument's type.
                return new SessionConfigFetchContinuation((ConfigFetchHelper) payload, completion);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (caseIndex) {
            case 0:
                // Cases 0 and 2 return the block's Boolean result. Cases 1 and 3 always return
                // Unit.INSTANCE.
                return ((SessionConfigFetchContinuation) create((Completion2) completion, (BaseIndexed) value)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((SessionConfigFetchContinuation) create((Completion2) completion, (String) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return ((SessionConfigFetchContinuation) create((Completion2) completion, (FetchState) value)).invokeSuspend(Unit.INSTANCE);
            default:
                ((SessionConfigFetchContinuation) create((Completion2) completion, (ConfigKey) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 0:
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // For example, an ExceptionMarker payload gives false and any other BaseIndexed
                // gives true.
                return !(((BaseIndexed) payload) instanceof ExceptionMarker);
            case 1:
                CoroutineSingletons coroutineState1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Logs only. The failure is not rethrown, and the block completes with Unit.INSTANCE.
                Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) payload));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Returns false only while the state is START, true for any later state.
                return ((FetchState) payload) != FetchState.START;
            default:
                CoroutineSingletons coroutineState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ConfigFetchHelper helper = (ConfigFetchHelper) payload;
                int startResult;
                // retry until the start attempt reports 0 or 1
                do {
                    // The helper's state is read again on each pass, so each retry starts from its
                    // current state.
                    startResult = helper.tryStart(JobHandle.STATE.get(helper));
                } while (startResult != 0 && startResult != 1);
                return Unit.INSTANCE;
        }
    }
}
