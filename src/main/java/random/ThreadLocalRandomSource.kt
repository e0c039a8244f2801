/*
 * Draws numbers from the calling thread's ThreadLocalRandom. d picks a value from `from`,
 * inclusive, up to `until`, exclusive.
 */
package random

import of.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {

  override fun d(from: Int, until: Int): Int {
    return ThreadLocalRandom.current().nextInt(from, until)
  }

  override fun e(): Random = ThreadLocalRandom.current()
}
