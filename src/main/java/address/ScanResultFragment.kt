/*
 * Fills a result screen with an image, title and details, picked by the use case string on the
 * parent wizard sheet. The views are filled once, when the view is created, from the value
 * flowState holds at that time.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.address.AddressWizardSheet
import app.databinding.AddressVerificationInitialBinding
import ch.klara.epost.R

/**
 * Shows the outcome of a scan, chosen by flowState.useCase; flowState is the parent sheet.
 */
class ScanResultFragment : Fragment() {
    /**
     * Read on each access. It throws if the parent fragment is missing or is not an
     * AddressWizardSheet.
     */
    private val flowState: AddressWizardSheet
        get() = requireParentFragment() as AddressWizardSheet
    /**
     * Lives from onCreateView to onDestroyView; getBinding throws outside that window.
     */
    private var binding: AddressVerificationInitialBinding? = null
    private val getBinding get() = binding!!

    private fun showScanResult() {
        // Both scanned-address cases share the image and title and differ only in the details
        // text; the verified case fills the app name into it. Any other use case leaves the views
        // as the layout defines them.
        when (flowState.useCase) {
            "ScannedUnverifiedAddress" -> {
                getBinding.imgTop.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_boom_simple),
                )
                getBinding.txtTitle.text = getString(R.string.lbl_boom_simple)
                getBinding.txtDetails.text = getString(R.string.desc_boom_simple_unverified)
            }

            "ScannedVerifiedAddress" -> {
                getBinding.imgTop.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_boom_simple),
                )
                getBinding.txtTitle.text = getString(R.string.lbl_boom_simple)
                getBinding.txtDetails.text =
                    getString(R.string.desc_boom_simple, getString(R.string.app_name))
            }

            "ScannedQRAgainForSameAddress" -> {
                getBinding.imgTop.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_qr_already_scanned,
                    ),
                )
                getBinding.txtTitle.text = getString(R.string.lbl_already_used_qr_code)
                getBinding.txtDetails.text = getString(R.string.desc_qr_already_scanned)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AddressVerificationInitialBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the view now exists and showScanResult writes through getBinding.
        showScanResult()
    }
}
