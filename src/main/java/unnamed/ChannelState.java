/*
 * Session subtype that adds a mutable SessionState reference.
 */
package unnamed;

public final class ChannelState extends Session {
    public SessionState session;
}
