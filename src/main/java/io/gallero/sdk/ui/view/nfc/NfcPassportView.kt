/*
 * A FrameLayout that inflates an NFC passport-scan screen and redraws it from view-model flows.
 * Construction reads theme attributes into a Configuration, inflates the binding, and wires the
 * toolbar back arrow and the retry button to the view model. Because nfcViewModel is lateinit,
 * attachViewModel must run before either click handler fires. It subscribes two pipelines: the
 * combined step and nfcState choose a screen state through processNfcReadingStatus, and nfcKey
 * fills the document number and dates. updateStepState reapplies every configured color and label
 * on each call, so edits to configuration appear on the next state change.
 */
package io.gallero.sdk.ui.view.nfc

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.nfc.databinding.GalleroSdkNfcCameraViewBinding
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import io.gallero.sdk.ui.view.nfc.INfcPassportView.ViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NfcPassportView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    INfcPassportView {

    private lateinit var nfcViewModel: ViewModel
    /**
     * Numeric day.month.two-digit-year pattern. For example, 5 March 1990 formats as "05.03.90".
     */
    private val inputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)

    /**
     * The fields are var so a host can change them after prepareDefault. updateStepState and the
     * nfcKey handler reread them each time they run, so later edits apply from the next emission.
     */
    data class Configuration(
        var scanPassportTitle: String,
        var downloadDataTitle: String,
        var downloadingDataTitle: String,
        var downloadErrorTitle: String,
        var authErrorTitle: String,
        var noChipErrorTitle: String,
        var chipDisabledErrorTitle: String,
        var retryButtonTitle: String,
        var toolbarColor: Int,
        var toolbarButtonColor: Int,
        var progressBarColor: Int,
        var isButtonsAllCaps: Boolean
    ) {
        companion object {

            /**
             * Resolves the theme attribute to a resource id and then reads the bool resource
             * itself, so the attribute must point at a bool resource. If the attribute is unset,
             * the id falls back to 0 and Resources.getBoolean throws NotFoundException.
             */
            private fun getBoolean(context: Context, booleanAttr: Int): Boolean {
                val resources: Resources = context.resources

                val typedArray = context.obtainStyledAttributes(intArrayOf(booleanAttr))

                // The finally block recycles the TypedArray even when the lookup throws, and it
                // does so before the resource is read.
                val resId = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }
                return resources.getBoolean(resId)
            }

            /**
             * Same two-step lookup as getBoolean, but ContextCompat.getColor resolves the color
             * against the context's theme.
             */
            private fun getColor(context: Context, colorAttr: Int): Int {
                val typedArray = context.obtainStyledAttributes(intArrayOf(colorAttr))

                val resId = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }
                return ContextCompat.getColor(context, resId)
            }

            /**
             * Same lookup pattern; the attribute must reference a string resource.
             */
            private fun getString(context: Context, strAttr: Int): String {
                val typedArray = context.obtainStyledAttributes(intArrayOf(strAttr))

                val resId = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }
                return context.getString(resId)
            }

            /**
             * The arguments are positional and follow the constructor order. The toolbar color
             * comes from colorPrimary, and the button and text color comes from colorAccent.
             */
            fun prepareDefault(context: Context) = Configuration(
                getString(context, R.attr.scanPassportTitle),
                getString(context, R.attr.downloadDataTitle),
                getString(context, R.attr.downloadingDataTitle),
                getString(context, R.attr.downloadErrorTitle),
                getString(context, R.attr.authErrorTitle),
                getString(context, R.attr.noChipErrorTitle),
                getString(context, R.attr.chipDisabledErrorTitle),
                getString(context, R.attr.retryButtonTitle),
                getColor(context, R.attr.colorPrimary),
                getColor(context, R.attr.colorAccent),
                getColor(context, R.attr.progressBarColor),
                getBoolean(context, R.attr.nfc_passport_is_buttons_all_caps),
            )
        }
    }

    /**
     * Property initializers run in declaration order, so the configuration exists before the init
     * block inflates the layout.
     */
    val configuration: Configuration = Configuration.prepareDefault(context)

    internal var cameraBinding: GalleroSdkNfcCameraViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        cameraBinding = GalleroSdkNfcCameraViewBinding.inflate(inflater, this, true)
        cameraBinding.mrzNfcToolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.gallero_arrow_back_24, null)
        cameraBinding.mrzNfcToolbar.setNavigationOnClickListener {
            nfcViewModel.backPressed()
        }

        cameraBinding.mrzNfcRetryButton.setOnClickListener {
            nfcViewModel.retryClicked()
        }
    }

    /**
     * Only READY and UNKNOWN defer to the scan step. NO_HARDWARE and DISABLED override the step.
     * Any other NfcState leaves the widgets as they were.
     */
    private fun processNfcReadingStatus(state: NfcState, step: INfcPassportView.NfcScanStep) {
        when (state) {
            NfcState.READY, NfcState.UNKNOWN -> {

                when (step) {
                    // Every other argument takes its default, so the title is empty, the passport
                    // fields are invisible and the general image is shown.
                    INfcPassportView.NfcScanStep.MRZ -> updateStepState(scanTagVisibility = View.GONE)
                    INfcPassportView.NfcScanStep.NFC_READY -> updateStepState(
                        title = configuration.downloadDataTitle,
                        passportVisibility = View.VISIBLE
                    )
                    INfcPassportView.NfcScanStep.LOADING_DATA -> updateStepState(
                        title = configuration.downloadingDataTitle,
                        progressVisibility = View.VISIBLE,
                        passportVisibility = View.VISIBLE
                    )
                    // ERROR switches to the retry image but leaves the retry button GONE. Among
                    // the steps, only AUTH_ERROR shows that button.
                    INfcPassportView.NfcScanStep.ERROR -> updateStepState(
                        title = configuration.downloadErrorTitle,
                        passportVisibility = View.VISIBLE,
                        image = R.drawable.nfc_scanning_retry
                    )
                    INfcPassportView.NfcScanStep.AUTH_ERROR -> updateStepState(
                        title = configuration.authErrorTitle,
                        retryVisibility = View.VISIBLE,
                        passportVisibility = View.VISIBLE,
                        image = R.drawable.nfc_scanning_error
                    )
                }
            }

            // Unlike DISABLED, this state offers no retry button.
            NfcState.NO_HARDWARE -> {
                updateStepState(
                    title = configuration.noChipErrorTitle,
                    image = R.drawable.nfc_scanning_no_chip
                )
            }
            NfcState.DISABLED -> {
                updateStepState(
                    title = configuration.chipDisabledErrorTitle,
                    retryVisibility = View.VISIBLE,
                    image = R.drawable.nfc_scanning_enable
                )
            }
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun subscribeViews() {
        // If the view has no lifecycle owner in its tree yet, nothing is subscribed, so
        // attachViewModel must be called after the view is attached.
        val scope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // combine waits until both flows have emitted once. After that it re-renders with the
        // latest pair whenever either flow changes.
        nfcViewModel.step.combine(nfcViewModel.nfcState) { step, state ->
            processNfcReadingStatus(state, step)
        }
            .launchIn(scope)

        // Each key emission rewrites the number and the dates. For example, a birth date of 5
        // March 1990 and an expiry of 12 January 2030 produce "05.03.90  •  12.01.30".
        nfcViewModel.nfcKey.onEach {

            cameraBinding.mrzNfcPassportNumber.setTextColor(configuration.toolbarButtonColor)
            cameraBinding.mrzNfcPassportDates.setTextColor(configuration.toolbarButtonColor)
            cameraBinding.mrzNfcPassportNumber.text = it.documentCode

            cameraBinding.mrzNfcPassportDates.text = inputDateFormat.format(it.birthDate) +
                    "  " + "\u2022" + "  " +
                    inputDateFormat.format(it.expiryDate)

        }.launchIn(scope)
    }

    /**
     * The defaults describe a neutral screen. Callers pass only what differs, so any unspecified
     * widget reverts on each call and no state carries over from the previous one.
     */
    private fun updateStepState(
        progressVisibility: Int = View.INVISIBLE,
        retryVisibility: Int = View.GONE,
        title: String = "",
        scanTagVisibility: Int = View.VISIBLE,
        passportVisibility: Int = View.INVISIBLE,
        image: Int = R.drawable.nfc_scanning_general
    ) {
        cameraBinding.mrzNfcProgressbar.visibility = progressVisibility
        cameraBinding.mrzNfcRetryButton.visibility = retryVisibility
        cameraBinding.mrzNfcPassportTitle.text = title
        cameraBinding.mrzNfcScanTag.visibility = scanTagVisibility

        // This styling does not depend on the state. It is reapplied here, so changes made to
        // configuration after construction still take effect.
        cameraBinding.mrzNfcRetryButton.setTextColor(configuration.toolbarButtonColor)
        cameraBinding.mrzNfcRetryButton.text = configuration.retryButtonTitle
        cameraBinding.mrzNfcRetryButton.isAllCaps = configuration.isButtonsAllCaps
        cameraBinding.mrzNfcAppbar.backgroundTintList =
            ColorStateList.valueOf(configuration.toolbarColor)
        cameraBinding.mrzNfcToolbar.setTitleTextColor(configuration.toolbarButtonColor)
        cameraBinding.mrzNfcProgressbar.indeterminateTintList =
            ColorStateList.valueOf(configuration.progressBarColor)
        cameraBinding.mrzNfcToolbar.title = configuration.scanPassportTitle
        cameraBinding.mrzNfcPassportTitle.setTextColor(configuration.toolbarButtonColor)
        // The number and dates share one visibility, so they always appear and disappear together.
        cameraBinding.mrzNfcPassportNumber.visibility = passportVisibility
        cameraBinding.mrzNfcPassportDates.visibility = passportVisibility
        cameraBinding.mrzNfcImage.setImageResource(image)
        cameraBinding.mrzNfcScanTag.setBackgroundColor(configuration.toolbarColor)

    }

    /**
     * The assignment must come before subscribeViews, because the collectors read nfcViewModel.
     * Each call launches another set of collectors, and these end only when the lifecycle scope is
     * cancelled.
     */
    override fun attachViewModel(viewModel: ViewModel) {
        nfcViewModel = viewModel
        subscribeViews()
    }
}
