package unnamed;

/** Stands in for firebase-sessions' settings fetch job (a kotlinx JobSupport). */
public class ConfigFetchHelper extends JobHandle {
}
