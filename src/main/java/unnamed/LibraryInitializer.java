package unnamed;

/**
 * Its static block runs once, when this class is first initialized.
 */
public final class LibraryInitializer implements MessageParser {
    static {
        // Reading the field makes sure the registry class is initialized.
        SharedRegistry instance = SharedRegistry.INSTANCE;
    }
}
