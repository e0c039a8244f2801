/*
 * Lists image resampling choices, each with an index equal to its ordinal.
 */
package io.gallero.pdf.model

enum class ResamplingMethod(val index: Int) {
    NONE(0), NEAREST(1), LINEAR(2), CUBIC(3), LANCZOS4(4), AREA(5)
}
