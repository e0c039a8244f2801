/*
 * Holds one switch: whether pages are binarized before recognition. The builder's setter is
 * private, so builder-made settings always binarize.
 */
package ocr

class OcrSettings(
    val binarizeImage: Boolean
) {

    private constructor(builder: Builder) : this(builder.binarizeImage)

    /** Builder for recognition settings.  */
    class Builder {

        var binarizeImage = true
            private set

        fun build(): OcrSettings {
            return OcrSettings(this)
        }
    }
}
