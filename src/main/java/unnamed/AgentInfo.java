package unnamed;

/** Stands in for firebase-common's UserAgentPublisher. */
public interface AgentInfo {
}
