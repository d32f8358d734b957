package unnamed;

/** Stands in for play-services-measurement's component base of the timed tasks. */
public class ServiceComponent {
}
