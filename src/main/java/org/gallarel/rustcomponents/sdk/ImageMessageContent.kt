/*
 * Holds an image message's body, optional formatted text and filename, media source and optional
 * image info.
 */
package org.gallarel.rustcomponents.sdk

data class ImageMessageContent (
    var `body`: kotlin.String, 
    var `formatted`: FormattedBody?, 
    var `filename`: kotlin.String?, 
    var `source`: MediaSource, 
    var `info`: ImageInfo?
) : Disposable {
    /**
     * Hands every field, nullable ones included, to Disposable.destroy in declaration order.
     */
    override fun destroy() {
        Disposable.destroy(this.`body`)
        Disposable.destroy(this.`formatted`)
        Disposable.destroy(this.`filename`)
        Disposable.destroy(this.`source`)
        Disposable.destroy(this.`info`)
    }

    companion object
}
