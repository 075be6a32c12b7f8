package app.rtsp;

/**
 * Handed in by the period's caller.
 */
public interface ChannelFactory {
}
