package unnamed;

/** Stands in for an unidentified library target held by IndexedTarget. */
public class Target {
}
