package app.files

import android.content.Context
import java.io.File
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Folder helpers of the SDK's storages. */
object FileUtils {

    /** A folder of the app's private files, made when missing. */
    @JvmStatic
    fun appDirectory(context: Context, name: String): File = childFile(context.filesDir.path, name)

    /** A child folder, made when missing. */
    @JvmStatic
    fun childFile(parentPath: String, name: String): File = File(parentPath, name).also { it.mkdirs() }

    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun hasPath(path: String?): Boolean {
        contract { returns(true) implies (path != null) }
        return !path.isNullOrEmpty()
    }
}
