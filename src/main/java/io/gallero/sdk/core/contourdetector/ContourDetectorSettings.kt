/*
 * Immutable settings holding only the detector Type. They are built through Builder, which
 * defaults to ML_BASED, and useType returns the builder so calls can be chained.
 */
package io.gallero.sdk.core.contourdetector

class ContourDetectorSettings private constructor(val type: ContourDetector.Type) {

    private constructor(builder: Builder) : this(builder.type)

    class Builder {
        var type = ContourDetector.Type.ML_BASED
            private set

        fun build() = ContourDetectorSettings(this)

        fun useType(type: ContourDetector.Type): Builder {
            this.type = type
            return this
        }
    }
}
