package unnamed;

/** The state a PendingState holds. */
public class ChangeState {
}
