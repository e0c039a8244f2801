package document

/** A document made from scanned pages: its file name, page count, composing status and OCR text. */
class Document {
    var id: String = ""
    var name: String = ""
    var pageCount: Int = 0
    var status: DocumentStatus = DocumentStatus.NOT_SCHEDULED
    var fileSize: Long = 0
    var thumbnailPath: String? = null
    var text: String? = null
    var language: Language? = null

    val title: String
        get() = name

    val fileName: String
        get() = name

    /** Size of the composed file; 0 until it is written. */
    val size: Long
        get() = fileSize
}
