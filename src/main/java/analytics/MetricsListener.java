/*
 * Mutable counters for error type, dropped frames and played frames, plus one pending
 * PlaybackError that starts null.
 */
package analytics;

import player.PlaybackError;

public final class MetricsListener {
    public int errorType;
    public int droppedFrames;
    public int playedFrames;
    public PlaybackError pendingError;
}
