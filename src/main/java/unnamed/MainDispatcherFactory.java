package unnamed;

/** Stands in for kotlinx-coroutines-android's AndroidDispatcherFactory (the only main dispatcher factory). */
public final class MainDispatcherFactory {
}
