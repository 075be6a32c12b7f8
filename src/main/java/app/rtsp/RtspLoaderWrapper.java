/*
 * Gathers one track's loader thread, a sample buffer drawn from the owner's buffer pool and the
 * connection holder built on that buffer. release cancels the holder's load once and asks the
 * owning period to update its loading state.
 */
package app.rtsp;

import media.SampleBuffer;
import upstream.Loader;

public final class RtspLoaderWrapper {
    public final SampleBuffer allocator;
    public final Loader loaderThread;
    public final RtspConnectionHolder connection;
    public boolean released;
    public boolean pending;
    public final RtspPeriod owner;

    public RtspLoaderWrapper(RtspPeriod owner, RtspTrack sourceInfo, int connectionIndex, ChannelFactory channelFactory) {
        this.owner = owner;
        // The connection index in the thread name tells the loaders of different connections
        // apart.
        this.loaderThread = new Loader("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper " + connectionIndex);
        SampleBuffer allocator = new SampleBuffer(owner.bufferPool, null, null);
        this.allocator = allocator;
        this.connection = new RtspConnectionHolder(owner, sourceInfo, connectionIndex, allocator, channelFactory);
        // The owner's format listener is attached after the holder has received this buffer.
        allocator.formatListener = owner.formatListener;
    }

    public final void release() {
        // The released guard makes repeat calls no-ops, so the load is cancelled and the owner
        // notified only once.
        if (this.released) {
            return;
        }
        this.connection.loadable.canceled = true;
        // released is set before updateLoading runs, so a call back into release from the owner
        // returns early.
        this.released = true;
        RtspPeriod.updateLoading(this.owner);
    }
}
