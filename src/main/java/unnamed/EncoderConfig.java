package unnamed;

/** Stands in for firebase-encoders' EncoderConfig (register an encoder for a type). */
public interface EncoderConfig {
    EncoderConfig register(Class type, gp0 encoder);
}
