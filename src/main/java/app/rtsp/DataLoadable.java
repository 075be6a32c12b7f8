/*
 * Bundles a track, its connection index, callback, output and channel factory, all fixed. The only
 * mutable field is canceled, which RtspPeriodTest expects a wrapper's release to set.
 */
package app.rtsp;

public final class DataLoadable {
    public final int connectionIndex;
    public final RtspTrack track;
    public final MultiCallback callback;
    public final OutputCallback output;
    public final ChannelFactory channelFactory;
    public boolean canceled;

    public DataLoadable(int connectionIndex, RtspTrack track, MultiCallback callback, OutputCallback output,
                        ChannelFactory channelFactory) {
        this.connectionIndex = connectionIndex;
        this.track = track;
        this.callback = callback;
        this.output = output;
        this.channelFactory = channelFactory;
    }
}
