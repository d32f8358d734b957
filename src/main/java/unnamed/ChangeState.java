package unnamed;

// created by lib for PendingState (R8-merged; others add their members)
public class ChangeState {
}
