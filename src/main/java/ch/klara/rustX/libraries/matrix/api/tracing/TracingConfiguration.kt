/*
 * Describes logging setup: a level filter, console output, and optional file output with a
 * directory, a filename prefix and an optional cap on the number of files.
 */
package ch.klara.rustX.libraries.matrix.api.tracing

data class TracingConfiguration(
    val filterConfiguration: TracingFilterConfiguration,
    val writeToStdoutOrSystem: Boolean,
    val writeToFiles: WriteToFilesConfiguration,
)

/** A log level per target; targets not named log at the default level. */
data class TracingFilterConfiguration(val defaultLevel: String, val targets: Map<String, String> = emptyMap()) {
    /**
     * Joins the default level and each target=level pair with commas. For example, "info" with
     * targets {"a" to "debug"} gives "info,a=debug", and no targets gives just "info".
     */
    val filter: String
        get() = (listOf(defaultLevel) + targets.map { (target, level) -> "$target=$level" }).joinToString(",")
}

object TracingFilterConfigurations {
    val release = TracingFilterConfiguration("info")
    val debug = TracingFilterConfiguration("debug")
}

sealed interface WriteToFilesConfiguration {
    data object Disabled : WriteToFilesConfiguration
    data class Enabled(val directory: String, val filenamePrefix: String, val maxFiles: Int? = null) : WriteToFilesConfiguration
}
