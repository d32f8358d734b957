package unnamed;

/** Stands in for an unidentified library base class of BaseRequest. */
public abstract class ExceptionUtils {
}
