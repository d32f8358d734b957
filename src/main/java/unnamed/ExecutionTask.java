/*
 * Groups a premium check, a gesture detector, a result and a target in mutable fields.
 */
package unnamed;

import android.view.GestureDetector;

/**
 * A holder of the objects a task or component works with.
 */
public final class ExecutionTask {
    public PremiumCheck premiumCheck;
    public GestureDetector detector;
    public Object result;
    public Object target;
}
