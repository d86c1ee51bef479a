/*
 * Converts between ints and little-endian runs of four bytes: one int, a block of exactly eight,
 * or a counted range into an existing array. The conversions are private and reached only through
 * dispatch, which picks one from the sum of two int selectors and reads its operands by position
 * from an Object array. Offsets are checked only by the arrays themselves.
 */
package app.tango.core;

public abstract class ByteDecoder {

  // Reads eight consecutive little-endian ints starting at srcPos.
  private static int[] unpackInts(byte[] src, int srcPos) {
    // Always eight ints, so src needs 32 bytes from srcPos.
    int[] dst = new int[8];
    for (int i = 0; i < dst.length; i++) {
      dst[i] = unpackInt(src, srcPos);
      srcPos += 4;
    }
    return dst;
  }

  // Reads count little-endian ints starting at srcPos into dst from dstPos on.
  private static void unpackIntsInto(byte[] src, int srcPos, int[] dst, int dstPos, int count) {
    for (int i = 0; i < count; i++) {
      dst[dstPos + i] = unpackInt(src, srcPos);
      srcPos += 4;
    }
  }

  private static void packInts(int[] src, byte[] dst, int dstPos) {
    // Each int fills four bytes, so dst needs 4 * src.length bytes from dstPos.
    int dstpos = dstPos;
    for (int i = 0; i < src.length; i++) {
      packInt(src[i], dst, dstpos);
      dstpos += 4;
    }
  }

  private static void packInt(int src, byte[] dst, int dstPos) {
    // The byte cast keeps the low eight bits; 0x12345678 is written as 78 56 34 12.
    dst[dstPos] = (byte) src;
    dst[dstPos + 1] = (byte) (src >>> 8);
    dst[dstPos + 2] = (byte) (src >>> 16);
    dst[dstPos + 3] = (byte) (src >>> 24);
  }

  private static int unpackInt(byte[] src, int srcPos) {
    // The lower three bytes are masked to stop sign extension; the top byte needs no mask because
    // the shift by 24 drops its extended bits.
    return (src[srcPos] & 0xff)
        | (src[srcPos + 1] & 0xff) << 8
        | (src[srcPos + 2] & 0xff) << 16
        | src[srcPos + 3] << 24;
  }

  /**
   * Runs the operation chosen by selectorLow + selectorHigh on data; the other int arguments are
   * ignored.
   */
  public static Object dispatch(int noiseA, Object[] data, int noiseB, int noiseC, int selectorLow,
      int noiseD, int selectorHigh) {
    // Sums 1 to 4 pick the single or block conversions; every other sum packs a whole int array,
    // and the writers return null.
    switch (selectorLow + selectorHigh) {
      case 1:
        return unpackInt((byte[]) data[0], ((Number) data[1]).intValue());
      case 2:
        packInt(((Number) data[0]).intValue(), (byte[]) data[1], ((Number) data[2]).intValue());
        return null;
      case 3:
        return unpackInts((byte[]) data[0], ((Number) data[1]).intValue());
      case 4:
        // Operands are source, source offset, target, target offset and count.
        unpackIntsInto((byte[]) data[0], ((Number) data[1]).intValue(), (int[]) data[2],
            ((Number) data[3]).intValue(), ((Number) data[4]).intValue());
        return null;
      default:
        packInts((int[]) data[0], (byte[]) data[1], ((Number) data[2]).intValue());
        return null;
    }
  }
}
