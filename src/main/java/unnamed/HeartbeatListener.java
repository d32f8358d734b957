package unnamed;

/** Stands in for firebase-common's HeartBeatConsumer. */
public interface HeartbeatListener {
}
