/*
 * Computes, for one time and place, that day's sunrise and sunset in epoch milliseconds and
 * whether the time falls in day or night, storing all three in fields that the caller reads after
 * calculate returns; each call overwrites the previous results.
 */
package unnamed;

/**
 * Stands in for appcompat's package-private TwilightCalculator: sunrise and sunset (ms) of the day of
 * a time at a place, and whether that time is night (state 1) or day (state 0).
 */
public final class TwilightCalculator {
    public static TwilightCalculator instance;

    public long sunset;
    public long sunrise;
    public int state;

    public void calculate(double latitude, double longitude, long time) {
        double daysSince2000 = (time - 946728000000L) / 86400000.0;
        double meanAnomaly = 6.24006 + daysSince2000 * 0.01720197;
        double trueAnomaly = meanAnomaly + 0.03341960 * Math.sin(meanAnomaly)
                + 3.49066e-4 * Math.sin(2 * meanAnomaly) + 5.236e-6 * Math.sin(3 * meanAnomaly);
        double solarLng = trueAnomaly + 1.796593063 + Math.PI;
        double arcLongitude = -longitude / 360;
        double n = Math.round(daysSince2000 - 9.0E-4 - arcLongitude);
        double solarTransitJ2000 = n + 9.0E-4 + arcLongitude + 0.0053 * Math.sin(meanAnomaly) - 0.0069 * Math.sin(2 * solarLng);
        double solarDec = Math.asin(Math.sin(solarLng) * Math.sin(0.4092797));
        double latRad = latitude * 0.0174532925;
        double cosHourAngle = (Math.sin(-0.10471976) - Math.sin(latRad) * Math.sin(solarDec)) / (Math.cos(latRad) * Math.cos(solarDec));
        // The sun stays below the threshold angle all day, so it is night throughout and there is
        // no sunrise or sunset, marked -1.
        if (cosHourAngle >= 1) {
            state = 1;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // The sun stays above the threshold all day, so it is day throughout, with the times again
        // -1.
        if (cosHourAngle <= -1) {
            state = 0;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // Half the day length as a fraction of a day: acos of 0 is π/2, giving 0.25, so sunrise
        // and sunset fall 6 hours either side of solar transit.
        double hourAngle = Math.acos(cosHourAngle) / (2 * Math.PI);
        sunset = Math.round((solarTransitJ2000 + hourAngle) * 86400000) + 946728000000L;
        sunrise = Math.round((solarTransitJ2000 - hourAngle) * 86400000) + 946728000000L;
        // Day only strictly between sunrise and sunset; a time exactly at either one counts as
        // night.
        state = sunrise < time && sunset > time ? 0 : 1;
    }
}
