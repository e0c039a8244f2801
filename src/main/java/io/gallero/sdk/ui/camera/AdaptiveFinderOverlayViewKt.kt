/*
 * Maps detector page aspect ratios to finder aspect ratios, copying each width and height
 * unchanged.
 */
@file:JvmName("AdaptiveFinderOverlayViewKt")

package io.gallero.sdk.ui.camera

import io.gallero.sdk.core.contourdetector.PageAspectRatio

fun List<PageAspectRatio>.toFinderAspectRatios(): List<FinderAspectRatio> =
    map { FinderAspectRatio(width = it.width, height = it.height) }
