package unnamed;

/** Stands in for an unidentified library configuration type held by ArgBundle. */
public class ArgConfig {
}
