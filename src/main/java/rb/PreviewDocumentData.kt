package rb

import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentModel

/** The document a preview shows and its readable copy on the device (null until downloaded). */
data class PreviewDocumentData(val document: DocumentModel, val uri: Uri? = null)
