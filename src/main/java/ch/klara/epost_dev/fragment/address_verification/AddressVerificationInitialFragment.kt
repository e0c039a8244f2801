/*
 * Fills a static intro screen shown inside a bottom sheet, choosing its image, title and detail
 * text from the parent sheet's useCase string. onAttach captures the parent sheet, onCreateView
 * inflates the binding, onViewCreated calls initView to fill the three views, and onDestroyView
 * drops the binding. The parent must be captured before the view is built, because initView reads
 * it through a lateinit field.
 */
package ch.klara.epost_dev.fragment.address_verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ch.klara.epost_dev.R
import ch.klara.epost_dev.bottomsheet.AddressVerificationBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAddressVerificationInitialBinding

class AddressVerificationInitialFragment : Fragment() {
    /**
     * Holds the inflated view binding only between onCreateView and onDestroyView; the binding
     * accessor throws with a null-pointer error if read outside that window.
     */
    private var _binding: FragmentAddressVerificationInitialBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach, which runs before onCreateView, so initView can read it without an
     * uninitialized-property error.
     */
    private lateinit var bsf: AddressVerificationBottomSheetFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressVerificationInitialBinding.inflate(inflater, container, false)
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // Only three exact, case-sensitive strings are handled; any other value leaves the
        // layout's default image and texts as they are, because the when has no else branch.
        when {
            bsf.useCase.equals("ScannedUnverifiedAddress"
            ) -> {
                binding.imgTop.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_boom_simple))
                binding.txtTitle.text = getString(R.string.lbl_boom_simple)
                binding.txtDetails.text = getString(R.string.desc_boom_simple_unverified)
            }
            bsf.useCase.equals("ScannedVerifiedAddress"
            ) -> {
                binding.imgTop.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_boom_simple))
                binding.txtTitle.text = getString(R.string.lbl_boom_simple)
                // Unlike the unverified case, this detail string takes the app name as its format
                // argument.
                binding.txtDetails.text = getString(R.string.desc_boom_simple, getString(R.string.app_name))
            }
            bsf.useCase.equals("ScannedQRAgainForSameAddress"
            ) -> {
                binding.imgTop.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_qr_already_scanned))
                binding.txtTitle.text = getString(R.string.lbl_already_used_qr_code)
                binding.txtDetails.text = getString(R.string.desc_qr_already_scanned)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless this fragment is hosted as a child of
        // AddressVerificationBottomSheetFragment.
        bsf = requireParentFragment() as AddressVerificationBottomSheetFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may stay alive, for
        // example on the back stack.
        _binding = null
    }

}
