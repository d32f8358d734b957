/*
 * A mutable record filled in field by field; the fields start at 0, null and false.
 */
package unnamed;

/** The operating system of a crash report: platform, version, build version, jailbroken. */
public final class DeviceInfo {
    public int platform;
    public String version;
    public String buildVersion;
    public boolean isJailbroken;
}
