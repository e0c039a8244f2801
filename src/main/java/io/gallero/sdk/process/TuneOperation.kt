package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/** Tunes one image parameter (brightness, contrast, ...) by a value. */
@Parcelize
data class TuneOperation(val tuneType: ImageFilterTuneType, val value: Float) : Operation(OperationType.TUNE)
