package unnamed;

/** Stands in for an unidentified library configuration held by ConfigHolder and ConfigBox. */
public class Config {
}
