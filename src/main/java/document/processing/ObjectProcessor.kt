/*
 * Contract for a step that acts on one object and returns nothing.
 */
package document.processing

import java.io.IOException

interface ObjectProcessor<T> {
    @Throws(IOException::class)
    fun process(objectToProcess: T)
}
