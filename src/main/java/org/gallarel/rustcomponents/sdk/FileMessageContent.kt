package org.gallarel.rustcomponents.sdk

/**
 * The content of a file message.
 */

data class FileMessageContent (
    /**
     * The textual representation of this message.
     */
    var `body`: kotlin.String, 
    /**
     * The formatted version of the `body`.
     */
    var `formatted`: FormattedBody?, 
    /**
     * The file name.
     */
    var `filename`: kotlin.String?, 
    /**
     * The source of the file.
     */
    var `source`: MediaSource, 
    /**
     * Metadata about the file.
     */
    var `info`: FileInfo?
) : Disposable {
    /**
     * Destroys all fields, including the required source and the nested info with its own
     * thumbnail, in one call.
     */
    override fun destroy() {
        Disposable.destroy(
            `body`, 
            `formatted`, 
            `filename`, 
            `source`, 
            `info`
        )
    }

    
    companion object
}
