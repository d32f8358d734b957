package unnamed;

/** Stands in for play-services-measurement's screen record. */
public class ReportRecord {
}
