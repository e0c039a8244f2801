/*
 * Holds the image processor Type, set directly through the constructor or through Builder.
 */
package io.gallero.sdk.process

/**
 * Settings for customization of image processor
 */
class ImageProcessorSettings {
    val type: ImageProcessor.Type

    constructor(type: ImageProcessor.Type) {
        this.type = type
    }

    private constructor(builder: Builder) : this(builder.type)

    class Builder {
        // Defaults to BASE and can be changed only through useType.
        var type = ImageProcessor.Type.BASE
            private set

        fun useType(type: ImageProcessor.Type) = apply {
            this.type = type
        }

        fun build(): ImageProcessorSettings {
            return ImageProcessorSettings(this)
        }
    }
}
