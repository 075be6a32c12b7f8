/*
 * Holds a buffer pool, a drm object and an events object, all fixed. Its formatListener stays null
 * until assigned.
 */
package media;

import memory.BufferPool;
import util.Consumer;

public final class SampleBuffer {
    public final BufferPool pool;
    public final Object drm;
    public final Object events;
    public Consumer formatListener;

    public SampleBuffer(BufferPool pool, Object drm, Object events) {
        this.pool = pool;
        this.drm = drm;
        this.events = events;
    }
}
