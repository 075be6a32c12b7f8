/*
 * Holds a fixed array of SampleConsumer outputs, stored as given.
 */
package reader;

import samples.SampleConsumer;

public final class NalReader {
    public final SampleConsumer[] outputs;

    public NalReader(SampleConsumer[] outputs) {
        this.outputs = outputs;
    }
}
