/*
 * Shows a local document full screen. The Launcher's start method puts the document URI and
 * content type into intent extras, and onCreate reads them back. onCreate then passes them, with
 * the injected FilesUtils, to DocumentFullScreenReview, whose trailing callback closes the
 * activity.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PreviewFullScreenActivity : Hilt_PreviewFullScreenActivity() {
    /**
     * Hilt fills this field during the base class's onCreate, so it may only be read after the
     * super.onCreate call.
     */
    @Inject
    lateinit var filesUtils: FilesUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string rather than null, and these keys must match the
        // ones written in start.
        val documentLocalUri = intent?.getStringExtra("documentLocalUri") ?: ""
        val documentContentType = intent?.getStringExtra("documentContentType") ?: ""

        setContent {
            DocumentFullScreenReview(
                documentLocalUri = documentLocalUri,
                contentType = documentContentType,
                filesUtils = filesUtils,
            ) {
                // Called by the review screen when the user leaves it, and it ends this activity.
                finish()
            }
        }
    }

    companion object Launcher {
        fun start(context: Context, documentLocalUri: String, documentContentType: String) {
            // Each call creates a new activity instance with both extras set.
            val intent = Intent(context, PreviewFullScreenActivity::class.java).apply {
                putExtra("documentLocalUri", documentLocalUri)
                putExtra("documentContentType", documentContentType)
            }
            context.startActivity(intent)
        }
    }
}
