package adddocument

import ch.klara.ehealth.app.R
import model.DocumentItem

/** The add-document sheet's rows: three ways to get a file, then the two kinds of upload (after the sheet's note). */
object AddDocumentItems {
    fun items() = listOf(
        DocumentItem(R.drawable.ic_add_file, R.string.add_document_take_photo, R.string.add_document_take_photo_subtitle),
        DocumentItem(R.drawable.ic_scan, R.string.add_document_scan, R.string.add_document_scan_subtitle),
        DocumentItem(R.drawable.ic_folder, R.string.add_document_import_file, R.string.add_document_import_file_subtitle),
        DocumentItem(R.drawable.ic_document_thumbnail, R.string.add_document_medical, R.string.add_document_medical_subtitle),
        DocumentItem(R.drawable.ic_health_declaration, R.string.add_document_vaccination, R.string.add_document_vaccination_subtitle),
    )
}
