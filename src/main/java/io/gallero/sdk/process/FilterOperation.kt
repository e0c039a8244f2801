package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/** Applies an image filter. */
@Parcelize
data class FilterOperation(val filterType: ImageFilterType) : Operation(OperationType.FILTER)
