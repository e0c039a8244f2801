/*
 * Shows a banner promoting a scanning service, with a button that opens
 * ScanningServiceWebViewActivity. Callers build it through newInstance with an isSmallScreen flag.
 * onViewCreated reads the flag and sets the title with the app name. manageAdBannerLayout then
 * picks a small or full logo and the padding, and manageBtnLearnMore wires the button. The binding
 * is set in onCreateView and read through a non-null accessor.
 */
package ch.klara.epost_dev.fragment.ads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.ScanningServiceWebViewActivity
import ch.klara.epost_dev.databinding.FragAdLearnMoreBinding

import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class NavigationAdLearnMore : Fragment() {
    private var _binding: FragAdLearnMoreBinding? = null
    private val binding get() = _binding!!
    private var isSmallDisplayHeightOfDevice = false

    companion object {
        fun newInstance(bundle: Bundle): NavigationAdLearnMore {
            val frag = NavigationAdLearnMore()
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragAdLearnMoreBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires arguments from newInstance: a null bundle throws here, while a missing key
        // reads as false and selects the full layout.
        isSmallDisplayHeightOfDevice = arguments?.getBoolean("isSmallScreen")!!
        binding.lblAdTitle.text = getString(
            R.string.scanning_service, getString(
                R.string.app_name
            )
        )

        manageAdBannerLayout()
        manageBtnLearnMore()
    }

    private fun manageAdBannerLayout() {
        // On short screens the title is hidden and the smaller logo drawable is used, with an 18
        // px top padding on the text block.
        if (isSmallDisplayHeightOfDevice) {
            binding.lblAdTitle.visibility = View.GONE
            binding.ivAdLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_epost_ad_service_small
                )
            )
            binding.llAdText.setPadding(0,18,0,0)

        } else {
            binding.lblAdTitle.visibility = View.VISIBLE

            binding.ivAdLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_epost_ad_service
                )
            )

            // The case-insensitive match means codes such as "FR" also apply the 25 px top
            // padding; other languages keep the layout's padding.
            if (LibUtilities.getDefaultLanguageCode().contains("fr", true))
                binding.llAdText.setPadding(0,25,0,0)
        }
    }

    private fun manageBtnLearnMore() {
        binding.btnAdLearnMore.setOnClickListener {
            navigateToScanningServiceWebViewActivity()
        }
    }

    private fun navigateToScanningServiceWebViewActivity() {
        // Resets the shared LibConstants.initialized flag to false before leaving this screen, so
        // code that reads it afterwards sees it cleared.
        LibConstants.initialized = false
        startActivity(
            Intent(
                requireActivity(),
                ScanningServiceWebViewActivity::class.java
            )
        )
        // Must follow startActivity to swap the default window transition for the fade animations.
        requireActivity().overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }
}
