package unnamed;

// created by fm for MultiRoleHandler (firebase-common's HeartBeatConsumer)
public interface HeartbeatListener {
}
