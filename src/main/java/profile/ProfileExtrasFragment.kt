/*
 * Shows the AHV number and tax ID stored in the host activity's view-model profile as cards, each
 * visible only when its value is non-empty. When both are absent, a partner button appears
 * instead; it opens sender management. Tapping a card opens a bottom sheet. Deleting sends a
 * one-item patch that replaces the field with an empty string. Editing opens the matching activity
 * with the profile as JSON and reloads the tenant's profile when that activity returns OK. Profile
 * status strings from the view model trigger a refresh, and each refresh redraws all three
 * controls.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.databinding.FragmentUserProfileExtrasBinding
import app.dialogs.DeleteConfirmSheet
import app.security.AppUiHelper
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.AHVNumberActivity
import ch.klara.epost_dev.activities.SenderManagementActivity
import ch.klara.epost_dev.activities.TaxIDActivity
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import com.google.gson.Gson
import com.valrelin.data.model.UserProfilePatchRequestData

class ProfileExtrasFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below throws
     * outside that span.
     */
    private var _binding: FragmentUserProfileExtrasBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onCreateView by casting the host activity, so the fragment must be hosted by
     * UserProfileHomeActivity. Using it before onCreateView throws.
     */
    private lateinit var userActivityHome: UserProfileHomeActivity
    /**
     * Holds "ahv_option" or "tax_id_option". It is written by showEditOptionsSheet and read by the
     * sheet callbacks to pick the field.
     */
    private var selectedOption: String = ""

    /**
     * Any exception, such as the binding getter failing after the view is gone, finishes the host
     * activity instead of crashing.
     */
    private fun refreshExtrasVisibility() {
        try {
            if (userActivityHome.viewModel?.userProfile?.ahvNumber.isNullOrEmpty().not()) {
                binding.ahvCard.visibility = View.VISIBLE
                binding.ahvNumber.text = userActivityHome.viewModel?.userProfile?.ahvNumber
            } else {
                binding.ahvCard.visibility = View.GONE
            }

            if (userActivityHome.viewModel?.userProfile?.taxId.isNullOrEmpty().not()) {
                binding.taxCard.visibility = View.VISIBLE
                binding.taxNumber.text = userActivityHome.viewModel?.userProfile?.taxId
            } else {
                binding.taxCard.visibility = View.GONE
            }

            // Example: the AHV number is set and the tax ID is null, so the argument is false and
            // the partner button is hidden.
            showPartnerButton(userActivityHome.viewModel?.userProfile?.ahvNumber.isNullOrEmpty() && userActivityHome.viewModel?.userProfile?.taxId.isNullOrEmpty())

        } catch (e: Exception) {
            activity?.finish()
        }
    }


    private fun setupViews() {
        binding.ahvCard.setOnClickListener {
            onAhvCardClicked(it)
        }

        binding.taxCard.setOnClickListener {
            onTaxCardClicked(it)
        }

        // The app name is inserted into the description text's format placeholder.
        binding.profileExtraDesc.text = String.format(resources.getString(R.string.profile_extras_desc), this.getString(R.string.app_name))
    }

    private fun onAhvCardClicked(view: View) {
        showEditOptionsSheet("ahv_option")
    }

    private fun onTaxCardClicked(view: View) {
        showEditOptionsSheet("tax_id_option")
    }

    private fun showPartnerButton(shouldShow: Boolean) {
        if (shouldShow) {
            binding.sendersButton.visibility = View.VISIBLE
            binding.sendersButton.text =
                this.getString(R.string.btn_extras_partner, this.getString(R.string.app_name))
            // The click listener is attached each time the button is shown.
            binding.sendersButton.setOnClickListener {
                onPartnerButtonClicked(it)
            }
        } else {
            binding.sendersButton.visibility = View.GONE
        }
    }

    private fun onPartnerButtonClicked(view: View) {
        openSenderManagement()
    }


    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. Only RESULT_OK reloads the profile; a cancelled edit changes nothing.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            userActivityHome.viewModel?.reloadForTenant(userActivityHome.tenantId)
        }
    }

    private fun openAhvNumberScreen() {
        val intent = Intent(requireActivity(), AHVNumberActivity::class.java)
        val gson = Gson()
        // The current profile is passed as a JSON string under this key for the edit screen to
        // read.
        intent.putExtra("user_profile_extra_intent_data", gson.toJson(userActivityHome.viewModel?.userProfile).toString())
        intent.putExtra("key_show_delete", true)

        activityLauncher.launch(intent)
        // Applies the fade transition to the activity just launched.
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSenderManagement() {
        val intent = Intent(requireActivity(), SenderManagementActivity::class.java)
        // Started without the launcher, so no reload follows. The home activity is finished right
        // after, and this fragment goes with it.
        startActivity(intent)
        userActivityHome.finish()
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openTaxIdScreen() {
        val intent = Intent(requireActivity(), TaxIDActivity::class.java)
        val gson = Gson()
        intent.putExtra("user_profile_extra_intent_data", gson.toJson(userActivityHome.viewModel?.userProfile).toString())
        intent.putExtra("key_show_delete", true)


        activityLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserProfileExtrasBinding.inflate(inflater, container, false)
        userActivityHome = getActivity() as UserProfileHomeActivity


        setupViews()

        // Observed with the view lifecycle so the observer stops when this view is destroyed,
        // which keeps binding access inside its valid span.
        userActivityHome.viewModel?.toastMessage?.observe(viewLifecycleOwner) { toastMessage ->
            onProfileStatusChanged(toastMessage)
        }

        // Initial fill from the profile already loaded, before any status arrives.
        refreshExtrasVisibility()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUiHelper.shared.attachKeyboardHider(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view.
        _binding = null
    }

    private fun onProfileStatusChanged(toastStatus: String?) {
        // Only these two statuses are handled; any other string, or null, is ignored.
        when (toastStatus) {
            "get_user_profile_success" -> refreshExtrasVisibility()
            "update_user_profile_success" -> {
                // A successful update, including a delete through the sheet, sets the global
                // premium flag before redrawing.
                AppState.premium = true
                refreshExtrasVisibility()
            }
        }
    }

    private lateinit var extrasProfileAHVTAXBottomSheetFragment: DeleteConfirmSheet

    /**
     * A new sheet is built on every tap. The option is stored on the fragment first so the
     * callbacks read the field tapped most recently.
     */
    private fun showEditOptionsSheet(selectedOption: String) {
        this.selectedOption = selectedOption
        extrasProfileAHVTAXBottomSheetFragment = DeleteConfirmSheet(this.selectedOption, "e_post")
        extrasProfileAHVTAXBottomSheetFragment.setActionListener(object : DeleteConfirmSheet.DeleteListener {
            override fun onDelete(strAction: String) {

                // Delete is sent as a one-element REPLACE patch with an empty value. The card then
                // hides after the update-success status triggers a refresh.
                val userProfilePatchRequestDataList = ArrayList<UserProfilePatchRequestData>()
                val userProfilePatchRequestData = if (this@ProfileExtrasFragment.selectedOption == "ahv_option") {
                    UserProfilePatchRequestData(operation = "REPLACE", path = "/ahvNumber", value = "")
                } else {
                    UserProfilePatchRequestData(operation = "REPLACE", path = "/taxId", value = "")
                }

                userProfilePatchRequestDataList.add(userProfilePatchRequestData)
                userActivityHome.viewModel?.updateUserProfileWithPatchApi(userProfilePatchRequestDataList)
            }

            override fun onOptionSelected(strAction: String) {
                if (this@ProfileExtrasFragment.selectedOption == "ahv_option") {
                    openAhvNumberScreen()
                } else {
                    openTaxIdScreen()
                }
            }
        })
        // Shown through the host activity's fragment manager under a fixed tag.
        extrasProfileAHVTAXBottomSheetFragment.show(userActivityHome.supportFragmentManager, "extrasProfileAHVTAXBottomSheetFragment")
    }

}
