/*
 * Presents a non-dismissable bottom sheet where the user enters an OASI number, then links a
 * patient and records consent before handing control back to the login flow. Submitting goes one
 * of two ways: with no patient on the current user, the number is first sent to linkPatient, and
 * the linkEvents collector chains into the consent request; with a patient, the consent request is
 * sent at once. Consent results are written to EHealthAppSession. Each path that finishes the flow
 * goes through sendConsentResult, which posts a fragment result and closes the sheet.
 */
package ch.klara.ehealth.app.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOasiBottomSheetBinding
import dialogs.DialogHelper
import javax.inject.Inject
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession
import consent.ConsentData
import ch.klara.ehealth.app.domain.model.UserModel

@AndroidEntryPoint(BaseBottomSheetFragment::class)
class OasiBottomSheetFragment : Hilt_OasiBottomSheetFragment() {

    @Inject lateinit var eHealthAppSession: EHealthAppSession
    override val viewModel: OasiBottomSheetViewModel by viewModels()

    override fun isFullScreen(): Boolean = false
    override fun isDraggable(): Boolean = true
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentOasiBottomSheetBinding {
        return FragmentOasiBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the collectors start, so the buttons and the text watcher
        // are in place when the first state values arrive.
        setupView()
        (dialog as? BottomSheetDialog)?.let {
            val behavior = it.behavior
            // Once a behavior exists, back presses, outside taps and dragging can no longer close
            // the sheet, whatever isDraggable() returns, so only the dismiss() calls below close
            // it.
            if (behavior != null) {
                this.isCancelable = false
                behavior.isDraggable = false
            }
        }
        collectAsState(viewModel.loading) { loading ->
            binding.loadingProgress.isVisible = loading
        }

        collectAsState(viewModel.linkEvents) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // With a stored consent, a successful link goes on to verification using the
                    // field's normalized number; a missing patient is sent as an empty id.
                    if (eHealthAppSession.isLocalConsentAccepted != null) {
                        // The success payload is read as a UserModel, and only its patient's id is
                        // used here.
                        val patient = (resource.data as UserModel).patient
                        requestOasiVerification(patientId = patient?.id ?: "", ahvNumber = TextWatcherAdapter.normalize(binding.oasiNumber.text.toString()))
                    } else {
                        sendConsentResult()
                    }
                }
                is Resource.Failure -> {
                    // A failed link leaves the sheet open, and the dialog offers a retry.
                    showErrorDialog()
                }
                else -> {}
            }
        }

        collectAsState(viewModel.consentEvents) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val consentModel = resource.data as ConsentData
                    // The local consent flag is stored before the approval flag, and both are
                    // stored before the result is posted.
                    eHealthAppSession.setLocalConsentAccepted(consentModel.consentGiven!!)
                    eHealthAppSession.setConsentGiven(consentModel.approved)
                    sendConsentResult()
                }
                is Resource.Failure -> {
                    // A consent failure still posts the result, so the login flow goes on without
                    // stored consent values.
                    sendConsentResult()
                }
                else -> {}
            }
        }
    }

    private fun requestOasiVerification(patientId: String, ahvNumber: String) {
        // With no stored local consent the request is sent with isApproved false.
        val hasOasi = eHealthAppSession.isLocalConsentAccepted ?: false
        viewModel.createOrUpdateConsent(ahvNumber = ahvNumber, patientId = patientId, isApproved = hasOasi)
    }

    private fun sendConsentResult() {
        // The result is set before dismiss(), so the listener for LOGIN_FLOW_CONSENT_REQUEST gets
        // LOGIN_FLOW_CONSENT_UPDATED set to true.
        setFragmentResult("LOGIN_FLOW_CONSENT_REQUEST", bundleOf("LOGIN_FLOW_CONSENT_UPDATED" to true))
        dismiss()
    }

    private fun setupView() {
        binding.continueButton.setOnClickListener {
            val patient = eHealthAppSession.currentUser()!!.patient
            // Without a patient the sheet closes with no fragment result, so the login flow is not
            // told that consent was updated.
            if (patient == null) {
                dismiss()
            } else {
                sendConsentResult()
            }
        }

        binding.submitButton.setOnClickListener {
            val oasiNumber = TextWatcherAdapter.normalize(binding.oasiNumber.text.toString())
            val patient = eHealthAppSession.currentUser()!!.patient
            // A user without a patient must be linked first; the consent request then follows from
            // the linkEvents collector.
            if (patient == null) {
                viewModel.linkPatient(oasiNumber)
            } else {
                requestOasiVerification(patientId = patient.id, ahvNumber = oasiNumber)
            }
        }

        // The message is built once from the label and format strings, and each invalid edit
        // reuses it.
        val errorMessage = requireContext().getString(AppStrings.oasiNumberError,
            requireContext().getText(AppStrings.oasiNumberLabel),
            requireContext().getText(AppStrings.oasiNumberFormat))

        binding.oasiNumber.addTextChangedListener(TextWatcherAdapter(afterTextChanged = { _, isValid ->
            binding.submitButton.isEnabled = isValid
            if(!isValid) {
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = errorMessage
                binding.oasiNumberLayout.boxStrokeColor =
                    ContextCompat.getColor(requireContext(), ColorRes.error)
            } else {
                binding.errorText.visibility = View.GONE
                binding.oasiNumberLayout.boxStrokeColor =
                    ContextCompat.getColor(requireContext(), ColorRes.defaultStroke)
            }
        }))
    }

    private fun showErrorDialog() {
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = AppStrings.errorDialogTitle,
            description = AppStrings.errorDialogMessage,
            leftButtonText = AppStrings.retry,
            leftButtonAction = DialogInterface.OnClickListener { dialogInterface, i ->
                binding.submitButton.performClick()
            },
            rightButtonText = AppStrings.cancel,
            rightButtonAction =  DialogInterface.OnClickListener { dialogInterface, i -> })
    }

}
