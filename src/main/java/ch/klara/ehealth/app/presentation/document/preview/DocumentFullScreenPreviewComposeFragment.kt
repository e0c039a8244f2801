/*
 * Shows a document in a full-screen Compose dialog, unlocking screen rotation while it is open and
 * forcing the activity to portrait when it is destroyed.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import ch.klara.ehealth.app.presentation.utils.FilesUtils

import javax.inject.Inject

class DocumentFullScreenPreviewComposeFragment : Hilt_DocumentFullScreenPreviewComposeFragment() {
    @Inject
    lateinit var filesUtils: FilesUtils
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unspecified lets the system choose the orientation while the preview is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument becomes an empty string, so the preview always receives non-null
        // values.
        val documentLocalUri = arguments?.getString("documentLocalUri") ?: ""
        val documentContentType = arguments?.getString("documentContentType") ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                // The trailing callback closes this dialog; the label targets the fragment rather
                // than the ComposeView receiver of apply.
                DocumentFullScreenReview(documentLocalUri, documentContentType, filesUtils) {
                    this@DocumentFullScreenPreviewComposeFragment.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        // Undoes the unlock from onCreate by forcing portrait, not by restoring whatever
        // orientation the activity had before.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }
}
