/*
 * An immutable pair of a microsecond time and a byte array, which is stored as given.
 */
package subtitle;

public final class SubtitleSample {
    public final long timeUs;
    public final byte[] data;

    public SubtitleSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
