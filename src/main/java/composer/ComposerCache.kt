/*
 * Names a working directory for composing and removes it via clear.
 */
package composer

import java.io.File

interface ComposerCache {

    val directory: File

    fun clear()

}
