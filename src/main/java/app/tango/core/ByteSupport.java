/*
 * Byte helpers behind ByteCodec, chosen by the sum of the call's code pair (the other arguments
 * are noise): 6 lists the bytes of a byte[], 3 lists the eight bits of a byte (highest first),
 * 4 joins an Iterable of byte[] into one array, 5 packs a byte[][] as length-prefixed parts.
 */
package app.tango.core;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class ByteSupport {
    private ByteSupport() {}

    static Object dispatch(int noise1, int noise2, int code, int noise3, int noise4, Object[] args, int codeOffset) {
        switch (code + codeOffset) {
            case 6: {
                List<Byte> bytes = new ArrayList<>();
                for (byte b : (byte[]) args[0]) {
                    bytes.add(b);
                }
                return bytes;
            }
            case 3: {
                byte value = (Byte) args[0];
                List<Boolean> bits = new ArrayList<>(8);
                for (int bit = 7; bit >= 0; bit--) {
                    bits.add(((value >> bit) & 1) != 0);
                }
                return bits;
            }
            case 4: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (Object part : (Iterable) args[0]) {
                    byte[] bytes = (byte[]) part;
                    out.write(bytes, 0, bytes.length);
                }
                return out.toByteArray();
            }
            case 5: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] part : (byte[][]) args[0]) {
                    out.write(ByteBuffer.allocate(4).putInt(part.length).array(), 0, 4);
                    out.write(part, 0, part.length);
                }
                return out.toByteArray();
            }
            default:
                throw new IllegalArgumentException("ByteSupport: no operation " + (code + codeOffset));
        }
    }
}
