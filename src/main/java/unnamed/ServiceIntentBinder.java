/*
 * Binder that lets code in the same app hand an intent to a FirebaseMessagingService.
 * deliverIntent rejects other UIDs and schedules the intent's handling on the service's executor.
 * It then attaches a completion listener, with the wrapper as handler delegate, to the pending
 * task.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Field;
import java.util.concurrent.Executor;

public final class ServiceIntentBinder
extends Binder {
    public ExecutionTask serviceHolder;

    public final void deliverIntent(IntentWrapper intentWrapper) {
        // Compares the binder caller's UID with this process's UID, so a call from another app
        // fails with SecurityException before any work is scheduled.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        Intent intent = intentWrapper.intent;
        FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService)serviceHolder.target;
        // Calling getClass() throws a NullPointerException at once if the holder's target is null.
        firebaseMessagingService.getClass();
        // The intent is handled on the service's executor; the request is finished once the task completes.
        PendingTask pendingTask = new PendingTask();
        // The service's executor is package-private in firebase-messaging.
        Executor executor;
        try {
            // Any reflective failure is rethrown as IllegalStateException, so the intent is never
            // dispatched in that case.
            Field field = EnhancedIntentService.class.getDeclaredField("executor");
            field.setAccessible(true);
            executor = (Executor) field.get(firebaseMessagingService);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MultiTaskRunnable taskRunnable = new MultiTaskRunnable(2);
        taskRunnable.owner = firebaseMessagingService;
        taskRunnable.input = intent;
        taskRunnable.output = pendingTask;
        // The fence orders the field stores before the runnable passes to another thread, so the
        // executor sees owner, input and output already set.
        VarHandle.storeStoreFence();
        executor.execute(taskRunnable);
        CompletionListener completionListener = new CompletionListener();
        MultiRoleHandler multiRoleHandler = new MultiRoleHandler(19);
        multiRoleHandler.delegate = intentWrapper;
        VarHandle.storeStoreFence();
        pendingTask.task.addListener(completionListener, multiRoleHandler);
    }
}
