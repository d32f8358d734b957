/*
 * Declares a List that can also return a List of elements, an ExtendedList view and an object by
 * index.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    List elements();

    ExtendedList view();

    Object getObject(int index);
}
