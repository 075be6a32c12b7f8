/*
 * Builds one loader wrapper per track, passing each the period itself, the track, its list
 * position and the shared channel factory. updateLoading then recomputes loadingFinished from the
 * wrappers' released flags.
 */
package app.rtsp;

import memory.BufferPool;
import util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one RtspLoaderWrapper per track.
 */
public final class RtspPeriod {
    public final BufferPool bufferPool = new BufferPool();
    public final Consumer formatListener;
    public final List wrappers;
    public boolean loadingFinished;

    public RtspPeriod(List tracks, ChannelFactory channelFactory, Consumer formatListener) {
        // Set before the wrappers are made: each wrapper reads it.
        this.formatListener = formatListener;
        List wrappers = new ArrayList();
        for (int index = 0; index < tracks.size(); index++) {
            wrappers.add(new RtspLoaderWrapper(this, (RtspTrack) tracks.get(index), index, channelFactory));
        }
        this.wrappers = wrappers;
    }

    /**
     * Loading is finished once every wrapper of the period is released.
     */
    static void updateLoading(RtspPeriod period) {
        // Starts true, so a period with no tracks counts as finished, and any one unreleased
        // wrapper turns it false.
        boolean finished = true;
        for (Object wrapper : period.wrappers) {
            finished &= ((RtspLoaderWrapper) wrapper).released;
        }
        period.loadingFinished = finished;
    }
}
