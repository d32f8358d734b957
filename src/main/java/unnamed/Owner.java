/*
 * Holds one untyped service-holder reference, which callers set and read directly.
 */
package unnamed;

/** Stands in for play-services-measurement's activity-lifecycle callbacks owner (holds the service holder). */
public class Owner {
    public Object serviceHolder;
}
