/*
 * Keeps the composer cache in a subfolder of the Context cache directory.
 */
package composer

import android.content.Context
import java.io.File

class FileComposerCache(private val context: Context) : ComposerCache {

    /**
     * Resolved on every access; this getter never creates the folder.
     */
    override val directory: File
        get() = context.cacheDir.resolve(COMPOSER_DIR_NAME)

    override fun clear() {
        // Removes the folder itself, not just its files.
        directory.deleteRecursively()
    }

    companion object {
        private const val COMPOSER_DIR_NAME = "composer"
    }

}
