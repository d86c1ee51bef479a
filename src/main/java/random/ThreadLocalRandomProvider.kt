/*
 * Backs BaseRandom with the calling thread's ThreadLocalRandom, so threads never share one
 * generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randomimpl.BaseRandom

class ThreadLocalRandomProvider(

) : BaseRandom() {

    /**
     * Returns a value from from, inclusive, up to until, exclusive; from must be below until.
     */
    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
