/*
 * Builder for a GeneratedMessageLite that passes the message unchanged to ChildBuilder.
 */
package unnamed;

public final class LiteBuilder
		extends ChildBuilder {
	public LiteBuilder(GeneratedMessageLite message) {
		super(message);
	}
}
