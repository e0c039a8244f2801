package files

import java.io.File
import java.io.InputStream

/** Copies streams into files. */
object FileCopier {

    @JvmStatic
    fun copy(source: InputStream, destination: File) {
        destination.outputStream().use { source.copyTo(it) }
    }

    /** The path of the file, with its folder made when missing. */
    @JvmStatic
    fun resolvePath(file: File): String {
        file.parentFile?.mkdirs()
        return file.path
    }
}
