package io.gallero.sdk.process

/** Page size of a rendered PDF: the image's own size, or a standard size fitted to the image. */
enum class PDFPageSize {
    FROM_IMAGE, AUTO
}
