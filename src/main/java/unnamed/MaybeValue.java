/*
 * Serializable holder whose subclasses report a value and whether one is present.
 */
package unnamed;

import java.io.Serializable;

public abstract class MaybeValue implements Serializable {
    public abstract Object getValue();

    public abstract boolean isPresent();
}
