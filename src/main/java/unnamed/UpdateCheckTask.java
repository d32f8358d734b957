/*
 * Supplier that runs the client's latest-version lookup when get is called; client must be set
 * before then.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/** Kind 0: asks the update source for the latest version name (runs on the client's executor). */
public final class UpdateCheckTask implements Supplier<Object> {
    public final int kind;
    public UpdateClient client;

    public UpdateCheckTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            return client.fetchLatestVersion();
        } catch (IOException e) {
            // Supplier.get can't throw checked exceptions, so the IOException is wrapped unchecked
            // and reaches whoever runs the supplier, for example completing a CompletableFuture
            // exceptionally.
            throw new UncheckedIOException(e);
        }
    }
}
