/*
 * Looks up WorkSource's public add(int) and add(int, String) methods once, when the class loads,
 * leaving a field null when its method can't be found.
 */
package unnamed;

import android.os.WorkSource;
import java.lang.reflect.Method;

/** Stands in for play-services-basement's WorkSourceUtil (the WorkSource add methods found by reflection). */
public final class WorkSourceUtil {
    public static final Method sourceMethod = find("add", int.class);
    public static final Method sourceMethodWithName = find("add", int.class, String.class);

    private static Method find(String name, Class<?>... types) {
        try {
            return WorkSource.class.getMethod(name, types);
        } catch (Exception e) {
            return null;
        }
    }
}
