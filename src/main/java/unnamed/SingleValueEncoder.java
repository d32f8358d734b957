package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class SingleValueEncoder implements EncoderContext {

    public boolean hasValue;

    public ObjectEncoder2 objectEncoder;

    public boolean inlineValues;

    public EncoderRegistry encoder;

    @Override
    public final EncoderContext encodeString(final String value) throws IOException {
        if (this.hasValue)
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        this.hasValue = true;

        this.encoder.encodeString(this.objectEncoder, value, this.inlineValues);
        return this;
    }

    @Override
    public final EncoderContext encodeBoolean(final boolean value) throws IOException {
        if (this.hasValue)
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        this.hasValue = true;

        this.encoder.encodeInt(this.objectEncoder, value ? 1 : 0, this.inlineValues);
        return this;
    }
}
