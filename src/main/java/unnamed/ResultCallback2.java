/*
 * Single-method callback that receives a ConfigResult through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ConfigResult result);
}
