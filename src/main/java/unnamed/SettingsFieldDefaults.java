/*
 * Exposes two verifiers as constants: KIND_VERIFIER reuses the shared TypeVerifier.INSTANCE, while
 * STATE_VERIFIER is a separate new instance.
 */
package unnamed;

/** Stands in for the generated protobuf-lite enum verifiers of ConfigMessage2. */
public final class SettingsFieldDefaults {
    public static final TypeVerifier KIND_VERIFIER = TypeVerifier.INSTANCE;
    public static final TypeVerifier STATE_VERIFIER = new TypeVerifier();
}
