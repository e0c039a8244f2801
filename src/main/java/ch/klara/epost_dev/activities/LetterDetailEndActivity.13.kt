package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import androidx.activity.result.ActivityResult
import app.address.AddressEditSheet
import app.dialogs.AddressPickerDialog
import app.dialogs.DateTimeSheet
import app.dialogs.LetterboxInfoSheet
import app.dialogs.QrResultSheet
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppLogger
import viewmodel.LetterboxViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.PhysicalLetterPriceData
import java.io.File

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private lateinit var addNewAddressBottomSheet: AddressEditSheet
    private lateinit var orderScanLetterBSF: AddressPickerDialog
    private lateinit var viewModel: LetterboxViewModel

    private lateinit var tenantID: String
    private lateinit var letterBoxItem: LetterboxModel
    private var isSignatureRequired = false

    private var fromArchive = false
    private var zoomScale: Float = 1f
    private var isEditMode = false
    private var isNewAddressRequested = false
    private var hasPendingSign = false
    private var isOverlayShown = false

    private var isOrderOriginalSelected = false
    private var isOrderHintSelected = false
    private var isLoading = false
    private var deleteInProgress = false

    private var pendingRunnable: Runnable? = null
    private var bannerHeight = 0
    private var layoutOffset = 0

    private var fileBytes: ByteArray? = null
    private var pdfFile: File? = null

    private var subject: String = ""
    private var sender: String = ""
    private var amountText: String = ""
    private var reminderText: String = ""

    private var selectedTag: String = ""
    private var currentFormData: String = ""
    private var detailJson: String = ""
    private val resultIntent = Intent()

    private val fileId: String

    private val attachmentNames: List<String>

    companion object {
        // Shared across all instances of this activity for the whole process, so an id stays
        // recorded after the screen closes; adding an id twice keeps one entry.
        val processedLetterIds: MutableSet<String> = mutableSetOf()

    }

    private fun setupClickListeners() {
        binding.layoutOrderOriginal.btnOrderOriginal.setOnClickListener { onOrderOriginalClick(it) }
        binding.layoutOrderOriginal.btnOrderHint.setOnClickListener { onOrderHintClick(it) }
        binding.layoutOverlay.setOnClickListener { onOverlayClick(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.btnSubmitForm.setOnClickListener { onSubmitFormClick(it) }
        binding.btnDetail.setOnClickListener { onDetailClick(it) }
        binding.appBarLayout.setOnClickListener { onRetryClick(it) }
    }

    private fun onCloseClicked(view: View) {
        resetQrState()
        hideAddressError()
    }

    private fun showAddNewAddressSheet() {
        addNewAddressBottomSheet = AddressEditSheet(this)

        addNewAddressBottomSheet.setOnAddressSavedListener(object :
            AddressEditSheet.OnAddressSavedListener {
            override fun onAddressSaved() {
                // Requires orderScanLetterBSF to be assigned by showOrderScanSheet before this
                // sheet saves an address.
                orderScanLetterBSF.setLastSelectedAddress(true)
                viewModel.getUserProfile(tenantID) { }

            }
        })
        addNewAddressBottomSheet.show(supportFragmentManager, "addNewAddressBottomSheet")
    }

    private fun onOrderOriginalClick(view: View) {
        resetQrState()
        isOrderOriginalSelected = true
        hasPendingSign = false
        if (pendingRunnable != null) {
            Handler(Looper.getMainLooper()).removeCallbacks(pendingRunnable!!)
        }
        binding.layoutOrderOriginal.progressOrder.visibility = View.VISIBLE
        // The price is only fetched while the original has not been ordered yet
        if (letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
            viewModel.fetchPhysicalLetterPrice(tenantID, letterBoxItem.id!!)
        } else {
            // Once an order date exists, no price is requested and the spinner made visible above
            // is not hidden in this path.
            showAlreadyOrderedSheet()
        }
    }

    private var appBarHeight = 0
    private fun postLayoutAdjustments() {
        // post runs after layout, so the height is measured; it is read before hiding because a
        // GONE view has no height.
        binding.viewBanner.post {
            bannerHeight = binding.viewBanner.height
            binding.viewBanner.visibility = View.GONE
        }
        binding.appBarLayout.post {
            appBarHeight = binding.appBarLayout.height
            // Bottom padding is the app bar height but never below 170 px: 200 gives 200, 120
            // gives 170.
            if (appBarHeight > 170) {
                binding.llMainPdfLayout.setPadding(
                    binding.llMainPdfLayout.paddingLeft,
                    binding.llMainPdfLayout.paddingTop,
                    binding.llMainPdfLayout.paddingRight,
                    appBarHeight
                )
            } else {
                binding.llMainPdfLayout.setPadding(
                    binding.llMainPdfLayout.paddingLeft,
                    binding.llMainPdfLayout.paddingTop,
                    binding.llMainPdfLayout.paddingRight,
                    170
                )
            }
        }
    }

    private fun showOrderScanSheet(priceData: PhysicalLetterPriceData) {
        trackEvent("DOCUMENT_ORDER_ORIGINAL_OPEN")
        orderScanLetterBSF = AddressPickerDialog("e_post", priceData)

        orderScanLetterBSF.setListener(object : AddressPickerDialog.AddressPickerListener {
            override fun onAddAddress() = onRetryLoad()
            override fun onCancel() {
                // Cancelling keeps the overlay and its shadow unless the success state is showing;
                // the spinner is hidden either way.
                if (isSuccessShown()) {
                    binding.layoutOverlay.visibility = GONE
                    binding.layoutOrderOriginal.progressOrder.visibility = GONE
                    binding.viewOverlayShadow.visibility = GONE
                } else {
                    binding.layoutOverlay.visibility = View.VISIBLE
                    binding.layoutOrderOriginal.progressOrder.visibility = GONE
                    binding.viewOverlayShadow.visibility = View.VISIBLE

                }

            }

            override fun onDismissed() {
                if (isSuccessShown()) {
                    binding.layoutOverlay.visibility = GONE
                    binding.viewOverlayShadow.visibility = GONE
                } else {
                    binding.layoutOverlay.visibility = View.VISIBLE
                    binding.viewOverlayShadow.visibility = View.VISIBLE
                }
                // Hidden in both branches because the picker is gone whatever its outcome.
                binding.layoutOrderOriginal.progressOrder.visibility = GONE
            }

            override fun onAddressSelected(addressId: String?) {
                trackEvent("DOCUMENT_ORDER_ORIGINAL_ORDER")
                binding.layoutOverlay.visibility = GONE
                binding.layoutOrderOriginal.progressOrder.visibility = GONE
                binding.viewOverlayShadow.visibility = GONE

                // addressId must be non-null here; the order goes out first and the id is then
                // stored so the next picker can preselect it.
                viewModel.orderPhysicalLetter(tenantID, letterBoxItem.id!!, addressId!!)
                SecurePreferences2.setLastSelectedAddressId(addressId)
            }
        })

        orderScanLetterBSF.show(supportFragmentManager, "orderScanLetterBottomSheetFragment")
    }

    private fun onOrderHintClick(view: View) {
        resetQrState()
        isOrderHintSelected = true
        isOrderOriginalSelected = false
        showOrderHint()
    }

    private fun showQrDataSheet(result: String) {
        QrResultSheet(result)
            .show(supportFragmentManager, "qrDataBottomSheetFragment")
    }

    private fun onOverlayClick(view: View) {
        resetQrState()
        // Clears both the in-memory flag and the stored one, so the overlay also stays hidden on
        // the next visit.
        isOverlayShown = false
        SecurePreferences2.setOverlayShown(false)
        hideOverlay()
    }


    private fun showSetReminderSheet() {
        val syncBTSF = DateTimeSheet("e_post")
        syncBTSF.show(supportFragmentManager, "setReminderBSF")
        syncBTSF.setListener(object : DateTimeSheet.DateSelectListener {
            override fun onSelected(formattedDateAndTime: String) {
                setStatusText(formattedDateAndTime)
                syncBTSF.dismiss()
                // The text picked in the sheet is shown as is but sent to the server converted to
                // UTC from longDateTimePattern.
                viewModel.createReminderOnServer(
                    letterBoxItem.id!!,
                    DateUtils.toUtcDateTimeString(
                        formattedDateAndTime,
                        DateUtils.longDateTimePattern
                    )
                )
            }
        })
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showOrderScanSuccessSheet() {
        val infoSheet = LetterboxInfoSheet("e_post")
        infoSheet.setItemClickListener(OrderSuccessConfirmListener())
        infoSheet.show(supportFragmentManager, "orderScanLetterSuccessBottomSheetFragment")
    }

    private fun onSubmitFormClick(view: View) {
        // The page answers through JSBridge.showMessageInNative
        binding.webView.evaluateJavascript(
            "javascript: smartLetterAPI.getFormData().then(function(data) {    JSBridge.showMessageInNative(JSON.stringify(data));});",
            null
        )
    }

    private fun onScanResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == RESULT_OK) {
            // The id is recorded for any successful result, even when no detailJson comes back.
            processedLetterIds.add(letterBoxItem.id!!)

            if (intent != null && intent.hasExtra("isSignatureRequired")) {
                isSignatureRequired = true
                viewModel.getUserProfile(tenantID) { }
            }
            if (intent != null && intent.hasExtra("detailJson")) {
                val gson = Gson()
                // The returned JSON replaces the whole item, and every field shown below is read
                // from this new copy.
                letterBoxItem = gson.fromJson(intent.getStringExtra("detailJson"), LetterboxModel::class.java)

                if (!letterBoxItem.title.isNullOrEmpty()) {
                    binding.tvTitle.text = letterBoxItem.title
                }

                if (!letterBoxItem.referenceDate.isNullOrEmpty()) {
                    AppUiHelper.setTextOrHide(
                        binding.tvDate,
                        DateUtils.reformatDateOrEmpty(
                            letterBoxItem.referenceDate,
                            DateUtils.isoDatePattern,
                            DateUtils.euDatePattern
                        ),
                        letterBoxItem.backgroundColor
                    )
                } else {
                    // A missing date clears the text but leaves the view visible, unlike
                    // setTextOrHide.
                    binding.tvDate.text = ""
                }
                AppUiHelper.setTextOrHide(
                    binding.tvSubTitle,
                    letterBoxItem.subtitle,
                    letterBoxItem.backgroundColor
                )

                // Amount
                letterBoxItem.types!!.forEach {
                    when (it?.lowercase()) {
                        "invoice" -> {
                            AppUiHelper.setTextOrHide(
                                binding.tvAmount,
                                "${letterBoxItem.currency} ${letterBoxItem.amount}".replace(",", "."),
                                letterBoxItem.backgroundColor
                            )
                            binding.tvAmount.visibility = View.VISIBLE
                        }

                        else -> binding.tvAmount.visibility = GONE
                    }
                }
                showTags(letterBoxItem)
                // detailJson is built again from the parsed model rather than copied from the
                // extra.
                detailJson = gson.toJson(letterBoxItem)

                if (letterBoxItem.invoiceTransmitted) binding.tvInvoiceTransmitted.visibility =
                    android.view.View.VISIBLE
                else binding.tvInvoiceTransmitted.visibility =
                    android.view.View.GONE

                setupReminderButton(letterBoxItem)

                // reminderAt can hold the literal text "null", which is treated the same as no
                // reminder.
                if (letterBoxItem.reminderAt != "null" && !letterBoxItem.reminderAt.isNullOrEmpty()) {
                    AppLogger.setReminderStyle(
                        binding.tvReminder,
                        letterBoxItem,
                        R.color.base_app_color,
                        R.color.base_app_text_color
                    )
                    binding.tvReminder.visibility = View.VISIBLE
                    binding.tvReminder.text = DateUtils.convertUtcToLocal(
                        letterBoxItem.reminderAt.toString(),
                        DateUtils.euDateTimeCommaPattern
                    )
                } else {
                    binding.tvReminder.visibility = GONE
                    binding.layoutReminder.ivReminder.visibility = GONE
                }

                updateSignatureState()
                // The caller only receives RESULT_OK with this flag when updated details were
                // returned.
                resultIntent.putExtra("key_action_flag", "tag_edit")
                setResult(RESULT_OK, resultIntent)
            }
        }
        // Runs for every result code, including a cancelled scan.
        animateHeightIn()
    }


    /**
     * Taps on the success sheet have no effect.
     */
    class OrderSuccessConfirmListener : LetterboxInfoSheet.ItemClickListener {
        override fun onItemClick(value: Int, telephone: String) {
        }
    }
}
