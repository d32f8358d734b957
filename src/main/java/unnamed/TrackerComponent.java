package unnamed;

/** Stands in for play-services-measurement's component base of the tracker and the report sender. */
public class TrackerComponent {
}
