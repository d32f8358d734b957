/*
 * Declares encode calls that each return a context so they can be chained; every default throws
 * UnsupportedOperationException, so an implementation supports only the calls it overrides.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/** Stands in for firebase-encoders' ObjectEncoderContext / ValueEncoderContext (R8 merged them). */
public interface EncoderContext {
    default EncoderContext encodeString(String value) throws IOException {
        throw new UnsupportedOperationException();
    }

    default EncoderContext encodeBoolean(boolean value) throws IOException {
        throw new UnsupportedOperationException();
    }

    default EncoderContext add(FieldDescriptor field, Object value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
