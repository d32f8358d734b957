/*
 * Turns a finished TaskResult into a value, allowing IOException when it can't be parsed.
 */
package unnamed;

import java.io.IOException;

/** Stands in for play-services-tasks' Continuation as firebase-messaging's Rpc uses it (task result to Bundle). */
public interface ValueProvider {
    Object parseResponse(TaskResult task) throws IOException;
}
