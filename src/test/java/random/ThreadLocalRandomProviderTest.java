/*
 * Checks that ThreadLocalRandomProvider hands out the current thread's ThreadLocalRandom. Over 100
 * draws, nextLong and nextInt must stay within ranges that include the start and exclude the end,
 * and nextBits must stay within its bit width.
 */
package random;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;
import org.junit.Test;

public class ThreadLocalRandomProviderTest {
  @Test
  public void numbersComeFromTheThreadsOwnGenerator() {
    ThreadLocalRandomProvider random = new ThreadLocalRandomProvider();
    assertSame(ThreadLocalRandom.current(), random.javaRandom());
    for (int i = 0; i < 100; i++) {
      long n = random.nextLong(10, 20);
      assertTrue(n >= 10 && n < 20);
      // Three bits span 0 to 7, which is below 2^3 = 8.
      int bits = random.nextBits(3);
      assertTrue(bits >= 0 && bits < 8);
      int k = random.nextInt(5, 7);
      assertTrue(k == 5 || k == 6);
    }
  }
}
