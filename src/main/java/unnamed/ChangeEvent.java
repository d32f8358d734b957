/*
 * Carries only the object that raised a change, which EventObject stores as its source.
 */
package unnamed;

import java.util.EventObject;

public final class ChangeEvent extends EventObject {
    public ChangeEvent(Object source) {
        super(source);
    }
}
