/*
 * Shows the patient-linking screen in a bottom sheet. buildView returns a ComposeView that renders
 * linkToPatientScreen inside AppTheme, using the view model from viewModels(). Cancel and success
 * both dismiss the sheet. A failure keeps the sheet open and shows a short toast with the
 * oasi_number_error string.
 */
package ch.klara.ehealth.app.presentation.onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel
import databinding.BottomSheetBinding
import theme.AppTheme
import ch.klara.ehealth.app.R.string as AppStrings

/** The sheet that links the account to its patient by social security number (linkToPatientScreen); it closes once linked. */
class LinkToPatientComposeBottomSheetFragment : Hilt_LinkToPatientComposeBottomSheetFragment() {

    /**
     * Created on first access and scoped to this sheet, so the screen keeps the same
     * LinkPatientViewModel across recompositions.
     */
    override val viewModel: LinkPatientViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BottomSheetBinding.inflate(inflater, container, false)

    /**
     * The ComposeView is built on requireContext(), which throws if the sheet is not attached.
     */
    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    linkToPatientScreen(
                        viewModel = viewModel,
                        onCancel = { dismiss() },
                        onLinkToPatientSuccess = { dismiss() },
                        onLinkToPatientFail = { Toast.makeText(requireContext(), AppStrings.oasi_number_error, Toast.LENGTH_SHORT).show() },
                    )
                }
            }
        }
}
