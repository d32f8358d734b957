package unnamed;

/** Stands in for play-services-measurement's service connection context of ServiceTimeoutTask. */
public interface ServiceContext2 extends ServiceContext {
}
