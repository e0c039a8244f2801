/*
 * Shows a bottom sheet whose title greets the user by first name and which offers two actions.
 * Pressing either button first dismisses the sheet and then calls the matching method on the
 * listener passed to setOnItemClickListener. When no listener has been set, a button press only
 * closes the sheet.
 */
package ch.klara.epost_dev.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.DigitalPostBottomSheetFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities.setTransparentBackground

class DigitalPostBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Optional; while it is null, button presses still dismiss the sheet but nothing else happens.
     */
    private var itemClickListener: ItemClickListener? = null
    private var _binding: DigitalPostBottomSheetFragmentBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has assigned _binding throws.
     */
    private val binding get() = _binding!!

    interface ItemClickListener {
        fun goToSenderManagementClicked()
        fun subscribeToScanningServiceClicked()
    }

    private fun init() {
        // The string resource is formatted with the first name read from UserSharedPreference at
        // the moment the view is set up.
        binding.txtTitle.text = getString(R.string.lbl_you_are_ready_for_digital_post, UserSharedPreference.userFirstName)
        binding.btnGoToSender.setOnClickListener(this)
        binding.btnSubscribeToScanning.setOnClickListener(this)
    }

    /**
     * Matches by identity against the two bound buttons; clicks from any other view fall through
     * and are ignored.
     */
    override fun onClick(view: View?) {
        when {
            view === binding.btnGoToSender -> {
                // The sheet is dismissed before the listener runs, so the listener's work happens
                // after the sheet is closed.
                dismiss()
                itemClickListener?.goToSenderManagementClicked()
            }

            view === binding.btnSubscribeToScanning -> {
                dismiss()
                itemClickListener?.subscribeToScanningServiceClicked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DigitalPostBottomSheetFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called with 250 and the host activity before init wires up the buttons.
        setTransparentBackground(
            250,
            requireActivity()
        )
        init()
    }

    /**
     * Replaces any listener set earlier; the host must call this for the buttons to do more than
     * dismiss the sheet.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

}
