/*
 * Reads one JSON object from a reader and keeps only the nextRequestWaitMillis value, which stays
 * 0 when the key is absent.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** Stands in for firebase-datatransport's LogResponse: {"nextRequestWaitMillis": n}. */
public final class UploadResponse {
    public long nextRequestMillis;

    public static UploadResponse parse(Reader reader) throws IOException {
        UploadResponse response = new UploadResponse();
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    response.nextRequestMillis = json.nextLong();
                } else {
                    // Values under other keys are skipped whatever their shape, so extra fields
                    // don't break parsing.
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            // Closing the JsonReader also closes the reader passed in, even when parsing throws.
            json.close();
        }
        return response;
    }
}
