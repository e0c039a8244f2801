/*
 * Checked and unchecked variants of one exception, both with message only.
 */
package io.gallero.sdk.exceptions.ocr

class OcrBlobException(message: String) : Exception(message)

class OcrBlobRuntimeException(message: String) : RuntimeException(message)
