/*
 * Runs a batch barcode scanning screen that keeps the camera scanning and collects many barcodes
 * before returning them. A launch intent built by newIntentInternal carries a Bundle of
 * Serializable values under "CUSTOM_CONFIGURATION". create() copies the known keys into the
 * configuration helper before super.onCreate, then looks up the views, applies every configuration
 * param, and collects three navigation-event flows in lifecycleScope. When the batch list view
 * model emits BarcodesScanFinished, the activity finishes with RESULT_OK and a BarcodeResult under
 * "rtuResult". InternalResultContract.parseResult reads that result back for the caller.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import barcode2.BarcodeItem2
import barcode2.BarcodeItemMapper
import barcode2.BarcodeResult
import app.barcode.BarcodeFilter
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.setViewAsBottomSafeArea
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Abstract, so a concrete subclass is the activity actually launched; InternalResultContract
 * receives that subclass through its activityClass parameter.
 */
abstract class InternalBatchBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    /**
     * Built lazily through the factory and scoped to this activity, so the collected barcode list
     * lives in this activity's view model.
     */
    private val batchBarcodeListViewModel: BatchBarcodeListViewModel by viewModels { factory }

    /**
     * Assigned in create() only after super.onCreate sets the layout; applyConfiguration and every
     * event handler depend on it being set first.
     */
    private lateinit var batchBarcodeListView: BatchBarcodeListView

    /**
     * Maps one param to a setting on a view or view model. Most branches are skipped when the key
     * is missing, so the layout defaults stay. The detail color branches and the action color
     * branch always run and fall back to theme attribute colors.
     */
    private fun applyBatchBarcodeParam(param: BatchBarcodeScannerConfigurationParams) {
        val config = barcodeCameraConfigurationHelper.getConfiguration()
        val listBinding = batchBarcodeListView.listBinding

        when (param) {
            BatchBarcodeScannerConfigurationParams.BARCODE_FILTER -> {
                checkIfValuePresented(param) {
                    @Suppress("UNCHECKED_CAST")
                    batchBarcodeListViewModel.setBarcodeFilter(config[param.key] as BarcodeFilter)
                }
            }
            BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    listBinding.batchBarcodeClearButton.text = config[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE -> {
                checkIfValuePresented(param) {
                    listBinding.batchBarcodeVerticalEmptyView.text = config[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    listBinding.batchBarcodeSubmitButton.text = config[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR -> {
                // A missing key casts to null, which selects the theme attribute fallback.
                val colorBackground = config[param.key] as Int?
                val color = colorBackground
                    ?: getCompatColor(io.gallero.sdk.ui.barcode.R.attr.details_color_background)

                batchBarcodeListView.setBottomSheetBackgroundColor(color)
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR -> {
                val primaryColor = config[param.key] as Int?
                val color = primaryColor
                    ?: getCompatColor(io.gallero.sdk.ui.barcode.R.attr.details_color_primary)

                batchBarcodeListView.setBottomSheetPrimaryColor(color)
            }
            BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT -> {
                checkIfValuePresented(param) {
                    val text = config[param.key] as String
                    batchBarcodeListView.setItemsCountTextPlaceholder(text)
                }
            }
            BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR -> {
                checkIfValuePresented(param) {
                    val color = config[param.key] as Int
                    batchBarcodeListView.setItemsCountTextColor(color)
                }
            }
            BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT -> {
                checkIfValuePresented(param) {
                    val text = config[param.key] as String
                    batchBarcodeListView.setItemsLoadingText(text)
                }
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR -> {
                // The safe cast also turns a non-Int value into the theme accent fallback.
                val accentColor = config[param.key] as? Int
                    ?: getCompatColor(io.gallero.sdk.ui.barcode.R.attr.details_color_accent)

                // Disabled state uses a translucent variant of the accent color
                val colorSelector = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ), intArrayOf(
                        Color.argb(
                            DISABLED_SUBMIT_ALPHA,
                            Color.red(accentColor),
                            Color.green(accentColor),
                            Color.blue(accentColor)
                        ),
                        accentColor
                    )
                )

                // The first matching state set wins: a disabled button matches the translucent
                // entry, and the empty set matches every other state. Example: accent 0xFF2196F3
                // gives a disabled color of 0x642196F3, because DISABLED_SUBMIT_ALPHA 100 is 0x64.
                with(listBinding.batchBarcodeSubmitButton) {
                    setTextColor(colorSelector)
                }
            }
            BatchBarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(param) {
                    // Both buttons receive the same flag.
                    val useAllCaps = config[param.key] as Boolean

                    listBinding.batchBarcodeClearButton.isAllCaps = useAllCaps
                    listBinding.batchBarcodeSubmitButton.isAllCaps = useAllCaps
                }
            }
            BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL -> {
                checkIfValuePresented(param) {
                    // Overrides the 0L default that applyDefaultConfiguration set just before.
                    barcodeCameraView.setSuccessfulDetectionInterval(
                        config[param.key] as Long)
                }
            }
            BatchBarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION -> {
                checkIfValuePresented(param) {
                    val overlayConfiguration = config[param.key] as SelectionOverlayConfiguration
                    // Only overlayEnabled is read from the overlay configuration.
                    batchBarcodeListViewModel.setSelectionLayerEnabled(overlayConfiguration.overlayEnabled)
                }
            }
            else -> Unit
        }
    }

    /**
     * Hands the translated param to the shared helper together with the camera view model, the
     * camera view and this activity.
     */
    private fun applyCommonBarcodeParam(param: BatchBarcodeScannerConfigurationParams) {
        barcodeCameraConfigurationHelper.applyConfigurationValue(
            param.toBarcodeParam(),
            cameraViewModel,
            barcodeCameraView,
            this
        )
    }

    /**
     * Defaults are applied first so that configured values can overwrite them. A param flagged
     * isBarcodeParam goes through both the shared helper and applyBatchBarcodeParam.
     */
    private fun applyConfiguration() {
        applyDefaultConfiguration()

        BatchBarcodeScannerConfigurationParams.values().forEach { param ->
            if (param.isBarcodeParam) {
                applyCommonBarcodeParam(param)
            }

            applyBatchBarcodeParam(param)
        }
    }

    private fun applyDefaultConfiguration() {
        barcodeCameraView.setSuccessfulDetectionInterval(BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL)
    }

    /**
     * The "rtuResult" key must match the key that parseResult reads.
     */
    private fun buildResultIntent(barcodes: List<BarcodeItem2>): Intent {
        return Intent().apply {
            putExtra("rtuResult", BarcodeResult(barcodes))
        }
    }

    //region Utility methods

    /**
     * Runs [block] only if the given param is present in the configuration.
     * Returns true in that case, null otherwise.
     */
    private fun checkIfValuePresented(
        value: BatchBarcodeScannerConfigurationParams,
        block: Boolean.() -> Unit
    ): Boolean? {
        // Checks that the key is present, not what its value is. If present, block runs with
        // receiver true and the call returns true; if absent, block is skipped and the call
        // returns null.
        val presented = barcodeCameraConfigurationHelper.getConfiguration().containsKey(value.key)

        return presented.takeIf { it }?.also {
            block(it)
        }
    }

    private fun finishWithResult(barcodes: List<BarcodeItem2>) {
        // setResult comes before finish so that the result reaches the caller.
        setResult(Activity.RESULT_OK, buildResultIntent(barcodes))
        finish()
    }

    /**
     * Resolves a theme attribute to a color resource id, then to a color. recycle sits in finally
     * so the TypedArray is released even if the read throws. An unset attribute yields the default
     * id 0.
     */
    private fun getCompatColor(@AttrRes colorAttr: Int): Int {
        val array = obtainStyledAttributes(intArrayOf(colorAttr))

        val colorId = try {
            array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }

        return ContextCompat.getColor(this@InternalBatchBarcodeScannerActivity, colorId)
    }

    /**
     * Handles events from both the camera and permission view models. BarcodeScanned takes no
     * action here, and a selected barcode is forwarded to the batch list view model.
     */
    private fun proceedBarcodeNavEvent(navEvent: Event) {
        when (navEvent) {
            is BarcodeNavigationEvents.BarcodeScanned -> Unit
            is BarcodeNavigationEvents.BarcodeSelected -> {
                batchBarcodeListViewModel.onBarcodeSelected(navEvent.selected)
            }
            CommonNavigationEvent.Cancel -> onCancelScanning()
            CommonNavigationEvent.InvalidLicense -> onCancelScanningLicenseInvalid()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
        }
    }

    /**
     * The activity beeps once for each NewBarcodesProcessed emission.
     */
    private fun proceedBatchBarcodeNavEvent(navEvent: Event) {
        when (navEvent) {
            is BatchBarcodeNavEvent.BarcodesScanFinished ->
                finishWithResult(navEvent.barcodes)
            BatchBarcodeNavEvent.NewBarcodesProcessed -> beeper.beep()
        }
    }

    //endregion

    override fun provideLayoutId() = R.layout.gallero_sdk_activity_batch_barcode_camera

    override fun create(savedInstanceState: Bundle?) {
        // Absent when the launch intent was not built by newIntentInternal; the helper is then
        // left untouched.
        val configuration = intent.getBundleExtra("CUSTOM_CONFIGURATION")

        configuration?.let { bundle ->
            val config: HashMap<String, Serializable> = hashMapOf()

            // Only known param keys that appear in the bundle are copied. The !! requires each
            // stored value to be non-null.
            BatchBarcodeScannerConfigurationParams.values().filter { param ->
                bundle.containsKey(param.key)
            }.forEach { param ->
                config[param.key] = bundle.getSerializable(param.key)!!
            }

            // Stored before super.onCreate runs.
            barcodeCameraConfigurationHelper.setConfiguration(config)
        }

        super.onCreate(savedInstanceState)

        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        batchBarcodeListView = findViewById(R.id.batchBarcodeListView)

        barcodeCameraView.initCameraView(cameraUiSettings)

        val finderView = findViewById<FinderOverlayView>(R.id.finder_overlay)
        // Marks the bottom sheet as the bottom safe area of the finder overlay.
        finderView.setViewAsBottomSafeArea(batchBarcodeListView.listBinding.batchBarcodeBottomSheet)

        // Must follow both findViewById calls, because the param handlers touch both views.
        applyConfiguration()

        // Auto-stop is off so scanning continues after each successful detection.
        cameraViewModel.setAutoStopOnSuccess(false)
        barcodeCameraView.setBarcodeHighlightedDelegate(
            batchBarcodeListViewModel.highlightDelegate)
        // The view observes the same view model that receives selections and supplies the
        // highlight delegate.
        batchBarcodeListView.attachViewModel(batchBarcodeListViewModel)

        // Collection is tied to lifecycleScope and ends when the activity is destroyed.
        batchBarcodeListViewModel.navEvents
            .onEach(::proceedBatchBarcodeNavEvent)
            .launchIn(lifecycleScope)
        cameraViewModel.navEvents
            .onEach(::proceedBarcodeNavEvent)
            .launchIn(lifecycleScope)
        // Permission events share the same handler as camera events.
        permissionViewModel.navEvents
            .onEach(::proceedBarcodeNavEvent)
            .launchIn(lifecycleScope)
    }

    override fun finishCurrentState() {
        super.finishCurrentState()
        // The batch list view model is also notified after the base class handles the state
        // change.
        batchBarcodeListViewModel.onFinishCurrentState()
    }

    override fun onBackPressed() {
        // If the list view returns true, it handled the press; otherwise the default back
        // behaviour runs.
        if (!batchBarcodeListView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only this request code notifies the permission view model; other codes are left to
            // the base class.
            2726 ->
                permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Builds the launch intent from the input configuration, and turns the result code and intent
     * into R through instantiateResult.
     */
    abstract class InternalResultContract<I : InternalInputParams, R : InternalResult>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<I, R>() {

        /**
         * Only input.configuration goes into the intent.
         */
        override fun createIntent(context: Context, input: I): Intent {
            return newIntentInternal(
                context,
                activityClass,
                input.configuration
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // RESULT_OK with an intent yields the parcelled BarcodeResult; any other code, or a
            // null intent, yields null.
            val barcodeResult = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<BarcodeResult>("rtuResult")!!
            } else {
                null
            }

            // Result code 501 sets isLicenseInvalid and 502 sets sdkIsNotInitialized. The timeout
            // flag comes from an intent extra and is false when the extra or the intent is
            // missing.
            return instantiateResult(
                resultCode = resultCode,
                result = barcodeResult,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502,
                isAutoCancelledByTimeout = intent?.getBooleanExtra(
                    "CANCELLATION_REASON_TIMEOUT",
                    false
                ) ?: false
            )
        }
    }

    /**
     * Joins the generic activity result for a BarcodeResult with the auto-cancellation flag.
     */
    interface InternalResult : GalleroActivityResult<BarcodeResult>,
        BaseBarcodeScannerActivity.AutoCancellableResult

    interface InternalInputParams {

        val configuration: BatchBarcodeScannerConfiguration

        /**
         * Nullable.
         */
        val formattedDataMapper: Class<out BarcodeItemMapper>?
    }

    protected companion object {

        /**
         * Default interval for successful detections in batch mode.
         */
        private const val BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL = 0L

        /**
         * Alpha on the 0 to 255 scale, used for the disabled submit button text.
         */
        private const val DISABLED_SUBMIT_ALPHA = 100

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BatchBarcodeScannerConfiguration
        ): Intent {
            val intent = Intent(context, activityClass)

            val bundle = Bundle().apply {
                // Each scanningConfiguration entry becomes a Serializable extra under its own key.
                // create() reads these back through the matching param keys.
                scannerConfiguration.scanningConfiguration.forEach {
                    this.putSerializable(
                        it.key,
                        it.value
                    )
                }
            }

            intent.putExtra(
                "CUSTOM_CONFIGURATION",
                bundle
            )

            return intent
        }
    }
}
