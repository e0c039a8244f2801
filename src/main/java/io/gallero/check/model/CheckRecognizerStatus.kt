/*
 * Whether a check recognition succeeded or failed; nothing else.
 */
package io.gallero.check.model

enum class CheckRecognizerStatus {
    SUCCESS, FAIL
}
