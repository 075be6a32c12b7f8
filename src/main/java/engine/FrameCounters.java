/*
 * A mutable pair of dropped and rendered frame counts, both starting at zero.
 */
package engine;

public final class FrameCounters {
    public int droppedFrames;
    public int renderedFrames;
}
