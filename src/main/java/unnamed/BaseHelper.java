package unnamed;

/** Stands in for an unidentified library base class of BaseOptions. */
public abstract class BaseHelper {
}
