/*
 * Checks that RtspPeriod wires one wrapper per track to the period's shared pool and format
 * listener, and that loadingFinished turns true only once every wrapper is released.
 */
package app.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RtspPeriodTest {
    private final Consumer formatListener = item -> { };
    private final RtspPeriod period =
            new RtspPeriod(Arrays.asList(new RtspTrack(), new RtspTrack()), null, formatListener);

    private RtspLoaderWrapper wrapper(int index) {
        return (RtspLoaderWrapper) period.wrappers.get(index);
    }

    @Test
    public void makesOneWrapperPerTrack() {
        assertEquals(2, period.wrappers.size());
        for (int index = 0; index < 2; index++) {
            RtspLoaderWrapper wrapper = wrapper(index);
            // The thread name ends with the wrapper's track index.
            assertEquals("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper " + index, wrapper.loaderThread.threadName);
            assertSame(period.bufferPool, wrapper.allocator.pool);
            assertSame(formatListener, wrapper.allocator.formatListener);
            // The loadable's connection index also matches the track's position.
            assertEquals(index, wrapper.connection.loadable.connectionIndex);
        }
    }

    @Test
    public void loadingFinishesOnceEveryWrapperIsReleased() {
        wrapper(0).release();
        assertTrue(wrapper(0).connection.loadable.canceled);
        assertTrue(wrapper(0).released);
        // Releasing one of two wrappers is not enough.
        assertFalse(period.loadingFinished);

        // A second release returns before updating the period again.
        period.loadingFinished = true;
        // If this repeat release recomputed the flag, it would fall back to false.
        wrapper(0).release();
        assertTrue(period.loadingFinished);
        // Restores the real state before the last wrapper is released.
        period.loadingFinished = false;

        wrapper(1).release();
        // The last release finishes loading for the whole period.
        assertTrue(period.loadingFinished);
    }
}
