/*
 * A checked exception that holds only its message text.
 */
package io.gallero.sdk.exceptions.docprocessing

class PdfImportException(message: String) : Exception(message)
