/*
 * Shows a bottom sheet with the emergency-access title and a disable button, and no drag handle.
 * Pressing the button posts a result under BUNDLE_DPEA_SWITCH_EMERGENCY_REQUEST_KEY that holds
 * false under BUNDLE_DPEA_SWITCH_EMERGENCY_KEY, then closes the sheet.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import base.BaseBottomSheetFragment
import databinding.DisableAccessEmergencyBottomSheetBinding
import ch.klara.ehealth.app.R.string as AppStrings

class DisableAccessEmergencyBottomSheetFragment : Hilt_DisableAccessEmergencyBottomSheetFragment() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): DisableAccessEmergencyBottomSheetBinding =
        DisableAccessEmergencyBottomSheetBinding.inflate(inflater, container, false)

    override fun shouldShowDragHandle(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isActive = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.getBoolean(BUNDLE_DPEA_SWITCH_EMERGENCY_KEY)
            }
            else -> {
                arguments?.getBoolean(BUNDLE_DPEA_SWITCH_EMERGENCY_KEY)
            }
        }
        setUpViews()
    }

    private fun setUpViews() {
        binding.includedTitle.titleText.text = getString(AppStrings.emergencyAccessText)
        // The method reference passes the clicked view, which onDisableClick accepts but does not
        // use.
        binding.disableButton.setOnClickListener(::onDisableClick)
    }

    /**
     * The result is set before dismiss so that it is already queued for the listener. It always
     * carries false, so the receiver reads it as a request to turn emergency access off.
     */
    private fun onDisableClick(v: View) {
        val bundle = Bundle().apply {
            putBoolean(BUNDLE_DPEA_SWITCH_EMERGENCY_KEY, false)
        }
        setFragmentResult(BUNDLE_DPEA_SWITCH_EMERGENCY_REQUEST_KEY, bundle)
        dismiss()
    }

    /**
     * The same key names the boolean in both the incoming arguments and the outgoing result
     * bundle.
     */
    companion object {
        const val BUNDLE_DPEA_SWITCH_EMERGENCY_KEY = "switch_emergency_status"
        const val BUNDLE_DPEA_SWITCH_EMERGENCY_REQUEST_KEY = "switch_update_emergency_request"
    }
}
