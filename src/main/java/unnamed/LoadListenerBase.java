package unnamed;

/** Stands in for an unidentified library listener interface extended by NzbLoadListener. */
public interface LoadListenerBase {
}
