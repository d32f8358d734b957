/*
 * Declares a single freeze operation that returns a Freezable.
 */
package unnamed;

public interface Freezable {
   Freezable freeze();
}
