/*
 * A bottom sheet that takes the user through giving another user access by email. It has four
 * steps: enter an email, choose full or public-only access, confirm and send, then a success
 * message. One counter, currentPage, decides what the continue button does, and each step shows
 * one of four layouts and hides the others. Pages 1 and 2 advance the counter inside the click
 * handler. Page 3 only calls the view model, and the giveAccessResult observer then shows the
 * success layout and moves to page 4.
 */
package ch.klara.epost_dev.bottomsheet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.UserAccessManagementActivity
import ch.klara.epost_dev.databinding.FragmentGiveAccessToUserBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper

class GiveAccessToUserBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Optional callback that is only invoked on page 4, just before dismissing; if it was never
     * set, the sheet simply dismisses.
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Inflated from the fragment's layoutInflater on first access and cached by the lazy delegate,
     * so onCreateView returns the same root view every time it runs.
     */
    private val binding: FragmentGiveAccessToUserBottomSheetBinding by lazy {
        FragmentGiveAccessToUserBottomSheetBinding.inflate(layoutInflater)
    }
    /**
     * Becomes true once either access option is tapped and is never reset to false; enableButtons
     * reads it to choose the button styling.
     */
    private var userAccess = false
    /**
     * True after the full-access option was tapped and false after public-only; page 2 reads it to
     * decide accessType and the confirmation texts.
     */
    private var isFullAccessClicked = false
    /**
     * Step counter: 1 email, 2 choose access, 3 confirm and send, 4 success; it only ever
     * increases.
     */
    private var currentPage = 1
    /**
     * Trimmed email saved when page 1 passes validation; it is sent in the request and shown on
     * the success layout.
     */
    private var giveAccessEmailId = ""
    /**
     * Stays empty until page 2 sets it to "TRUSTED_USER" or "DIRECTORY_USER"; the success observer
     * picks its message text from this value.
     */
    private var accessType = ""
    /**
     * Assigned in setupViewModel, which onViewCreated runs before any observer or click handler
     * can use it.
     */
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var activity: UserAccessManagementActivity

    /**
     * Applies the app-specific enabled styling when userAccess is true, or the grey disabled
     * drawable and text colour when it is false; the access option listeners call it after setting
     * userAccess.
     */
    private fun enableButtons() {
        if (userAccess) {
            binding.btnContinue.isEnabled = true
            LibUtilities.setBackgroundByApp(
                binding.btnContinue,
                LibConstants.getAppNameKey(),
                requireContext()
            )
            LibUtilities.setTextColorStateByApp(
                binding.btnContinue,
                LibConstants.getAppNameKey(),
                requireContext()
            )
        } else {
            binding.btnContinue.isEnabled = false
            binding.btnContinue.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.btn_disabled_fix_height
                )
            binding.btnContinue.setTextColor(
                requireActivity().getColor(R.color.kuiColorNeutralGray)
            )
        }
    }

    /**
     * Throwing here guarantees that the lateinit activity is set before any view code uses it for
     * toasts, drawables or the progress dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserAccessManagementActivity) {
            activity = context
        } else {
            throw IllegalStateException("Parent context must be of type UserAccessManagementActivity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared view setup runs first, before the view model is built and the layouts are
        // configured.
        LibUtilities.setupFragmentView(this, 0, requireActivity())
        LibUtilities.attachTouchListeners(view)
        LibUtilities.toggleKeyboard(requireContext())

        // setupViewModel must run before observeViewModel, because the observers read the lateinit
        // viewModel.
        setupViewModel()
        observeViewModel()

        // The sheet always opens on page 1 with only the email layout visible.
        binding.llEmailLayout.visibility = View.VISIBLE
        binding.llGiveAccessLayout.visibility = View.GONE
        binding.llGiveFullAccessLayout.visibility = View.GONE
        binding.llSuccessLayout.visibility = View.GONE

        // The continue button starts disabled and only the text watcher below enables it.
        binding.btnContinue.isEnabled = false
        binding.btnContinue.background =
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.btn_disabled_fix_height
            )
        binding.btnContinue.setTextColor(
            requireActivity().getColor(R.color.kuiColorNeutralGray)
        )

        binding.etEmailUserAccess.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any non-empty text enables the button, whitespace included; the real email check
            // waits until continue is tapped on page 1.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enable or disable the continue button depending on the entered text
                if (s.toString().isNotEmpty()) {
                    binding.btnContinue.isEnabled = true
                    LibUtilities.setBackgroundByApp(
                        binding.btnContinue,
                        LibConstants.getAppNameKey(),
                        requireContext()
                    )
                    LibUtilities.setTextColorStateByApp(
                        binding.btnContinue,
                        LibConstants.getAppNameKey(),
                        requireContext()
                    )
                } else {
                    binding.btnContinue.isEnabled = false
                    binding.btnContinue.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.btn_disabled_fix_height
                        )
                    binding.btnContinue.setTextColor(
                        requireActivity().getColor(R.color.kuiColorNeutralGray)
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSkip.setOnClickListener {
            dismiss()
        }

        binding.btnContinue.setOnClickListener {

            when (currentPage) {

                1 -> {
                    // If LibUtilities.isValidEmail rejects the trimmed text, a toast appears and
                    // currentPage stays at 1, so the user can edit and retry.
                    if (!LibUtilities.isValidEmail(binding.etEmailUserAccess.text.toString().trim())) {
                        Toast.makeText(
                            activity,
                            getString(R.string.msg_please_enter_valid_email),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        giveAccessEmailId = binding.etEmailUserAccess.text.toString().trim()

                        binding.llEmailLayout.visibility = View.GONE
                        binding.llGiveAccessLayout.visibility = View.VISIBLE
                        binding.llGiveFullAccessLayout.visibility = View.GONE
                        binding.llSuccessLayout.visibility = View.GONE

                        // The button is disabled again on entering page 2, so the user must tap
                        // one of the two access options before continuing.
                        binding.btnContinue.isEnabled = false
                        binding.btnContinue.background =
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.btn_disabled_fix_height
                            )
                        binding.btnContinue.setTextColor(
                            requireActivity().getColor(R.color.kuiColorNeutralGray)
                        )

                        currentPage++
                    }
                }

                // Page 2 advances to 3 at once and relabels the button as the send action. It
                // fills the title, subtitle and accessType from the option chosen last.
                2 -> {
                    binding.llEmailLayout.visibility = View.GONE
                    binding.llGiveAccessLayout.visibility = View.GONE
                    binding.llGiveFullAccessLayout.visibility = View.VISIBLE
                    binding.llSuccessLayout.visibility = View.GONE
                    binding.btnContinue.setText(getText(R.string.lbl_user_access_sent_invite))
                    currentPage++

                    if (isFullAccessClicked) {
                        binding.tvAccessTitle.setText(getString(R.string.lbl_user_access_full_access_title))
                        binding.tvAccessSubtitle.setText(getString(R.string.lbl_user_access_full_access_desc))
                        accessType = "TRUSTED_USER"

                    } else {
                        binding.tvAccessTitle.setText(getString(R.string.lbl_user_access_only_public_title))
                        binding.tvAccessSubtitle.setText(getString(R.string.lbl_user_access_only_public_desc))
                        accessType = "DIRECTORY_USER"
                    }

                }

                // The counter is not advanced here; it only moves to 4 when giveAccessResult
                // emits. Until then each tap sends another request built from the saved email and
                // accessType.
                3 -> {
                    val user = GiveAccessToOtherUser(giveAccessEmailId, accessType)
                    viewModel.giveAccess(user)
                }

                // On page 4 the listener is told first, then the sheet dismisses itself.
                4 -> {
                    itemClickListener?.dismissBottomSheet()
                    dismiss()
                }

            }
        }

        // Highlights the chosen option green and the other grey, then enables continue through
        // enableButtons.
        binding.tvGiveFullAccess.setOnClickListener {
            binding.tvGiveFullAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_green)
            binding.tvOnlyPublicAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_grey)
            userAccess = true
            isFullAccessClicked = true
            enableButtons()
        }

        binding.tvOnlyPublicAccess.setOnClickListener {
            binding.tvGiveFullAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_grey)
            binding.tvOnlyPublicAccess.background =
                ContextCompat.getDrawable(activity, R.drawable.et_otp_green)
            userAccess = true
            isFullAccessClicked = false
            enableButtons()
        }

        LibUtilities.setOnEditorActionListener(
            requireContext(),
            binding.etEmailUserAccess,
            binding.btnContinue
        )
    }

    /**
     * The observers are bound to the fragment itself as lifecycle owner, and each shows its
     * message as a short toast.
     */
    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        viewModel.toastMessageRes.observe(this) { messageRes ->
            Toast.makeText(requireContext(), getString(messageRes), Toast.LENGTH_SHORT).show()
        }

        // Loading state drives the host activity's progress dialog, which is why onAttach requires
        // UserAccessManagementActivity.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading)
                activity.showProgressDialog()
            else
                activity.dismissProgressDialog()
        }

        // Any emission counts as success and its value is ignored. It shows the saved email, picks
        // the info text by accessType, hides skip and moves currentPage from 3 to 4, so the next
        // tap closes the sheet.
        viewModel.giveAccessResult.observe(this) {
            binding.GiveAccessEmailID.setText(giveAccessEmailId)
            if (accessType == "TRUSTED_USER") {
                binding.GiveAccessInfo.setText(getString(R.string.lbl_user_access_sent_email_desc))
            } else if (accessType == "DIRECTORY_USER") {
                binding.GiveAccessInfo.setText(getString(R.string.lbl_user_access_sent_email_desc_2))
            }
            binding.llEmailLayout.visibility = View.GONE
            binding.llGiveAccessLayout.visibility = View.GONE
            binding.llGiveFullAccessLayout.visibility = View.GONE
            binding.llSuccessLayout.visibility = View.VISIBLE
            binding.btnContinue.setText(getString(R.string.lbl_user_access_great))
            binding.btnSkip.visibility = View.GONE
            currentPage++
        }
    }

    /**
     * The view model and its repository are built directly here, so each call creates a new
     * instance rather than reusing one held elsewhere.
     */
    private fun setupViewModel() {
        val application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val apiService = ApiCallsProvider.getApiCalls()
        val repository = KlaraRepository(apiService, "https://app.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    /**
     * Replaces any previously set listener; only page 4 of the continue handler calls it.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Lets the host react when the sheet is closed from the success page; the skip button
     * dismisses without calling it.
     */
    interface ItemClickListener {
        fun dismissBottomSheet()
    }
}
