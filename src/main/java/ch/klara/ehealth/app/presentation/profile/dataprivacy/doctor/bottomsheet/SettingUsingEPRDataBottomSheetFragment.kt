/*
 * Shows a bottom sheet with one setting row for using EPR data. Once the view is created, the row
 * gets its title and the switch gets a click listener. A switch tap sends a fragment result under
 * "switch_update_request" and closes the sheet.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import databinding.SettingUsingEPRDataBottomSheetBinding
import ch.klara.ehealth.app.R.string as AppStrings
import base.BaseBottomSheetFragment

class SettingUsingEPRDataBottomSheetFragment : Hilt_SettingUsingEPRDataBottomSheetFragment(),
    View.OnClickListener {
    private fun bindViews() {
        binding.settingItem.title.text = getString(AppStrings.setting_using_epr_data_title)
        // The fragment is the click listener, so taps are routed to onClick below.
        binding.switchEpr.setOnClickListener(this)
    }

    override fun shouldExpandFully(): Boolean {
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): SettingUsingEPRDataBottomSheetBinding {
        return SettingUsingEPRDataBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View?) {
        // Matches the view by id; a null view gives a null id, which never equals the switch id.
        if (view?.id == binding.switchEpr.id) {
            val bundle = Bundle()
            // The value sent is always false, whatever position the switch is in.
            bundle.putBoolean("switch_epr_status", false)
            setFragmentResult(
                "switch_update_request",
                bundle,
            )
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, and the binding it uses comes from createBinding.
        bindViews()
    }
}
