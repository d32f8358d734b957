package unnamed;

/** Stands in for firebase-encoders' EncoderConfig (register an encoder for a type). */
public interface EncoderRegistry2 {
    EncoderRegistry2 register(Class type, gp0 encoder);
}
