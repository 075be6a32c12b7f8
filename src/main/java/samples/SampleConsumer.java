/*
 * A single-method sink that receives a sample reader with a long position.
 */
package samples;

import util.ByteReader;

public interface SampleConsumer {
    void writeSample(long sampleIndex, ByteReader sample);
}
