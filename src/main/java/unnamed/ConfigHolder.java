/*
 * Plain mutable holder for one Config reference, with no behavior.
 */
package unnamed;

public final class ConfigHolder {
    public Config config;
}
