/*
 * Shows a consent sheet in the login flow and records whether the user accepts or rejects. Either
 * button first stores the choice in the injected session. Accepting, or having no patient on the
 * current user, navigates straight to the post-consent destination. Rejecting with a patient sends
 * a declined consent through the view model and watches its event flow. Success and failure both
 * mark consent as checked, send a fragment result and dismiss the sheet.
 */
package ch.klara.ehealth.app.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.presentation.consent.ConsentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentConsentBottomSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import consent.ConsentData
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import ch.klara.ehealth.core.domain.Resource

@AndroidEntryPoint
class ConsentBottomSheetFragment : Hilt_ConsentBottomSheetFragment() {

    override fun isHideable(): Boolean = true
    override fun isDraggable(): Boolean = true
    override fun getPeekHeightRatio(): Float = 0.85f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentConsentBottomSheetBinding.inflate(inflater, container, false)

    override val viewModel: ConsentViewModel by viewModels()

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }

    /**
     * A non-swipeable and non-cancelable bottom sheet for consent.
     * The user MUST choose either Accept or Reject.
     * Outside taps are blocked.
     */

    private fun setupViews() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isCancelable = false
            isDraggable = false
        }

        binding.rejectButton.setOnClickListener {
            onConsentChosen(false)
        }
        binding.acceptButton.setOnClickListener {
            onConsentChosen(true)
        }

        // Set the title with user's firstname if available
        val user = eHealthAppSession.currentUser()
        // The first name is the format argument of consent_title, so with no current user the
        // argument passed is null.
        val title = requireContext().getString(AppStrings.consent_title, user?.firstName)
        binding.title.text = title
    }

    /**
     * Accepting never reaches the view model; only a rejection by a user with a patient creates a
     * consent record.
     */
    private fun onConsentChosen(accepted: Boolean) {
        // Store the user's choice in the session
        eHealthAppSession.setConsentAccepted(accepted)
        
        val patient = eHealthAppSession.currentUser()!!.patient
        // Without a patient there is nothing to attach a consent to, so the flow continues as if
        // accepted.
        if (patient == null) {
            navigateOnSuccess()
            return
        }
        if (accepted) {
            navigateOnSuccess()
        } else {
            // The record is built with 0 as its first argument, and a patient with no id gets an
            // empty patientId.
            val consent = ConsentData(
                0,
                patientId = patient.id.orEmpty(),
                approved = false
            )
            viewModel.createNewConsent(consent)
            // Observe consent creation result
            lifecycleScope.launch {
                // The collector runs only while the fragment is at least STARTED and starts again
                // when it returns to that state, so the progress view is updated only then.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventsFlow.collect { result ->
                        when (result) {
                            // Loading shows the spinner, and every other result hides it again
                            // before the sheet closes.
                            Resource.Loading -> {
                                binding.loadingProgress.visibility = View.VISIBLE
                            }

                            is Resource.Success -> {
                                binding.loadingProgress.visibility = View.GONE
                                // Stored before the result is sent, so the parent already sees
                                // consent as checked when it handles the result.
                                eHealthAppSession.setConsentChecked(true)
                                // Return result to parent instead of navigating
                                sendResultAndDismiss()
                            }

                            is Resource.Failure -> {
                                binding.loadingProgress.visibility = View.GONE
                                // Even if consent creation fails, consent choice is already saved in session
                                // Clear the pending state and return result to parent
                                eHealthAppSession.setConsentChecked(true)
                                sendResultAndDismiss()
                            }

                            else -> {

                            }
                        }
                    }
                }

            }
        }
    }
    
    private fun sendResultAndDismiss() {
        // The parent listens on this request key, and the bundle always carries true, whatever the
        // outcome.
        setFragmentResult(
            "LOGIN_FLOW_CONSENT_REQUEST",
            bundleOf("LOGIN_FLOW_CONSENT_UPDATED" to true)
        )
        dismiss()
    }

    private fun navigateOnSuccess() {
        // Pops back to the graph's start destination but keeps it, saves the state of the entries
        // it pops, and avoids stacking a second post-consent copy on top.
        findNavController().navigate(
            NavigationIds.postConsent, bundleOf(), NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(
                    findNavController().graph.findStartDestination().id, false, true
                ).build()
        )
    }
}
