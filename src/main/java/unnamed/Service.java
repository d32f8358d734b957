package unnamed;

/** Stands in for the play-services AIDL service interface RemoteServiceProxy implements. */
public interface Service {
}
