package io.gallero.sdk.process

import io.gallero.sdk.process.ImageProcessor.FilterTuneType

/** The tunable image parameters, with the core processor's codes. */
enum class ImageFilterTuneType(val code: Int) {
    BRIGHTNESS(FilterTuneType.IMAGE_TUNE_BRIGHTNESS),
    CONTRAST(FilterTuneType.IMAGE_TUNE_CONTRAST),
    SATURATION(FilterTuneType.IMAGE_TUNE_SATURATION)
}
