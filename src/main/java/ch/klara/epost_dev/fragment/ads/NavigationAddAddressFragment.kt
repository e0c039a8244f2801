/*
 * Shows a banner that urges the user to add an address, with a button that restarts navigation at
 * UserProfileHomeActivity. onViewCreated reads the isSmallScreen flag from the arguments, sets the
 * title with the app name and wires the button. The navigation method resets
 * LibConstants.initialized, launches the profile screen with task-clearing flags and a boolean
 * extra, and then finishes the current activities.
 */
package ch.klara.epost_dev.fragment.ads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.databinding.FragAddAddressAdNewBinding

import com.valrelin.utilities.helper.LibConstants

class NavigationAddAddressFragment : Fragment() {
    private var _binding: FragAddAddressAdNewBinding? = null
    private val binding: FragAddAddressAdNewBinding get() = _binding!!
    private var isSmallDisplayHeightOfDevice = false

    companion object {
        fun newInstance(bundle: Bundle): NavigationAddAddressFragment {
            val frag = NavigationAddAddressFragment()
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragAddAddressAdNewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires arguments from newInstance: a null bundle throws, and a missing key yields
        // false.
        isSmallDisplayHeightOfDevice = arguments?.getBoolean("isSmallScreen")!!

        manageAdBannerImage()
        binding.lblAdTitle.text = getString(
            R.string.lbl_use_app_to_its_full_potential, getString(
                R.string.app_name
            )
        )
        binding.btnAddress.setOnClickListener {
            navigateToUserProfileAddressFragment()
        }
    }

    private fun manageAdBannerImage() {
    }

    private fun navigateToUserProfileAddressFragment() {
        LibConstants.initialized = false
        val intent = Intent(requireActivity(), UserProfileHomeActivity::class.java)
        // Asks the system to clear the existing activities so the profile screen starts navigation
        // afresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("notification_from", true)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.fade_in_splash, R.anim.fade_out_splash
        )
        // Finishes this activity and those below it in the task that share its affinity, so back
        // navigation cannot return to them.
        requireActivity().finishAffinity()
    }
}
