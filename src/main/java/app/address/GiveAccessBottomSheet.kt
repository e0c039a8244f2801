/*
 * Runs a four-step bottom-sheet flow for inviting another user by email: enter an address, pick
 * one of two access options, confirm and send, then see a success screen. The step field drives
 * onContinueClicked, which swaps which of four layouts is visible and what the single Continue
 * button does. The email and role gathered in steps 1 and 2 are sent in step 3 through the view
 * model. Observers on the view model close the loop: loading and toastMessage re-enable Continue
 * after a request, and giveAccessResult moves the sheet to step 4. A host-registered
 * ItemClickListener is called only when Continue is pressed on the success screen.
 */
package app.address

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.databinding.GiveAccessBottomSheetBinding
import events.InviteSentEvent
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel

import ch.klara.epost.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.showProgress

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.GiveAccessToOtherUser

/**
 * Takes the hosting BaseActivity so it can show and hide that activity's progress indicator and
 * use it as the context for toasts and drawables.
 */
class GiveAccessBottomSheet(
    private val activity: BaseActivity
) : BottomSheetDialogFragment() {

    /**
     * Called once the user presses Continue on the success screen, just before the sheet dismisses
     * itself.
     */
    interface ItemClickListener {
        fun onItemClick()
    }

    /**
     * Set by the two access options in step 2, and decides which role string step 2's Continue
     * stores in accessRole.
     */
    private var trustedUser = false
    /**
     * Current screen: 1 is email entry, 2 is access choice, 3 is confirm and send, 4 is success.
     * onContinueClicked increments it through steps 1 and 2, and showAccessGranted jumps it to 4.
     */
    private var step = 1
    /**
     * Becomes true once either access option is picked and is never cleared, so
     * updateContinueButton keeps Continue enabled after that.
     */
    private var continueEnabled = false
    /**
     * Trimmed address, stored only after it passes validation in step 1; it is sent in step 3 and
     * shown on the success screen.
     */
    private var email = ""
    /**
     * Empty until step 2's Continue sets it to TRUSTED_USER or DIRECTORY_USER, so step 3 sends one
     * of these two.
     */
    private var accessRole = ""

    private var itemClickListener: ItemClickListener? = null
    /**
     * Inflated on first access, which is onCreateView, so every later use sees the same view tree.
     */
    private val binding by lazy { GiveAccessBottomSheetBinding.inflate(layoutInflater) }
    /**
     * Assigned in initViewModel; observeViewModel and step 3 both need that to have run first.
     */
    private lateinit var viewModel: UserProfileMgmtViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

        // Only registers an on-show listener, so the sizing takes effect when the dialog is shown
        // rather than here.
        setupTransparentBackground(this)
        AppUiHelper.attachKeyboardHider(view)
        LibUtilities.toggleKeyboard(requireContext())

        // Order matters: the observers read the lateinit view model, so it has to exist first.
        initViewModel()
        observeViewModel()

        // Start on the email layout with Continue disabled and grey, matching step 1.
        binding.llEmailLayout.visibility = View.VISIBLE
        binding.llGiveAccessLayout.visibility = View.GONE
        binding.llGiveFullAccessLayout.visibility = View.GONE
        binding.llSuccessLayout.visibility = View.GONE
        binding.btnContinue.isEnabled = false
        binding.btnContinue.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.btn_disabled_fix_height
        )
        binding.btnContinue.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))

        binding.etEmailUserAccess.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            // Only checks for non-empty text; the email format is validated when Continue is
            // pressed in step 1. For example, typing one character enables the button with the app
            // styling, and deleting it restores the grey disabled look.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.btnContinue.isEnabled = true
                    AppUiHelper.setBackgroundByApp(binding.btnContinue, AppState.appName, requireContext())
                    AppUiHelper.setTextColorByApp(binding.btnContinue, AppState.appName, requireContext())
                } else {
                    binding.btnContinue.isEnabled = false
                    binding.btnContinue.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.btn_disabled_fix_height
                    )
                    binding.btnContinue.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
                }
            }
        })
        // Skip closes the sheet at any step before success without notifying the listener.
        binding.btnSkip.setOnClickListener { 
            onCloseClicked()
        }
        binding.btnContinue.setOnClickListener {
            onContinueClicked()
        }

        binding.tvGiveFullAccess.setOnClickListener {
            selectFullAccess()
        }

        binding.tvOnlyPublicAccess.setOnClickListener {
            selectPublicAccess()
        }

        LibUtilities.hideKeyboardOnDone(requireContext(), binding.etEmailUserAccess, binding.btnContinue)

    }

    /** Sets a transparent background for the bottom sheet. */
    private fun setupTransparentBackground(fragment: BottomSheetDialogFragment) {
        // Does nothing if the dialog has not been created.
        fragment.dialog?.apply {
            setOnShowListener {
                // Set our own height based on device parameters
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                // The sheet is given the full available height and forced expanded so it opens
                // fully instead of in the collapsed state.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)

                val layoutParams = bottomSheet.layoutParams
                layoutParams?.height = getAvailableHeight()

                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                fragment.dialog?.window?.setBackgroundDrawableResource(R.color.white95)
            }
        }
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun initViewModel() {
        val application = requireActivity().application

        val networkHelper = NetworkHelper(requireActivity())
        val apiService = ApiClient.createApiCalls()
        val repository = ApiRepository(apiService, "https://portal.example/")

        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    private fun observeViewModel() {
        // The observers are bound to the fragment's lifecycle. title is shown directly as a short
        // toast, and pageCount is treated as a string resource id.
        viewModel.title.observe(this) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        viewModel.pageCount.observe(this) { Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show() }
        // While loading, the host activity's progress is shown. When loading ends during step 3,
        // Continue is re-enabled so the user can press it again if no giveAccessResult arrived.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) activity.showProgress()
            else {
                activity.hideProgress()
                if (step == 3) binding.btnContinue.isEnabled = true
            }
        }
        // A toast message during step 3 also re-enables Continue, independent of the loading flag.
        viewModel.toastMessage.observe(this) { if (step == 3) binding.btnContinue.isEnabled = true }
        viewModel.giveAccessResult.observe(this) { event -> showAccessGranted(event) }
    }

    /** Main Button Actions **/
    private fun onContinueClicked() {
        when (step) {
            1 -> {
                // Invalid input leaves step at 1 and only shows a toast, so the user can correct
                // the address.
                if (!LibUtilities.isValidEmail(binding.etEmailUserAccess.text.toString().trim())) {
                    Toast.makeText(activity, getString(R.string.msg_please_enter_valid_email), Toast.LENGTH_LONG).show()
                } else {
                    email = binding.etEmailUserAccess.text.toString().trim()
                    binding.llEmailLayout.visibility = View.GONE
                    binding.llGiveAccessLayout.visibility = View.VISIBLE
                    binding.llGiveFullAccessLayout.visibility = View.GONE
                    binding.llSuccessLayout.visibility = View.GONE

                    // Continue stays disabled in step 2 until an access option is chosen through
                    // selectFullAccess or selectPublicAccess.
                    binding.btnContinue.isEnabled = false
                    binding.btnContinue.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.btn_disabled_fix_height
                    )
                    binding.btnContinue.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
                    step++
                }
            }
            2 -> {
                binding.llEmailLayout.visibility = View.GONE
                binding.llGiveAccessLayout.visibility = View.GONE
                binding.llGiveFullAccessLayout.visibility = View.VISIBLE
                binding.llSuccessLayout.visibility = View.GONE
                // From here on the button label reads as the send-invite action.
                binding.btnContinue.text = getText(R.string.lbl_user_access_sent_invite)
                step++

                if(trustedUser){
                    binding.tvAccessTitle.text = getString(R.string.lbl_user_access_full_access_title)
                    binding.tvAccessSubtitle.text = getString(R.string.lbl_user_access_full_access_desc)
                    accessRole = "TRUSTED_USER"
                } else{
                    binding.tvAccessTitle.text = getString(R.string.lbl_user_access_only_public_title)
                    binding.tvAccessSubtitle.text = getString(R.string.lbl_user_access_only_public_desc)
                    accessRole = "DIRECTORY_USER"
                }

            }
            // Step stays at 3 until giveAccessResult delivers an event. Continue is disabled while
            // the request is loading, so only one invite is sent at a time.
            3 -> {
                // Disabled before the request so repeated taps do not send more invites; the
                // loading and toastMessage observers turn it back on.
                binding.btnContinue.isEnabled = false
                val accessToUser = GiveAccessToOtherUser(email, accessRole)
                viewModel.giveAccess(accessToUser)
            }
            4 -> {
                // The listener is optional; the sheet dismisses either way.
                itemClickListener?.onItemClick()
                dismiss()
            }

        }
    }


    /**
     * Shared by both access options. Enabled uses the per-app styling from AppUiHelper, and
     * disabled uses the same grey drawable and text colour as the email step.
     */
    private fun updateContinueButton() {
        if (continueEnabled) {
            binding.btnContinue.isEnabled = true
            AppUiHelper.setBackgroundByApp(binding.btnContinue, AppState.appName, requireContext())
            AppUiHelper.setTextColorByApp(binding.btnContinue, AppState.appName, requireContext())
        } else {
            binding.btnContinue.isEnabled = false
            binding.btnContinue.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.btn_disabled_fix_height
            )
            binding.btnContinue.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
        }
    }

    private fun selectFullAccess() {
        // Highlights the chosen option green and the other grey, so exactly one appears selected.
        binding.tvGiveFullAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_green)
        binding.tvOnlyPublicAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_grey)
        continueEnabled = true
        trustedUser = true
        updateContinueButton()
    }

    private fun selectPublicAccess() {
        binding.tvGiveFullAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_grey)
        binding.tvOnlyPublicAccess.background = ContextCompat.getDrawable(activity, R.drawable.et_otp_green)
        continueEnabled = true
        trustedUser = false
        updateContinueButton()
    }

    /** Shows the success step after the invite was sent. */
    private fun showAccessGranted(event: InviteSentEvent) {
        // The event itself is not read; the success screen shows the email captured in step 1.
        binding.giveAccessEmailId.text = email
        binding.llEmailLayout.visibility = View.GONE
        binding.llGiveAccessLayout.visibility = View.GONE
        binding.llGiveFullAccessLayout.visibility = View.GONE
        binding.llSuccessLayout.visibility = View.VISIBLE
        binding.btnContinue.text = getString(R.string.lbl_user_access_great)
        // Skip is hidden, so the only way on from the success screen is Continue, which runs step
        // 4's listener call.
        binding.btnSkip.visibility = View.GONE
        binding.btnContinue.isEnabled = true
        step = 4
    }

    @Suppress("DEPRECATION")
    private fun getAvailableHeight(): Int {
        val height: Int
        // On API 30 and later, the height is the window bounds minus the top and bottom system bar
        // insets, whether or not the bars are visible. For example, bounds 2400 px tall with
        // insets of 96 and 48 give 2256. Older versions use heightPixels from the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (context as Activity?)!!.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            height = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

            height = displayMetrics.heightPixels
        }
        return height
    }

}
