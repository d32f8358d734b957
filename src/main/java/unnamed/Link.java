package unnamed;

/** Stands in for kotlin's CoroutineContext as R8 merged its roles (ChainLink's chain, ConfigKey's key). */
public interface Link {
}
