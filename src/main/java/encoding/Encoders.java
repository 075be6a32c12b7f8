/*
 * Serialises cues with DataOutputStream: the duration as eight big-endian bytes, the count as
 * four, then each cue's String.valueOf text as length-prefixed modified UTF-8.
 */
package encoding;

import collections.FixedList;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Encoders {
    /**
     * The duration, the cue count, then each cue as UTF text.
     */
    public static byte[] encodeCues(long durationUs, FixedList cues) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        try {
            output.writeLong(durationUs);
            output.writeInt(cues.size());
            for (Object cue : cues) {
                output.writeUTF(String.valueOf(cue));
            }
        } catch (IOException e) {
            // writeUTF throws when one cue encodes to more than 65535 bytes; that exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
