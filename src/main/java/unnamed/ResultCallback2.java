package unnamed;

/**
 * Single-method callback that receives a ComponentProvider, so a lambda can implement it.
 */
public interface ResultCallback2 {
    void onResult(ComponentProvider result);
}
