/*
 * Holds one mutable AppConfig reference, which stays null until assigned.
 */
package unnamed;

public final class ConfigHolder2 {
    public AppConfig config;
}
