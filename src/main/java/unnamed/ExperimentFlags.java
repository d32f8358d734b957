/*
 * Answers flag queries by reading the flag itself, without consulting appId; publishFlag defaults
 * to false.
 */
package unnamed;

/** Stands in for play-services-measurement's config flags (zzag): isEnabled(appId, flag). */
public class ExperimentFlags {
    public static final BooleanFlag publishFlag = new BooleanFlag("measurement.service.publish", false);

    public boolean isEnabled(String appId, BooleanFlag flag) {
        return flag.read();
    }
}
