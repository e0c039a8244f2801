/*
 * Mutable holder for X and Y float bounds, a string and a page index.
 */
package com.valrelin.data.model

data class Coordinates(
    var minX: Float,
    var maxX: Float,
    var minY: Float,
    var maxY: Float,
    var data: String,
    var pageIndex: Int
)
