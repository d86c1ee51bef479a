/*
 * Holds a payload with three long values, exposes the payload through Provider.get, and compares
 * and hashes by all four fields. The static dispatch method picks hashing, equality, payload
 * access or arithmetic on the longs from the sum of two int selectors, and always casts args[0] to
 * Credential. A separate static counter hands out a cached random int.
 */
package app.tango.core;

import java.util.Random;

public final class Credential implements Provider {

  public static int noiseCalls;

  public static int noiseValue;

  public final long left;

  public final long right;

  private final Object payload;

  private long tag;

  public Credential(Object payload, long left, long right, long tag) {
    this.payload = payload;
    this.left = left;
    this.right = right;
    this.tag = tag;
  }

  // Returns a random value that is only refreshed once every 8935992 calls.
  public static int nextNoise() {
    int calls = noiseCalls;
    noiseCalls = calls + 1;
    // On the first call calls is 0, so a value is drawn and then reused until the count reaches
    // the next multiple.
    if (calls % 8935992 != 0) {
      return noiseValue;
    }
    // nextInt with this bound returns 0 up to one less than the bound.
    return noiseValue = new Random().nextInt(1493033954);
  }

  /**
   * Runs the operation chosen by selectorLow + selectorHigh on args; the other int arguments are
   * ignored.
   */
  public static Object dispatch(int selectorLow, int noiseA, int noiseB, int selectorHigh, int noiseC,
      Object[] args, int noiseD) {
    // Sums 1 to 5 choose the cases below; any other sum, including 0 or a negative one, falls
    // through to the equality test against args[1].
    switch (selectorLow + selectorHigh) {
      case 1:
        return ((Credential) args[0]).hashCode();
      case 2: {
        Credential credential = (Credential) args[0];
        long value = ((Number) args[1]).longValue();
        // Example: left 10, args[1] 3 and tag 5 give 12, returned as a boxed Long.
        return credential.left - value + credential.tag;
      }
      case 3: {
        Credential credential = (Credential) args[0];
        long value = ((Number) args[1]).longValue();
        // Same sum as case 4, reduced to whether it is positive; long overflow wraps before the
        // comparison.
        return credential.left - value + credential.right > 0L;
      }
      case 4: {
        Credential credential = (Credential) args[0];
        long value = ((Number) args[1]).longValue();
        return credential.left - value + credential.right;
      }
      case 5:
        return ((Credential) args[0]).payload;
      default:
        return ((Credential) args[0]).equals(args[1]);
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // The class is final, so this rejects only null and other types.
    if (other == null || getClass() != other.getClass()) return false;
    Credential credential = (Credential) other;
    if (left != credential.left) return false;
    if (right != credential.right) return false;
    if (tag != credential.tag) return false;
    // payload is compared last and must not be null here, or this throws NullPointerException.
    return payload.equals(credential.payload);
  }

  @Override
  public final int hashCode() {
    // Uses the same four fields as equals, so equal credentials hash alike; a null payload throws
    // here.
    int result = payload.hashCode();
    result = 31 * result + Long.hashCode(left);
    result = 31 * result + Long.hashCode(right);
    result = 31 * result + Long.hashCode(tag);
    return result;
  }

  @Override
  public final Object get() {
    return payload;
  }
}
