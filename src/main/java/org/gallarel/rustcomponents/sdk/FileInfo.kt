package org.gallarel.rustcomponents.sdk

/**
 * Metadata about a file.
 */

data class FileInfo (
    /**
     * The mimetype of the file, if known.
     */
    var `mimetype`: kotlin.String?, 
    /**
     * The size of the file in bytes, if known.
     */
    var `size`: kotlin.ULong?, 
    /**
     * Metadata about the image referred to in `thumbnail_source`.
     */
    var `thumbnailInfo`: ThumbnailInfo?, 
    /**
     * The source of the thumbnail of the file, if it had one.
     */
    var `thumbnailSource`: MediaSource?
) : Disposable {
    /**
     * Hands every field to Disposable.destroy, so nested values such as thumbnailSource are
     * released together with this object.
     */
    override fun destroy() {
        Disposable.destroy(
            `mimetype`, 
            `size`, 
            `thumbnailInfo`, 
            `thumbnailSource`
        )
    }

    
    /**
     * Empty companion so extension functions can be attached to FileInfo itself.
     */
    companion object
}
