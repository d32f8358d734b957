package unnamed;

/** Stands in for an unidentified library interface of BaseOptions. */
public interface SettingsContract {
}
