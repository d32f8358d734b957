package unnamed;

import java.util.ArrayList;

/**
 * Stands in for kotlin's ArrayDeque as R8 shared the name: the unconfined-task queue of
 * kotlinx-coroutines' event loop and the back-callback list of androidx-activity's dispatcher.
 */
public final class CallbackStack extends ArrayList<Object> {
    public void addLast(Object element) {
        add(element);
    }

    public Object removeFirstOrNull() {
        return isEmpty() ? null : remove(0);
    }
}
