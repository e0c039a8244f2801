package io.gallero.sdk.exceptions.imageprocessing

class BitmapAccessException(message: String) : Exception(message)

class ImageProcessorBlobRuntimeException(message: String) : RuntimeException(message)

/** Thrown when an ImageProcessor is asked for before the initializer has set its settings. */
class ImageProcessorConfigurationMissingException :
    RuntimeException("Image processor settings are missing: initialize the SDK first")

class ImageProcessorInitialisationException(message: String?) : RuntimeException(message)
