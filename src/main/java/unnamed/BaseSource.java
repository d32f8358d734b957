package unnamed;

/** Stands in for an unidentified library marker interface extended by ConfigurableSource. */
public interface BaseSource {
}
