/*
 * Splits intercepted into two overloads by type. A kotlin Continuation goes through
 * IntrinsicsKt.intercepted, while this package's Continuation comes back exactly as given. create
 * packs the migrations and the callback into a fresh ExecutionTask.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Creates components and intercepts continuations.
 */
public final class ComponentFactory {
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Holds the migrations, serializer and callback the created component runs with. */
    public static ExecutionTask create(List migrations, Object serializer, Object callback) {
        ExecutionTask task = new ExecutionTask();
        // The migrations are stored in result and the callback in target, so code that reads the
        // task must look in those fields.
        task.result = migrations;
        task.target = callback;
        return task;
    }

    // The continuations of package unnamed are not intercepted.
    public static unnamed.Continuation intercepted(unnamed.Continuation continuation) {
        return continuation;
    }
}
