/*
 * Holds the measurement service; service is null until it is assigned.
 */
package unnamed;

/** Stands in for play-services-measurement's client (zzdf) holding the bound measurement service. */
public class AdServiceHolder {
    public AdService service;
}
