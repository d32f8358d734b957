package unnamed;

/** Stands in for an unidentified library base class of ChannelState. */
public abstract class Session {
}
