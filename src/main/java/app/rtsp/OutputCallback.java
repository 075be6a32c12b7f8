/*
 * Bundles the owning period, the sample buffer it feeds, an int kind and a flag, all fixed at
 * construction.
 */
package app.rtsp;

import media.SampleBuffer;

public final class OutputCallback {
    public final RtspPeriod period;
    public final SampleBuffer buffer;
    public final int kind;
    public final boolean flag;

    public OutputCallback(RtspPeriod period, SampleBuffer buffer, int kind, boolean flag) {
        this.period = period;
        this.buffer = buffer;
        this.kind = kind;
        this.flag = flag;
    }
}
