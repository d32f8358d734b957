/*
 * Static argument checks that throw at once or hand the value back, plus no-op thread-context
 * hooks.
 */
package unnamed;

/**
 * Stands in for play-services-basement's Preconditions as the app's library files call it, and
 * for the kotlinx-coroutines thread-context helpers R8 merged into the same name.
 */
public class Preconditions {
    /**
     * Returns its argument so a caller can check and assign in one expression.
     */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // Only null and "" fail; a string of spaces passes because isEmpty does not trim.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            // String.valueOf turns a null message into the text "null" rather than failing again.
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    /** No thread-context elements were installed. */
    public static final Object NO_THREAD_ELEMENTS = new SymbolMarker("NO_THREAD_ELEMENTS");

    /**
     * Ignores both arguments and always returns NO_THREAD_ELEMENTS, so nothing is installed on the
     * thread.
     */
    public static Object updateThreadContext(kotlin.coroutines.CoroutineContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    /**
     * Does nothing, matching updateThreadContext installing nothing.
     */
    public static void restoreThreadContext(kotlin.coroutines.CoroutineContext context, Object oldState) {
    }
}
