package unnamed;

/** Stands in for androidx-activity's ActivityResultContract as a registry entry holds it. */
public class ResultContract {
}
