/*
 * Holds encoding and preview-size options for saved pages, with a Builder defaulting to JPG at
 * quality 80, file extensions on and 1000-pixel previews.
 */
package app.page

class PageStorageSettings(
        var imageQuality: Int,
        var imageFormat: ImageFormat,
        var addImageFileFormatExtension: Boolean,
        val previewTargetMax: Int) {

    class Builder {
        var quality = 80
        var format =
            ImageFormat.JPG
        var addFileExtension = true
        var previewTargetMax = 1000

        fun build(): PageStorageSettings {
            return PageStorageSettings(quality, format, addFileExtension, previewTargetMax)
        }
    }
}
