/*
 * Sets up Rust SDK tracing for the app, with debug filters, output to standard output or the
 * system log, and log files in a given directory. initTracing builds the filter, file and tracing
 * configurations and hands them to a new RustTracingService that is built with the shared
 * buildMeta.
 */
package com.selrenia.matrixclient.util

import ch.klara.rustX.libraries.core.meta.BuildMeta
import ch.klara.rustX.libraries.core.meta.BuildType
import ch.klara.rustX.libraries.matrix.api.tracing.TracingConfiguration
import ch.klara.rustX.libraries.matrix.api.tracing.TracingFilterConfigurations
import ch.klara.rustX.libraries.matrix.api.tracing.WriteToFilesConfiguration
import ch.klara.rustX.libraries.matrix.impl.tracing.RustTracingService
import timber.log.Timber
import java.io.File

object TracingUtil {

    /**
     * The arguments are positional, so their order must match BuildMeta's constructor parameters.
     * This one instance is passed to every RustTracingService that initTracing creates.
     */
    val buildMeta: BuildMeta = BuildMeta(
        BuildType.DEBUG,
        false,
        "droidRustX",
        "droidRustX",
        "droidRustX",
        "droidRustX",
        false,
        false,
        "0.1.0",
        1L,
        "",
        "",
        "NA",
        "NA"
    )

    fun initTracing(directory: File){
        val filterConfiguration = TracingFilterConfigurations.debug

        // Log files are written under the absolute path of the given directory, with the fixed
        // name prefix and maxFiles as their cap.
        val writeToFilesConfiguration = WriteToFilesConfiguration.Enabled(
            directory = directory.absolutePath,
            filenamePrefix = "rust-sdk-log",
            maxFiles = 168
        )
        val tracingConfiguration = TracingConfiguration(
            filterConfiguration = filterConfiguration,
            writeToFiles = writeToFilesConfiguration,
            writeToStdoutOrSystem = true,
        )
        // Inside run, createTimberTree and setupTracing belong to the new service. The Timber tree
        // is planted before tracing is configured.
        RustTracingService(
            buildMeta = buildMeta
        ).run {
            Timber.plant(createTimberTree())
            setupTracing(configuration = tracingConfiguration)
        }
    }
}
