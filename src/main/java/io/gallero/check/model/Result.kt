/*
 * Pairs a recognizer status with the check document, which may be null.
 */
package io.gallero.check.model

import io.gallero.genericdocument.entity.GenericDocument

class Result(
        val status: CheckRecognizerStatus,
        val check: GenericDocument?
)
