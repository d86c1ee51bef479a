/*
 * A kotlin.random.Random whose numbers come from the java.util.Random that javaRandom() returns.
 */
package randomimpl

import java.util.Random

abstract class BaseRandom : kotlin.random.Random() {
    abstract fun javaRandom(): Random

    /**
     * Keeps the top bitCount bits of one int: 8 shifts right by 24, giving 0..255. For 0 the shift
     * of 32 wraps to none, so the mask -0 shr 31 = 0 zeroes the result.
     */
    override fun nextBits(bitCount: Int): Int =
        (javaRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = javaRandom().nextInt()

    override fun nextInt(until: Int): Int = javaRandom().nextInt(until)

    override fun nextLong(): Long = javaRandom().nextLong()

    override fun nextBoolean(): Boolean = javaRandom().nextBoolean()

    override fun nextDouble(): Double = javaRandom().nextDouble()

    override fun nextFloat(): Float = javaRandom().nextFloat()
}
