/*
 * Base class whose equality, hash and text come only from its extras map. Map equality ignores
 * order, so two instances holding the same entries inserted in a different order compare equal.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CreationExtras) {
            return extras.equals(((CreationExtras) obj).extras);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }
}
