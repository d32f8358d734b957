/*
 * Message type with an int version and two string fields. Its generic operations all go through
 * dispatchMethod, where an operation number, mapped through DispatchTable.actions, selects a new
 * instance, a MessageBuilder, message info, the shared default instance or a lazily created
 * parser.
 */
package unnamed;

public final class ConfigMessage
		extends GeneratedMessageLite {
	private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
	private int version_;
	private String key_ = "";
	private String value_ = "";
	private static volatile MessageParser parser;

	// Dispatches the generated-message operations by their index.
	@Override
	public final Object dispatchMethod(int discriminator) {
		// Operation numbers start at 1, so discriminator 1 reads actions[0]. A number past the end
		// of the table throws ArrayIndexOutOfBoundsException.
		switch (DispatchTable.actions[discriminator - 1]) {
			case 1: {
				return new ConfigMessage();
			}
			case 2: {
				return new MessageBuilder(DEFAULT_INSTANCE);
			}
			case 3: {
				java.lang.Object[] objs = new java.lang.Object[]{"", "", ""};
				return newMessageInfo(DEFAULT_INSTANCE, "", objs);
			}
			case 4: {
				return DEFAULT_INSTANCE;
			}
			case 5: {
				// Double-checked locking: the volatile read skips the lock once a parser exists,
				// and the second check inside the lock keeps racing threads to one parser.
				MessageParser instance = parser;
				if (instance == null) {
					synchronized (ConfigMessage.class) {
						instance = parser;
						if (instance == null) {
							instance = new DefaultMessageParser();
							parser = instance;
						}
					}
				}

				return instance;
			}
			case 6:
				return Byte.valueOf((byte) 1);
			case 7:
				break;
			default:
				Unreachable.fail();
				break;
		}
		// Action 7 leaves the switch and ends here with null.
		return null;
	}

	static {
		registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
	}
}
