/*
 * Defines the closed set of filter kinds that can be parcelled, cloned and written to JSON, and
 * rebuilds the matching subclass from a map by its "_type" entry. Each subclass writes its own
 * "_type" string in toJson, and invoke matches that string when reading it back. The named factory
 * functions return each subclass's default settings.
 */
package io.gallero.imagefilters

import android.os.Parcelable
import json.JsonObject

sealed class ParametricFilter : Parcelable {
    abstract fun clone(): ParametricFilter
    abstract fun toJson(): JsonObject
    abstract val _type: String

    companion object {
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): ParametricFilter {
            return when (source["_type"]) {
                "GalleroBinarizationFilter" -> GalleroBinarizationFilter(source)
                "CustomBinarizationFilter" -> CustomBinarizationFilter(source)
                "ColorDocumentFilter" -> ColorDocumentFilter(source)
                "BrightnessFilter" -> BrightnessFilter(source)
                "ContrastFilter" -> ContrastFilter(source)
                "GrayscaleFilter" -> GrayscaleFilter(source)
                "LegacyFilter" -> LegacyFilter(source)
                "WhiteBlackPointFilter" -> WhiteBlackPointFilter(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        fun galleroBinarizationFilter(): GalleroBinarizationFilter =
            GalleroBinarizationFilter.default()

        @JvmStatic
        fun customBinarizationFilter(): CustomBinarizationFilter =
            CustomBinarizationFilter.default()

        @JvmStatic
        fun colorDocumentFilter(): ColorDocumentFilter =
            ColorDocumentFilter.default()

        @JvmStatic
        fun brightnessFilter(): BrightnessFilter = BrightnessFilter.default()

        @JvmStatic
        fun contrastFilter(): ContrastFilter = ContrastFilter.default()

        @JvmStatic
        fun grayscaleFilter(): GrayscaleFilter = GrayscaleFilter.default()

        @JvmStatic
        fun legacyFilter(): LegacyFilter = LegacyFilter.default()

        @JvmStatic
        fun whiteBlackPointFilter(): WhiteBlackPointFilter = WhiteBlackPointFilter.default()
    }
}
