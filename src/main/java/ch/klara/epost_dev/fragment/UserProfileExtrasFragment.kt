/*
 * Shows the AHV number and tax ID from the host activity's profile data as cards, and each card
 * opens a bottom sheet to delete or edit its value. Deleting sends a REPLACE patch with an empty
 * value through the host view model. Editing launches AHVNumberActivity or TaxIDActivity, and the
 * profile is refreshed when that screen returns RESULT_OK. updateUI runs once in onCreateView and
 * again after each success status from the view model. The fragment must be hosted by
 * UserProfileHomeActivity, whose viewModel and tenantID it uses throughout.
 */
package ch.klara.epost_dev.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.AHVNumberActivity
import ch.klara.epost_dev.activities.SenderManagementActivity
import ch.klara.epost_dev.activities.TaxIDActivity
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.databinding.FragmentUserProfileExtrasBinding
import com.google.gson.Gson
import com.valrelin.bottomsheet.BottomSheetFragment
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class UserProfileExtrasFragment : Fragment() {
    private var _binding: FragmentUserProfileExtrasBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var userActivityHome: UserProfileHomeActivity
    /**
     * Holds the card that last opened the bottom sheet, either "ahv_option" or "tax_id_option".
     * The sheet callbacks read this field, and any value other than "ahv_option" is handled as the
     * tax ID.
     */
    private var whichOption = ""
    private lateinit var extrasProfileAHVTAXBottomSheetFragment: BottomSheetFragment

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Both edit screens share it, and any result other than
     * RESULT_OK, such as leaving with back, changes nothing.
     */
    private val launchAHVTaxResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                userActivityHome.viewModel.refreshUserProfile(userActivityHome.tenantID);
            }
        }

    private fun actionListener() {
        binding.cvAhv.setOnClickListener {
            openExtraOptionsBottomSheets("ahv_option")
        }
        binding.cvTax.setOnClickListener {
            openExtraOptionsBottomSheets("tax_id_option")
        }

        // The description string takes the app name as its format argument.
        binding.tvProfileExtraDesc.text =
            String.format(resources.getString(R.string.profile_extras_desc), getString(R.string.app_name))

    }

    private fun btnManageSenderVisibility(showButton: Boolean) {
        if (showButton) {
            binding.btnGotoSenders.visibility = View.VISIBLE
            binding.btnGotoSenders.text = getString(
                R.string.btn_extras_partner,
                getString(R.string.app_name)
            )
            binding.btnGotoSenders.setOnClickListener {
                navigateToManageSendersScreen()
            }
        } else {
            binding.btnGotoSenders.visibility = View.GONE
        }
    }

    private fun navigateToAHVNUmberActivity() {
        val i = Intent(requireActivity(), AHVNumberActivity::class.java)
        val gson = Gson()

        // The edit screen gets the current profile data as a string extra, built by gson.u and
        // toString, along with key_show_delete set to true.
        i.putExtra(
            "user_profile_extra_intent_data",
            gson.u(userActivityHome.viewModel.userProfileData).toString()
        )
        i.putExtra(
            "key_show_delete", true
        )
        launchAHVTaxResult.launch(i)
        // Called right after launching so the fade animation applies to this transition.
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun navigateToManageSendersScreen() {
        startActivity(Intent(requireActivity(), SenderManagementActivity::class.java))
        // The host activity is finished, so pressing back on the sender screen does not return to
        // this profile.
        userActivityHome.finish()
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Works the same as navigateToAHVNUmberActivity, except that the target is TaxIDActivity.
     */
    private fun navigateToTAXNUmberActivity() {
        val i = Intent(requireActivity(), TaxIDActivity::class.java)
        val gson = Gson()

        i.putExtra(
            "user_profile_extra_intent_data",
            gson.u(userActivityHome.viewModel.userProfileData).toString()
        )
        i.putExtra(
            "key_show_delete", true
        )
        launchAHVTaxResult.launch(i)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun observeViewModel() {
        userActivityHome.viewModel.userProfileStatus.observe(viewLifecycleOwner) {
            // Other status values are ignored. An update success also calls
            // LibConstants.setScanningActive(true) before redrawing.
            if (it == "get_user_profile_success") {
                updateUI()
            } else if (it == "update_user_profile_success") {
                LibConstants.setScanningActive(true)
                updateUI()
            }
        }

    }

    private fun openExtraOptionsBottomSheets(optionExtraSelection: String) {

        whichOption = optionExtraSelection
        extrasProfileAHVTAXBottomSheetFragment = BottomSheetFragment.newInstance(
            optionExtraSelection,
            "e_post"
        )
        extrasProfileAHVTAXBottomSheetFragment.setActionListener(object :
            BottomSheetFragment.ActionListener {
            // strAction is not used; the whichOption field picks the path. For example, after a
            // tap on the tax card the list holds one REPLACE of /taxId with an empty string.
            override fun deleteClick(strAction: String) {

                val updateProfileRequestData = mutableListOf<UserProfilePatchRequestData>()
                if (whichOption == "ahv_option") {
                    updateProfileRequestData.add(
                        UserProfilePatchRequestData(
                            "REPLACE", "/ahvNumber", ""
                        )
                    )
                } else {
                    updateProfileRequestData.add(
                        UserProfilePatchRequestData(
                            "REPLACE", "/taxId", ""
                        )
                    )
                }
                userActivityHome.viewModel.updateUserProfileWithPatch(updateProfileRequestData);

            }

            // Picks the edit screen from whichOption, not from strAction.
            override fun editNumberClicked(strAction: String) {
                if (whichOption == "ahv_option") {
                    navigateToAHVNUmberActivity()
                } else {
                    navigateToTAXNUmberActivity()
                }
            }

        })
        // Shown on the host activity's fragment manager rather than this fragment's child manager.
        extrasProfileAHVTAXBottomSheetFragment.show(
            userActivityHome.supportFragmentManager,
            "extrasProfileAHVTAXBottomSheetFragment"
        )
    }

    private fun updateUI() {
        try {
            // A null profile counts as empty, so before data loads both cards are hidden and the
            // sender button is shown.
            if (userActivityHome.viewModel.userProfileData?.ahvNumber.isNullOrEmpty()) {
                binding.cvAhv.visibility = View.GONE
            } else {
                binding.cvAhv.visibility = View.VISIBLE
                binding.tvAhvNumber.text = userActivityHome.viewModel.userProfileData?.ahvNumber
            }

            if (userActivityHome.viewModel.userProfileData?.taxId.isNullOrEmpty()) {
                binding.cvTax.visibility = View.GONE
            } else {
                binding.cvTax.visibility = View.VISIBLE
                binding.tvTaxNumber.text = userActivityHome.viewModel.userProfileData?.taxId
            }

            // The sender button is only offered when neither number is set
            val result: Boolean =
                (userActivityHome.viewModel.userProfileData?.ahvNumber.isNullOrEmpty()
                    && userActivityHome.viewModel.userProfileData?.taxId.isNullOrEmpty())

            btnManageSenderVisibility(result)
        } catch (e: Exception) {
            // Any exception while binding, such as a null _binding, finishes the host activity
            // instead of crashing.
            activity?.finish()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentUserProfileExtrasBinding.inflate(inflater, container, false)
        // Throws ClassCastException if another activity hosts the fragment. It must be set before
        // the calls below, because each of them reads it.
        userActivityHome = activity as UserProfileHomeActivity

        actionListener()
        observeViewModel()

        // Draws whatever profile data the view model already holds, without waiting for a status
        // update.
        updateUI()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.attachTouchListeners(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance remains.
        _binding = null
    }
}
