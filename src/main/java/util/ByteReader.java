/*
 * Pairs a byte array with a read position that starts at zero.
 */
package util;

public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }
}
