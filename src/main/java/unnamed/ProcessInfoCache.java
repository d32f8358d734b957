/*
 * isMainProcess is boxed, so it starts null; the logger is created with the cache, and getLogger
 * returns the field.
 */
package unnamed;

/** Stands in for play-services-measurement's main-process check cache. */
public class ProcessInfoCache {
    public Boolean isMainProcess;
    public Object appComponent;
    public Logger2 logger = new Logger2();

    public Logger2 getLogger() {
        return logger;
    }
}
