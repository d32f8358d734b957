/*
 * Mutable ConfigCarrier holding one public Config field, with no other logic.
 */
package unnamed;

public final class ConfigBox implements ConfigCarrier {

    public Config config;
}
