/*
 * Decrypts a block-encrypted byte stream on the fly, on top of a 4 KiB buffered copy of the source
 * stream. fillBlock reads one block of 4 to 8 bytes, XORs it with one 64-bit word of a keystream
 * that RandomState advances once per transformed block, and then serves bytes from it; every read,
 * skip and available call goes through fillBlock. It reads one byte ahead so it can tell when a
 * block is the last one, and that block's final byte gives how many padding bytes to drop.
 * Decryption can cover only the first blocks of each repeating period. Reads run strictly forward,
 * and mark is not supported.
 */
package app.tango.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    private long[] keyStream;
    private final int blockSize;
    private final int encryptedBlocks;
    private final int period;
    private long[] keySchedule;
    private byte[] buffer;
    /**
     * 1-based position of the current block inside the period, used only when encryptedBlocks
     * differs from period.
     */
    private int counter = 1;
    private short keyIndex;
    private int position;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet; otherwise it holds the next raw
     * byte, or -1 at end of input.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int limit;

    public DecryptingInputStream(InputStream in, int keySeed, int scheduleSeed, short blockSizeHint, int scheduleSalt,
            int mask) throws IOException {
        this(in, keySeed, scheduleSeed, blockSizeHint, scheduleSalt, mask, 100, 100);
    }

    public DecryptingInputStream(InputStream in, int keySeed, int scheduleSeed, short blockSizeHint, int scheduleSalt,
            int mask, int encryptedBlocks, int period) throws IOException {
        super(new BufferedInputStream(in, 4 << 10));
        // Clamps to 4..8 so that the byte shifts in transformBlock stay within one long: a hint of
        // 2 gives 4, 16 gives 8, and 6 stays 6.
        blockSize = Math.min(Math.max(blockSizeHint, 4), 8);
        buffer = new byte[blockSize];
        keyStream = new long[4];
        keySchedule = new long[4];
        // Marking the buffer as used up makes the first read load a block.
        position = limit = blockSize;

        keyStream = RandomState.seed(keySeed ^ mask, blockSize ^ mask);
        keySchedule = RandomState.seed(scheduleSeed ^ mask, scheduleSalt ^ mask);

        this.encryptedBlocks = encryptedBlocks;
        this.period = period;
    }

    private void advanceCounter() {
        // With encryptedBlocks 30 and period 100, blocks 1 to 30 are decrypted, 31 to 100 pass
        // through unchanged, and then the cycle restarts at 1.
        counter = counter < period ? counter + 1 : 1;
    }

    private void transformBlock() {
        RandomState.update(keyStream, keySchedule, keyIndex);
        for (int j = 0; j < blockSize; j++) {
            // Byte j of the block is XORed with byte j of the keystream word, counting from the
            // lowest byte.
            buffer[j] = (byte) (buffer[j] ^ ((keyStream[keyIndex] >> j * 8) & 0xFF));
        }
        keyIndex = (short) ((keyIndex + 1) % 4);
    }

    @Override
    public int available() throws IOException {
        // Counts only the bytes left in the current block, and may block while the next block is
        // read.
        return fillBlock() - position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips byte by byte through read, so every skipped block still advances the keystream and
        // block counter.
        long i = 0;
        while (i < n && read() != -1) {
            i++;
        }
        return i;
    }

    @Override
    public int read() throws IOException {
        if (fillBlock() <= position) return -1;
        return buffer[position++] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            if (fillBlock() <= position) {
                // Returns i - off, the bytes copied so far: with off 0 and len 10, input ending at
                // i = 6 returns 6.
                return i == off ? -1 : len - (end - i);
            }
            b[i] = buffer[position++];
        }
        return len;
    }

    // Once the current block is used up, reads and decrypts the next one;
    // returns the number of valid bytes in the current block.
    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (position == blockSize) {
            buffer[0] = (byte) nextByte;
            // An empty source, or a lookahead of -1 at a block boundary, ends here with an
            // exception instead of returning -1.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int off = 1;
            int len;
            // Keeps reading until the block is full or the source returns 0 or -1.
            while (off < blockSize && (len = in.read(buffer, off, blockSize - off)) > 0) {
                off += len;
            }
            if (off < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            if (encryptedBlocks == period) {
                transformBlock();
            } else {
                if (counter <= encryptedBlocks) {
                    transformBlock();
                }
                advanceCounter();
            }
            nextByte = in.read();
            position = 0;
            // The pad count is taken from decrypted data, after the transform. With blockSize 8
            // and a last byte of 3, limit is 5.
            limit = nextByte < 0 ? blockSize - (buffer[blockSize - 1] & 0xFF) : blockSize;
        }
        return limit;
    }
}
