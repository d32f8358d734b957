package unnamed;

/** Stands in for the event records of play-services-measurement and firebase-datatransport (R8 merged the name). */
public class EventRecord {
}
