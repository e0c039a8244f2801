package io.gallero.genericdocument.entity

/**
 * Configurable parameters for the result accumulation engines.
 */
data class ResultAccumulationConfig(
    /** Minimum observations before a field can be considered confirmed. */
    val minConfirmations: Int = 3,
    /** Minimum weighted confidence before a field is considered stable. */
    val minConfidenceForStableField: Float = 0.8f,
    /** Number of consecutive empty observations before a field is auto-cleared. */
    val autoClearThreshold: Int = 4
)
