package unnamed;

/** Stands in for an unidentified library interface of ConfigBox. */
public interface ConfigCarrier {
}
