/*
 * Holds an integer limit and an enabled flag. check evaluates an integer expression over its
 * arguments to choose between returning the flag and, through readLimit, the limit, while
 * getMaxMemory separately caches the runtime's maximum heap size.
 */
package app.tango.core;

public final class MemoryLimit {
   private static int counter;
   private static int counterNext = 1;
   /**
    * Public and writable, so outside code can set callCount to a multiple of 8223907 to force a
    * fresh read on the next call.
    */
   public static int callCount;
   public static int cachedMaxMemory;
   private final int value;
   private final boolean enabled;

   public MemoryLimit(int value, boolean enabled) {
      this.value = value;
      this.enabled = enabled;
   }

   // Returns the runtime's maximum heap size, re-reading it only once every 8223907 calls
   public static int getMaxMemory() {
      int count = callCount;
      int remainder = count % 8223907;
      callCount = count + 1;
      if (remainder != 0) {
         return cachedMaxMemory;
      }
      // The int cast keeps only the low 32 bits, so a maximum above Integer.MAX_VALUE wraps.
      return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
   }

   // Returns the flag of args[0] unless the computed expression equals 1, in which case its value is returned
   public static Object check(int x, int mask, int y, int z, int w, Object[] args, int key) {
      int notKey = ~key;
      int notMask = ~mask;
      int mixed = ~(~x | notKey) | ~(notMask | x) | ~(key | x);
      int keyOrX = notKey | x;
      int combined = notMask | keyOrX;
      int sum = key + x + z + -1542968645 * y + 1789173782 * w;
      int sumSquared = sum * sum;
      int poly = key * -930071408 + 1959937684 + x * -930070194 + mixed * 607 + keyOrX * -1214 + combined * 607 + z * -930070801
            + y * 1059663509 + w * -1428764534 + sumSquared * 484573184;
      if (1553370224 * key + 752877568 + -368479342 * x + mixed * 1186558865 + 1921849566 * keyOrX + 1186558865 * combined
            + -1555038208 * z + 1802502144 * y + 148897792 * w + 289275904 * sumSquared + poly * poly * 411172864 != 1) {
         MemoryLimit target = (MemoryLimit) args[0];
         int next = (counter + 39) % 128;
         counterNext = next;
         boolean flag = target.enabled;
         // This equals (next + 9) % 128, since twice (next | 9) minus (next ^ 9) is next + 9.
         counter = (((next ^ 9 | next & 9) << 1) - (~next & 9 | next & ~9)) % 128;
         return flag;
      }
      return readLimit(args);
   }

   private static Object readLimit(Object[] args) {
      MemoryLimit target = (MemoryLimit) args[0];
      int current = MemoryLimit.counter;
      int shifted = (current | 7) << 1;
      int negated = -(~current & 7 | current & ~7);
      // This adds up to shifted + negated, that is 2*(current | 7) - (current ^ 7), which is
      // current + 7.
      int next = (shifted & negated) + (negated | shifted);
      counterNext = next % 128;
      int parity = next % 2;
      int limit = target.value;
      if (parity == 0) {
         throw null;
      }
      return limit;
   }
}
