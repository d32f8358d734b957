/*
 * Callback contract for writing one element to an Output under a tag.
 */
package unnamed;

import java.io.IOException;

public interface ElementWriter {
    void writeTo(Output output, int tag) throws IOException;
}
