package io.gallero.hicscanner.model

/** How far the recognizer got with the card in a frame. */
enum class HealthInsuranceCardDetectionStatus { SUCCESS, FAILED_DETECTION, INCOMPLETE_VALIDATION }
