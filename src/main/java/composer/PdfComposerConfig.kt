/*
 * Config carrying the PDF page size each image is fitted to.
 */
package composer

import io.gallero.sdk.process.PDFPageSize

class PdfComposerConfig(val pageSize: PDFPageSize) : ComposerConfig
