package ch.klara.rustX.libraries.matrix.impl.tracing

import ch.klara.rustX.libraries.core.meta.BuildMeta
import ch.klara.rustX.libraries.matrix.api.tracing.TracingConfiguration
import ch.klara.rustX.libraries.matrix.api.tracing.WriteToFilesConfiguration
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/** Sends the app's log lines to the chat SDK's log: one file per hour under the configured directory. */
class RustTracingService(private val buildMeta: BuildMeta) {
    @Volatile
    private var configuration: TracingConfiguration? = null

    fun setupTracing(configuration: TracingConfiguration) {
        this.configuration = configuration
        (configuration.writeToFiles as? WriteToFilesConfiguration.Enabled)?.let { files ->
            val dir = File(files.directory).apply { mkdirs() }
            val old = dir.listFiles { f -> f.name.startsWith(files.filenamePrefix) }?.sortedBy { it.name }.orEmpty()
            files.maxFiles?.let { max -> old.dropLast(max - 1).forEach(File::delete) }
        }
    }

    fun createTimberTree(): Timber.Tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val files = configuration?.writeToFiles as? WriteToFilesConfiguration.Enabled ?: return
            val hour = SimpleDateFormat("yyyy-MM-dd-HH", Locale.ROOT).format(Date())
            val line = "${buildMeta.applicationName} ${tag ?: "-"} $priority $message${t?.let { "\n" + it.stackTraceToString() } ?: ""}\n"
            runCatching { File(files.directory, "${files.filenamePrefix}.$hour").appendText(line) }
        }
    }
}
