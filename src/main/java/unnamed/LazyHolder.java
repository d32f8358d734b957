/*
 * Builds an ExecutionTask once, on the first request, and returns that same instance afterwards,
 * using double-checked locking on lock.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class LazyHolder {
    public volatile ExecutionTask instance;

    public kotlin.jvm.functions.Function1 factory;
    public kotlinx.coroutines.CoroutineScope serializer;
    public Object lock;
    public String cacheName;

    public final ExecutionTask getOrCreate(Context context, kotlin.reflect.KProperty property) {
        // The volatile read lets callers skip the lock once instance is set.
        ExecutionTask result = this.instance;
        if (result == null)
            synchronized (this.lock) {
                ExecutionTask instance;
                // Re-read under the lock so that two threads racing past the first check build
                // only one instance.
                if ((instance = this.instance) == null) {
                    // The factory and callback get the application context rather than the
                    // caller's, so the cached instance does not keep the passed context.
                    Context applicationContext = context.getApplicationContext();

                    instance = ComponentFactory.create(
                            (List) this.factory.invoke(applicationContext),
                            this.serializer,
                            new InitializerCallback(applicationContext, this));
                    // Assigned only after create returns. If factory or create throws, instance
                    // stays null and the next call tries again.
                    this.instance = instance;
                    result = instance;
                } else result = instance;

                return result;
            }
        return result;
    }
}
