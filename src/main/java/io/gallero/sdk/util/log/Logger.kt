package io.gallero.sdk.util.log

/** The SDK's log output: debug and error lines under a tag, and exceptions. */
interface Logger {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String)
    fun logException(e: Throwable)
}
