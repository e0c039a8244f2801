/*
 * Lets the user type the name of a bank that is missing from the list and send it as feedback. It
 * runs inside a PaymentAccountSheet hosted by PayNowActivity. The submit button is enabled and
 * themed only while the name field has text. Submitting records an event carrying the typed name
 * and swaps the form for a success panel. The success panel's close button logs a cancel event and
 * dismisses the whole sheet. Both parent casts throw if the fragment is placed anywhere else.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.address.PaymentAccountSheet
import app.databinding.BankNotListedBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.PayNowActivity

public class OtherBankFragment() : Fragment() {
    private val sheet: PaymentAccountSheet get() = requireParentFragment() as PaymentAccountSheet
    /**
     * This theme is used only for the submit button's enabled look; labels and icons follow
     * AppState.appName instead.
     */
    private val theme: String = "e_post"
    private var appName: String = ""
    private var _binding: BankNotListedBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appName = getString(R.string.app_name)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = BankNotListedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is toggled each time the fragment starts, in addition to the focus request
        // made in onViewCreated.
        LibUtilities.toggleKeyboard(requireContext())
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUiHelper.attachKeyboardHider(view)
        binding.etBankName.requestFocus()

        binding.scrollView.smoothScrollTo(0, view.top)
        // Focusing the name field triggers onFocusChanged, which asks the window to keep the
        // keyboard visible.
        binding.etBankName.onFocusChangeListener =View.OnFocusChangeListener { v, hasFocus -> this.onFocusChanged(v, hasFocus) }
        AppUiHelper.setTextColorPrimary(binding.tvTell, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvWeWould, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivFeedback, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvThanks, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvYourOp, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivFeedbackSuccess, AppState.appName, requireContext())
        binding.etBankName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Typing "x" enables the button with the theme's colours. Deleting back to empty
                // disables it and sets the grey text and disabled background.
                if (charSequence.toString().isNotEmpty()) {
                    this@OtherBankFragment.binding.feedbackSubmit.isEnabled = true
                    AppUiHelper.setBackgroundByApp(this@OtherBankFragment.binding.feedbackSubmit, theme, requireContext())
                    AppUiHelper.setTextColorByApp(this@OtherBankFragment.binding.feedbackSubmit, theme, requireContext())
                } else {
                    this@OtherBankFragment.binding.feedbackSubmit.isEnabled = false
                    this@OtherBankFragment.binding.feedbackSubmit.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
                    this@OtherBankFragment.binding.feedbackSubmit.background=
                ContextCompat.getDrawable(requireActivity(), R.drawable.btn_disabled_fix_height)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.feedbackSubmit.setOnClickListener { onSubmitClicked(it) }
        binding.successClose.setOnClickListener { onCancelClicked(it) }
        LibUtilities.hideKeyboardOnDone(requireContext(), binding.etBankName, binding.feedbackSubmit)
    }



    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus changes the mode; losing focus leaves the always-visible setting
            // in place.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }



   private fun onSubmitClicked(it: View) {
        // The text is checked again here. If it is empty, a toast asks the user to fill in the
        // data and the form stays as it is.
        if (binding.etBankName.text.isNotEmpty()) {
            val activity = requireActivity() as PayNowActivity

            // The same event key is used to set the value, send the event and log it; the value is
            // the typed bank name.
            activity.setEventValue("PAYMENT_REQUEST_OTHER_BANK_SUBMIT",
            binding.etBankName.text.toString())
            activity.sendEvent("PAYMENT_REQUEST_OTHER_BANK_SUBMIT")
            activity.logEvent("PAYMENT_REQUEST_OTHER_BANK_SUBMIT")
            // The success panel replaces the form inside the same view, so no navigation happens.
            binding.bankFeedback.visibility = View.GONE
            binding.bankFeedbackSuccess.visibility = View.VISIBLE
        } else {
            Toast.makeText(requireContext(), getString(R.string.msg_please_enter_all_data), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onCancelClicked(it: View) {
        (requireActivity() as PayNowActivity).logEvent("PAYMENT_REQUEST_OTHER_BANK_CANCEL")
        // Dismissing the parent sheet removes this fragment along with it.
        sheet.dismiss()
    }

}
