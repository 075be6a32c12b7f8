/*
 * Keeps subtitle samples in a list and writes individual ones to one track consumer.
 */
package subtitle;

import samples.SampleConsumer;
import util.ByteReader;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleReader {
    public final List samples = new ArrayList();
    // Long.MIN_VALUE + 1 marks an unset seek time.
    public long seekTimeUs = -9223372036854775807L;
    public final SampleConsumer track;

    public SubtitleReader(SampleConsumer track) {
        this.track = track;
    }

    public void output(SubtitleSample sample) {
        // A fresh reader starts at position 0, so the consumer sees every byte of the sample.
        this.track.writeSample(sample.timeUs, new ByteReader(sample.data));
    }
}
