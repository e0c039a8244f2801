/*
 * Shows a bottom sheet whose Compose screen takes an OASI number and passes it to the view model,
 * which creates or updates consent for the signed-in patient. The fragment watches the view
 * model's consent events. On success it stores the consent flag and consent id in the session and
 * closes the sheet. On failure it shows a toast and leaves the sheet open so the user can retry.
 */
package ch.klara.ehealth.app.presentation.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel
import theme.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetBinding
import res.R
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession
import consent.ConsentData

class EnterOASINumberBottomSheetFragment : Hilt_EnterOASINumberBottomSheetFragment() {

    override val viewModel: OasiBottomSheetViewModel by viewModels()

    /**
     * This must be assigned before the user submits or a success event arrives, because both paths
     * read it.
     */
    lateinit var eHealthAppSession: EHealthAppSession

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    EnterOASINumberScreen(
                        viewModel = viewModel,
                        onCancel = { dismiss() },
                        onSubmit = { oasiNumber ->
                            submitOasiNumber(oasiNumber)
                        }
                    )
                }
            }
        }

        collectAsState(viewModel.consentEvents) {
            when (it) {
                is Resource.Success -> {
                    // A success event's data is cast to ConsentData, and its consentGiven must be
                    // non-null or the !! throws.
                    val consentData = it.data as ConsentData
                    eHealthAppSession.setConsentGiven(consentData.consentGiven!!)
                    eHealthAppSession.updateConsentId(consentData.consentId)
                    dismiss()
                }


                is Resource.Failure -> {
                    // The sheet stays open here, so the user can correct the number and submit
                    // again.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.oasi_number_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }

        // The sheet must not be dismissed by swiping or tapping outside
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isCancelable = false
            isDraggable = false
        }
        return view
    }

    private fun submitOasiNumber(oasiNumber : String) {
        // With no current user or no patient, nothing is sent and no event follows, so the sheet
        // stays open.
        eHealthAppSession.currentUser()?.patient?.let {
            viewModel.createOrUpdateConsent(oasiNumber, it.id, true)
        }
    }

    override fun isFullHeight(): Boolean = true
}
