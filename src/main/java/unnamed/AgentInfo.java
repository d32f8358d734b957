package unnamed;

// created by fm for MultiRoleHandler (firebase-common's UserAgentPublisher)
public interface AgentInfo {
}
