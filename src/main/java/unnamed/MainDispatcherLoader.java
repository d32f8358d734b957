/*
 * Builds the single main-thread dispatcher once, during class initialisation, from a fixed factory
 * list and the main looper. It fails through Preconditions2 when no factory is found or the main
 * looper is missing.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {

    public static final MainDispatcher mainDispatcher = loadMainDispatcher();

    private static MainDispatcher loadMainDispatcher() {
        // Reading the field makes sure CoroutineConfig is initialised first.
        final int k = CoroutineConfig.value;
        MainDispatcherFactory factory = null;

        String fastLoader = null;
        // A SecurityException while reading the property is ignored and leaves it null.
        try {
            fastLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            ;
        }

        if (fastLoader != null) {
            Boolean.parseBoolean(fastLoader);
        }

        Iterator iterator;
        try {
            // The list holds one MainDispatcherFactory, and any failure while building it becomes
            // a ServiceConfigurationError.
            iterator = Arrays.asList(new MainDispatcherFactory[]{new MainDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Iterable iterable = IteratorUtils.toIterable(IteratorUtils.toList(iterator));

        Iterator factories = iterable.iterator();
        if (factories.hasNext()) {
            factory = (MainDispatcherFactory) factories.next();
            // All factories share one priority, so the first one is kept.
            while (factories.hasNext()) {
                factories.next();
            }
        }

        if (factory != null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                // The dispatcher posts work to a Handler on the main looper.
                return new MainDispatcher(HandlerFactory.createHandler(looper), false);
            } else {
                Preconditions2.fail("The main looper is not available");
                return null;
            }
        } else {
            Preconditions2.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                    "and ensure it has the same version as 'kotlinx-coroutines-core'");
            return null;
        }
    }
}
