/*
 * Every Logger call returns immediately; LoggerFactory uses this until setLogger replaces it.
 */
package logging

import io.gallero.sdk.util.log.Logger

/** Logs nothing. */
class EmptyLogger : Logger {
    override fun d(tag: String, message: String) = Unit
    override fun e(tag: String, message: String) = Unit
    override fun logException(e: Throwable) = Unit
}
