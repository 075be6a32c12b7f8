/*
 * Holds the load task for one track connection of the owning period: it builds a MultiCallback
 * carrying this holder and an OutputCallback on the given sample buffer, then joins both into a
 * DataLoadable.
 */
package app.rtsp;

import media.SampleBuffer;

public final class RtspConnectionHolder {
    public String name;
    public final RtspPeriod host;
    public final RtspTrack sourceInfo;
    public final DataLoadable loadable;

    public RtspConnectionHolder(RtspPeriod host, RtspTrack sourceInfo, int connectionIndex,
                                SampleBuffer allocator, ChannelFactory channelFactory) {
        this.host = host;
        this.sourceInfo = sourceInfo;
        // Kind 0 has no explicit case in MultiCallback, so this callback's dispatching methods
        // take their default branches.
        MultiCallback callback = new MultiCallback(0, this);
        OutputCallback output = new OutputCallback(host, allocator, 2, false);
        this.loadable = new DataLoadable(connectionIndex, sourceInfo, callback, output, channelFactory);
    }
}
