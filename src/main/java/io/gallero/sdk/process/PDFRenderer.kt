package io.gallero.sdk.process

import android.net.Uri
import app.page.Page
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

interface PDFRenderer {

    /**
     * Renders a PDF document from a list of image files.
     * @param  imageFileUris          A list of image files to be added to the PDF document.
     * @param  sourceFilesEncrypted Indicates whether the source image files are encrypted or not.
     * @param  pageSize             The page size to be used in the PDF document.
     * @return The resulting PDF file.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun renderDocumentFromImages(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean = false, pageSize: PDFPageSize): File

    /**
     * Renders a PDF document from a list of [Page] objects.
     *
     * @param  pages        A list of [Page] objects to be added to the PDF document.
     * @param  pageSize     The page size to be used in the PDF document.
     * @return The resulting PDF file.
     */
    fun renderDocumentFromPages(pages: List<Page>, pageSize: PDFPageSize): File
}
