package logging

import io.gallero.sdk.util.log.Logger

/** Holds the SDK's logger; it logs nothing until the initializer sets one. */
object LoggerFactory {

    private var logger: Logger = EmptyLogger()

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
