/*
 * Reports a night-mode state from one of two sources, fixed by the constructor used: mode 0
 * follows the system power-save setting, and mode 1 follows day and night at the device's last
 * known location. getState returns 2 for power save or night and 1 otherwise. getIntentFilter
 * names the broadcasts after which the state may change, and onChange asks the delegate to apply
 * night mode. A location-based twilight result is cached in the provider's TwilightState until its
 * nextUpdate time.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class PowerSaveOrTwilightMonitor extends NightModeMonitor {
    public final NightModeDelegate callback;
    /**
     * Holds a PowerManager in mode 0 and a BackendConfigProvider in mode 1; getState casts it to
     * match.
     */
    public final Object source;
    public final int mode;

    public PowerSaveOrTwilightMonitor(NightModeDelegate callback, Context context) {
        super(callback);
        this.mode = 0;
        this.callback = callback;
        // "power" is the power-manager system service name, looked up on the application context.
        source = context.getApplicationContext().getSystemService("power");
    }

    public PowerSaveOrTwilightMonitor(NightModeDelegate callback, BackendConfigProvider backendConfigProvider) {
        super(callback);
        this.mode = 1;
        this.callback = callback;
        source = backendConfigProvider;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        switch (mode) {
            case 0:
                IntentFilter powerSaveFilter = new IntentFilter();
                powerSaveFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return powerSaveFilter;
            default:
                // Time changes and the once-a-minute tick let the twilight state be rechecked as
                // the clock moves.
                IntentFilter timeFilter = new IntentFilter();
                timeFilter.addAction("android.intent.action.TIME_SET");
                timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                timeFilter.addAction("android.intent.action.TIME_TICK");
                return timeFilter;
        }
    }

    @Override
    public final int getState() {
        boolean isNight;
        if (mode != 0) {
            isNight = false;
            BackendConfigProvider backendConfigProvider = (BackendConfigProvider) source;
            TwilightState twilightState = (TwilightState) backendConfigProvider.twilightState;
            LocationManager locationManager = (LocationManager) backendConfigProvider.locationManager;
            // A cached answer is reused until nextUpdate passes, so location lookups are skipped
            // on most ticks.
            if (twilightState.nextUpdate > System.currentTimeMillis()) {
                isNight = twilightState.isNight;
            } else {
                Context context = (Context) backendConfigProvider.context;
                Location location = null;
                Location lastKnownLocation = null;
                // The network and GPS fixes are each read only when checkPermission returns 0 for
                // the matching permission and that provider is enabled. Any exception is logged
                // and leaves that fix null.
                if (ByteTextUtil.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    try {
                        if (locationManager.isProviderEnabled("network")) {
                            lastKnownLocation = locationManager.getLastKnownLocation("network");
                        }
                    } catch (Exception e) {
                        Log.d("TwilightManager", "Failed to get last known location", e);
                    }
                }
                if (ByteTextUtil.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    try {
                        if (locationManager.isProviderEnabled("gps")) {
                            location = locationManager.getLastKnownLocation("gps");
                        }
                    } catch (Exception e) {
                        Log.d("TwilightManager", "Failed to get last known location", e);
                    }
                }
                // prefer the newer of the two fixes
                if (location != null && lastKnownLocation != null ? location.getTime() > lastKnownLocation.getTime() : location != null) {
                    lastKnownLocation = location;
                }
                if (lastKnownLocation != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (TwilightCalculator.instance == null) {
                        TwilightCalculator.instance = new TwilightCalculator();
                    }
                    TwilightCalculator calculator = TwilightCalculator.instance;
                    // 86400000 ms is one day. The calculator runs for yesterday, today and
                    // tomorrow, and sunrise, sunset and state are read right after today's run.
                    long yesterday = currentTimeMillis - 86400000;
                    calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), yesterday);
                    calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis);
                    // A calculator state of 1 counts as night.
                    isNight = calculator.state == 1;
                    long sunrise = calculator.sunrise;
                    long sunset = calculator.sunset;
                    calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), 86400000 + currentTimeMillis);
                    long tomorrowSunrise = calculator.sunrise;
                    long nextUpdate = -1;
                    // When either time is -1, the next check is 12 hours (43200000 ms) away.
                    if (sunrise != nextUpdate && sunset != nextUpdate) {
                        // next update just after the coming sunrise or sunset
                        nextUpdate = currentTimeMillis > sunset ? 0 + tomorrowSunrise : currentTimeMillis > sunrise ? 0 + sunset : 0 + sunrise;
                        // One minute after the coming event; e.g. at 14:00 with sunrise at 06:00
                        // and sunset at 19:00, the time is past sunrise but not past sunset, so
                        // the next update is at 19:01.
                        nextUpdate += 60000;
                    } else {
                        nextUpdate = currentTimeMillis + 43200000;
                    }
                    // Only location-based results are cached; the clock fallback below is worked
                    // out again on each call.
                    twilightState.isNight = isNight;
                    twilightState.nextUpdate = nextUpdate;
                } else {
                    Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                    // Night runs from 22:00 through 05:59.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    isNight = hour < 6 || hour >= 22;
                }
            }
            // Twilight maps night to 2 and day to 1, the same way power save is mapped below.
            return !isNight ? 1 : 2;
        }
        // Mode 0: power save on gives 2 and off gives 1.
        return !PowerSaveCompat.isPowerSaveMode((PowerManager) source) ? 1 : 2;
    }

    @Override
    public final void onChange() {
        switch (mode) {
            case 0:
                // Both modes ask the delegate to reapply night mode, passing true.
                callback.applyNightMode(true);
                return;
            default:
                callback.applyNightMode(true);
                return;
        }
    }
}
