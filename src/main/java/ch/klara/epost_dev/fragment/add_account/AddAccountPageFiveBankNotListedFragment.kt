/*
 * Collects the name of a bank the user could not find in the list, as one page inside the
 * add-account bottom sheet hosted by PayNowActivity. onAttach checks the host activity and
 * onViewCreated resolves the parent sheet before setupUI wires listeners, so both are set before
 * any click handler uses them. Typing toggles the submit button between an app-styled enabled look
 * and a grey disabled look. Submitting logs the bank name through the host activity and swaps the
 * feedback panel for a success panel. Closing the success panel logs a cancel event and dismisses
 * the whole parent sheet.
 */
package ch.klara.epost_dev.fragment.add_account

import android.content.Context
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

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.PayNowActivity
import ch.klara.epost_dev.bottomsheet.AddAccountBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAccountPageFiveBankNotListedBinding

import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

//region ::::::::: AddAccountPageFiveBankNotListedFragment.class  :::::::::

@Suppress("DEPRECATION")
class AddAccountPageFiveBankNotListedFragment : Fragment() {

    //region :::::::::::::: global variables ::::::::::::::

    private var _binding: FragmentAccountPageFiveBankNotListedBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var hostActivity: PayNowActivity
    private lateinit var addAccountBottomSheetFragment: AddAccountBottomSheetFragment
    /**
     * Passed to the enabled-state styling helpers each time the text becomes non-empty, so its
     * value at that moment picks the button look.
     */
    var appFlag = "e_post"
    private var actualAppName = ""

    //endregion

    //region :::::::::::::: method override ::::::::::::::

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast during attach, so the lateinit hostActivity is always set before the logging
        // calls in setupUI's click handlers can run.
        if (context is PayNowActivity) {
            hostActivity = context as PayNowActivity
        } else {
            throw IllegalStateException("Parent context must be of type PayNowActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actualAppName = getString(R.string.app_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountPageFiveBankNotListedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        LibUtilities.toggleKeyboard(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding on
        // to destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved before setupUI so that successClose can dismiss the sheet; this page must be a
        // child fragment of AddAccountBottomSheetFragment, otherwise view creation throws.
        addAccountBottomSheetFragment = parentFragment as? AddAccountBottomSheetFragment
            ?: throw IllegalStateException("Parent fragment is not of type AddAccountBottomSheetFragment")

        setupUI(view)
    }

    //endregion

    //region :::::::::::::: user defined methods ::::::::::::::

    private fun setupUI(view: View) {
        LibUtilities.attachTouchListeners(view)

        binding.etBankName.requestFocus()
        binding.scrollView.smoothScrollTo(0, view.top)

        binding.etBankName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each time the bank field regains focus, the window is asked to keep the soft
                // keyboard shown.
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        // These link and icon colours use the fixed KUIAppName constant, not appFlag.
        LibUtilities.setLinkTextColor(binding.tvTell, LibConstants.KUIAppName, requireContext())
        LibUtilities.setLinkTextColor(binding.tvWeWould, LibConstants.KUIAppName, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivFeedback, LibConstants.KUIAppName, requireContext())
        LibUtilities.setLinkTextColor(binding.tvThanks, LibConstants.KUIAppName, requireContext())
        LibUtilities.setLinkTextColor(binding.tvYourOp, LibConstants.KUIAppName, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivFeedbackSuccess, LibConstants.KUIAppName, requireContext())

        binding.etBankName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit: typing "A" enables and styles the button, and deleting back
                // to "" disables it and restores the grey text and the disabled drawable.
                if (s.toString().isNotEmpty()) {
                    binding.feedbackSubmit.isEnabled = true
                    LibUtilities.setBackgroundByApp(binding.feedbackSubmit, appFlag, requireContext())
                    LibUtilities.setTextColorStateByApp(binding.feedbackSubmit, appFlag, requireContext())
                } else {
                    binding.feedbackSubmit.isEnabled = false
                    binding.feedbackSubmit.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
                    binding.feedbackSubmit.background = ContextCompat.getDrawable(requireActivity(), R.drawable.btn_disabled_fix_height)
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.feedbackSubmit.setOnClickListener {
            // Checks the text again at click time and shows a toast instead of logging when the
            // field is empty.
            if (binding.etBankName.text.isNotEmpty()) {
                // The same event name goes to three loggers, and only this first one also receives
                // the typed bank name.
                hostActivity.logEventForBankName("PAYMENT_REQUEST_OTHER_BANK_SUBMIT", binding.etBankName.text.toString())
                hostActivity.logFacebookEvent("PAYMENT_REQUEST_OTHER_BANK_SUBMIT")
                hostActivity.logEvent("PAYMENT_REQUEST_OTHER_BANK_SUBMIT")

                // Hides the form and shows the success panel; nothing in this fragment switches
                // the form back.
                binding.bankFeedback.visibility = View.GONE
                binding.bankFeedbackSuccess.visibility = View.VISIBLE
            } else {
                Toast.makeText(requireContext(), getString(R.string.msg_please_enter_all_data), Toast.LENGTH_SHORT).show()
            }
        }

        binding.successClose.setOnClickListener {
            // This close path logs the cancel event name even though it is reached only from the
            // success panel, then dismisses the parent sheet.
            hostActivity.logEvent("PAYMENT_REQUEST_OTHER_BANK_CANCEL")
            addAccountBottomSheetFragment.dismiss()
        }

        LibUtilities.setEditorActionListener(requireContext(), binding.etBankName, binding.feedbackSubmit)
    }

    //endregion
}

//endregion
