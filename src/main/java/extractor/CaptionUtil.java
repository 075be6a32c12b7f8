/*
 * Gives each output its own copy of the unread range rather than the shared array. For position 1
 * over {1, 2, 3}, every output gets {2, 3} and the position ends at 3.
 */
package extractor;

import samples.SampleConsumer;
import util.ByteReader;

import java.util.Arrays;

public final class CaptionUtil {
    /**
     * Hands the unread bytes of the sample to every output, then marks them consumed.
     */
    public static void consume(long timeUs, ByteReader sample, SampleConsumer[] outputs) {
        for (SampleConsumer output : outputs) {
            output.writeSample(timeUs, new ByteReader(Arrays.copyOfRange(sample.data, sample.position, sample.data.length)));
        }
        sample.position = sample.data.length;
    }
}
