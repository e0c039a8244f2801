/*
 * Shows a bottom sheet where a resend request locks the resend button behind a one-minute
 * countdown, next to a continue button and a close button. onViewCreated styles the views, builds
 * the timer and wires the clicks. A resend tap notifies the listener, dims and disables the button
 * and starts the timer; the timer's finish hides the countdown and re-enables the button. Continue
 * only notifies the listener, while close just dismisses.
 */
package app.dialogs

import android.app.Activity
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.ColorRes
import resources.IdRes
import ui.binding.CountdownSheetBinding
import app.state.AppState
import app.security.AppUiHelper

class CountdownSheet() : BottomSheetDialogFragment() {

    private var _binding: CountdownSheetBinding? = null
    private val binding get() = _binding!!

    private var listener: CountdownSheetListener? = null

    fun setListener(itemClickListener: CountdownSheetListener) {

        this.listener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = CountdownSheetBinding.inflate(inflater, container, false)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        // OR-ing keeps the existing paint flags and adds only the underline.
        binding.resendButton.paintFlags = binding.resendButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        AppUiHelper.setBackgroundByApp(binding.primaryButton,appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorByApp(binding.primaryButton,appName = AppState.appName, context = requireContext())

        AppUiHelper.setIconTint(binding.iconImage, appName = AppState.appName, context = requireContext())

        AppUiHelper.setTextColorPrimary(binding.titleText, appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorPrimary(binding.messageText, appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorPrimary(binding.resendButton, appName = AppState.appName, context = requireContext())

        AppUiHelper.setTextColorPrimary(binding.countdownText, appName = AppState.appName, context = requireContext())

        // 1-minute countdown, started when resend is tapped
        globalCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 42,300 ms gives 42 and the text reads 00:42.
                // The minutes field is always written as 0.
                val seconds = millisUntilFinished / 1000
                binding.countdownText.text = String.format("%02d:%02d",  0,seconds)
            }

            // Undoes every change onResendClicked made to the resend button, so another resend can
            // be requested.
            override fun onFinish() {
                binding.countdownText.visibility = View.GONE

                binding.resendButton.alpha = 1.0f
                binding.resendButton.isClickable = true
                binding.resendButton.isEnabled = true
            }
        }


        binding.primaryButton.setOnClickListener {

            onPrimaryClicked(it)
        }

        binding.closeButton.setOnClickListener {

            onCloseClicked(it)
        }


        binding.resendButton.setOnClickListener {

            onResendClicked(it)
        }

    }

    override fun onDestroyView() {
        // Stops pending ticks from writing to the views after they are torn down. It relies on
        // onViewCreated having assigned the lateinit timer.
        globalCountDownTimer.cancel()
        super.onDestroyView()
    }

    private fun getScreenHeight(): Int {
        // Usable height in pixels. On API 30+ the system bar insets are subtracted from the window
        // bounds even while the bars are hidden, e.g. 2400 − 80 − 48 = 2272. Older versions use
        // the display metrics height. Both paths require the fragment's context to be an Activity.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11+ (API 30+)
            val windowMetrics = (context as Activity?)!!.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val bounds = windowMetrics.bounds

            bounds.height() - insets.top - insets.bottom
        } else {
            // For older devices (API < 30)
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }



    /**
     * Does not dismiss; closing is left to the listener or the close button.
     */
    private fun onPrimaryClicked(view: View) {
        listener?.onContinueRequested()

    }

    private fun onCloseClicked(view: View) {

        dismiss()
    }

    /**
     * Calls the listener first, then dims the button to half opacity and disables it. No second
     * request is possible until the timer's onFinish re-enables it.
     */
    private fun onResendClicked(view: View) {
        listener?.onResendRequested()
        binding.resendButton.alpha = 0.5f
        binding.resendButton.isClickable = false
        binding.resendButton.isEnabled = false
        binding.countdownText.visibility = View.VISIBLE

        globalCountDownTimer.start()
    }

    /**
     * Built once in onViewCreated and reused for every resend; each start() begins a new 60-second
     * count.
     */
    private lateinit var globalCountDownTimer: CountDownTimer

    fun BottomSheetDialogFragment.setTransparentBackground() {
        val parentDialog = this.dialog // Get the parent dialog


        parentDialog?.apply {
            // Use setOnShowListener to access the internal bottom sheet view
            setOnShowListener { dialogInterface ->
                val bottomSheetInternal = findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)

                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
                // Sheet height: usable screen height minus 500 px
                val layoutParams = bottomSheetInternal.layoutParams
                // For example, a usable height of 2272 px gives a sheet of 1772 px.
                layoutParams?.height = getScreenHeight()-500
                bottomSheetInternal.layoutParams = layoutParams

                behavior.state = 3

                // Set the window background
                this@setTransparentBackground.dialog?.window?.setBackgroundDrawableResource(ColorRes.sheet_background)

            }
        }
    }

    interface CountdownSheetListener {
        fun onResendRequested()
        fun onContinueRequested()
    }
}
