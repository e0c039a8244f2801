package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.clearFragmentResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

import base.BaseBottomSheetFragment

import theme.AppTheme

import databinding.BottomSheetBinding

import javax.inject.Inject

import session.EHealthAppSession

/**
 * Bottom sheet showing the document sharing consent screen under the "DOCUMENT_SHARING_CONSENT"
 * result key.
 */
class SharingDocumentConsentBottomSheetComposeFragment : Hilt_SharingDocumentConsentBottomSheetComposeFragment() {

    private var destinationId: Int? = 0

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(
        inflater,
        container,
        false
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navBackStackEntry: NavBackStackEntry? =
            findNavController()
                .currentBackStackEntry

        // Replaces the initial 0 and becomes null when no entry or destination is found.
        destinationId = navBackStackEntry?.destination?.id
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // requireContext throws unless the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The consent is stored in the session before the result is published, so a
                    // listener reading the session sees the new value. The result bundle is empty
                    // and carries only the signal.
                    SharingDocumentConsentScreen(
                        gotIt = { shareDocument ->
                            eHealthAppSession.setSharingDenied(!shareDocument)
                            this@SharingDocumentConsentBottomSheetComposeFragment.setFragmentResult(
                                "DOCUMENT_SHARING_CONSENT",
                                Bundle()
                            )
                            dismiss()
                        },
                        dismiss = {
                            clearFragmentResult("DOCUMENT_SHARING_CONSENT")
                            dismiss()
                        }
                    )
                }
            }
        }
    }
}
