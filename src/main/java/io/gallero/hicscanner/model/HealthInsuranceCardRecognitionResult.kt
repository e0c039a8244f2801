package io.gallero.hicscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One frame's health insurance card result: its status and the card's fields by name. */
@Parcelize
data class HealthInsuranceCardRecognitionResult(
    val status: HealthInsuranceCardDetectionStatus,
    val fields: Map<String, String> = emptyMap()
) : Parcelable
