package io.gallero.sdk.process

/** The image filters of the core processor; SENSITIVE_BINARIZATION needs the ML-based one. */
enum class ImageFilterType {
    NONE, BINARIZED, SENSITIVE_BINARIZATION;

    /** The filter's name in file names. */
    val filterName: String
        get() = name.lowercase()
}
