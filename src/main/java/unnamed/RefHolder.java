package unnamed;

/** Stands in for a value CoroutineState keeps across suspension. */
public class RefHolder {
}
