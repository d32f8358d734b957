/*
 * Keeps a strong reference to each snackbar callback from show until onDismissed, then runs
 * Material's real method for each call, so queueing and timing stay as in the library.
 */
package sic.nzb.app;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Material's SnackbarManager holds a snackbar that waits for the shown one to leave only weakly:
 * a garbage collection in that wait drops it. Under the tests it holds each snackbar until the
 * snackbar is dismissed, so what a test sees does not hang on when the JVM collects.
 */
@Implements(className = ShadowSnackbarManager.MANAGER, isInAndroidSdk = false)
public class ShadowSnackbarManager {
    static final String MANAGER = "com.google.android.material.snackbar.SnackbarManager";
    /**
     * One entry is added per show call and one removed per onDismissed, matched by equals; a
     * callback shown twice stays held until it is dismissed twice.
     */
    private final List<Object> waiting = new ArrayList<>();

    @RealObject Object manager;

    @Implementation
    protected void show(int duration, @ClassName(MANAGER + "$Callback") Object callback) throws ClassNotFoundException {
        waiting.add(callback);
        // directlyOn calls the real SnackbarManager method on the same object, bypassing this
        // shadow, so the library's own queueing still happens.
        Shadow.directlyOn(manager, MANAGER, "show", ClassParameter.from(int.class, duration), ClassParameter.from(callbackType(), callback));
    }

    @Implementation
    protected void onDismissed(@ClassName(MANAGER + "$Callback") Object callback) throws ClassNotFoundException {
        waiting.remove(callback);
        Shadow.directlyOn(manager, MANAGER, "onDismissed", ClassParameter.from(callbackType(), callback));
    }

    private Class<?> callbackType() throws ClassNotFoundException {
        // Loaded through the real object's class loader without initialising it, so the parameter
        // type is the same Class that Robolectric instrumented and not a copy from another loader.
        return Class.forName(MANAGER + "$Callback", false, manager.getClass().getClassLoader());
    }
}
