package ch.klara.epost_dev.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.valrelin.data.model.Coordinates
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import app.dialogs.AddressSelectionSheet
import app.adapters.FolderAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.SecurePreferences2
import app.state.AppState
import app.security.AppUiHelper
import app.security.JsonUtils
import viewmodel.LetterboxViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of this activity for the life of the process. LinkedHashSet
         * keeps ids in the order they were first added.
         */
        private val processedIds: MutableSet<String> = LinkedHashSet()

        /**
         * Returns the same set object typed as read-only, so later additions show through to
         * callers.
         */
        fun getProcessedIds(): Set<String> = processedIds
    }

    private lateinit var userSignDocumentBSF: AddressSelectionSheet
    private fun showAddressPicker() {
        // Pass null for addresses if the Activity doesn't have a User object
        val userAddresses = viewModel.getUserProfileData()?.userAddressList
        // A new sheet is built on every call. The address list is null when no profile data is
        // loaded.
        userSignDocumentBSF = AddressSelectionSheet("e_post", userAddresses)
        userSignDocumentBSF.setItemClickListener(object : AddressSelectionSheet.AddressActionListener {
            override fun onAddressSelected(userAddressData: UserAddressData) {
                // Throws if either the letter id or the chosen address id is null.
                viewModel.signDocument(letterBoxItem.id!!, userAddressData.id!!)
            }

            override fun onClose() {

            }

            // Skipping opens the profile screen with a flag asking it to switch to the address
            // tab.
            override fun onSkip() {
                startActivity(
                    Intent(
                        this@LetterDetailEndActivity,
                        UserProfileHomeActivity::class.java
                    ).apply {
                        putExtra("key_change_tab_to_address", true)
                    })
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        })
        userSignDocumentBSF.show(supportFragmentManager, "userSignDocumentBottomSheetFragment")
    }

    private var coordinates: ArrayList<Coordinates>? = null
    private var emptyState = false
    private var coordinatesEmpty = false
    private var hasPendingSign = false
    private var coroutineJob: Job? = null

    private lateinit var viewModel: LetterboxViewModel
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private lateinit var letterBoxItem: LetterboxModel
    private lateinit var file: ByteArray
    private lateinit var tenantID: String
    private lateinit var balloon: Balloon
    private var isArchived = false
    private var deleteInProgress = false
    private var balloonShowing = false
    private var closing = false
    private var bodyText = ""
    private var detailJson = ""
    private var popupLetterIds = ""
    private var popupSenderNames = ""

    /**
     * Both launchers are registered as property initialisers, during construction, which is before
     * the activity is STARTED as registration requires. Their results are ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    fun setCoordinates(list: ArrayList<Coordinates>?) {
        coordinates = list
    }

    fun setEmptyState(empty: Boolean) {
        emptyState = empty
    }

    fun setHasPendingSign(pending: Boolean) {
        hasPendingSign = pending
    }

    fun setCoordinatesEmpty(empty: Boolean) {
        coordinatesEmpty = empty
    }

    fun getCoordinates(): ArrayList<Coordinates>? {
        return coordinates
    }

    fun saveBitmapToUri(bmp: Bitmap): Uri? {
        return try {
            val file = File.createTempFile("img", ".png", filesDir)
            // PNG is lossless, so the quality argument of 90 has no effect.
            FileOutputStream(file).use { out -> bmp.compress(Bitmap.CompressFormat.PNG, 90, out) }
            // The authority must match the FileProvider declared for packageName + ".provider".
            // Otherwise getUriForFile throws.
            FileProvider.getUriForFile(this, packageName + ".provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private var canClick: Boolean = false

    override fun onClick(v: View?) {

        if (v == binding.ivLoader) {
            resetQrState()
        } else if (v == binding.ivDocumentPreview) {
            resetQrState()
            val intent = Intent(this, PdfActivity::class.java)
            // The bytes go through AppState rather than an Intent extra, which is limited by the
            // Binder transaction size.
            AppState.imageBytes = file
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.ivScanQr) {
            emptyState = false

            // Once a fetch has come back empty, later taps show the no-QR sheet without fetching
            // again.
            if (coordinatesEmpty) {
                showNoQrCodeSheet()
                return
            }

            // Coordinates are already cached, so no fetch is made. The overlay is redrawn in its
            // closing state, and the result is shown 200 ms later.
            if (coordinates != null && coordinates!!.size > 0) {
                binding.ivLoader.visibility = View.VISIBLE
                binding.ivScanQr.visibility = View.GONE
                emptyState = false

                closing = true
                binding.qrOverlayView.invalidate()

                Handler(Looper.getMainLooper()).postDelayed({
                    showAnalysisResult()
                }, 200)
                return
            }

            // Show loading animation
            Glide.with(this)
                .asGif()
                .load(R.drawable.loading)
                .into(binding.ivLoader)
            binding.ivLoader.visibility = View.VISIBLE
            binding.ivScanQr.visibility = View.GONE

            // Runs on Main even though the scope defaults to IO, because the block touches views.
            coroutineJob = scope.launch(Dispatchers.Main) {
                coordinates = fetchCoordinates()

                // A null result and an empty result are both treated as "no QR code". Setting
                // coordinatesEmpty sends the next tap to the no-QR sheet.
                if (coordinates.isNullOrEmpty()) {
                    coordinatesEmpty = true
                    emptyState = false
                    onDetailsRequested()
                } else {
                    emptyState = true
                    setAppBarCollapsed(false)
                    binding.qrOverlayView.invalidate()
                }

                // The loader is swapped back in both branches.
                binding.ivLoader.visibility = View.GONE
                binding.ivScanQr.visibility = View.VISIBLE
            }

        } else if (v == binding.viewBalloonOverlay) {
            dismissBalloonTooltip()
        } else if (v == binding.tvTagInca) {
            resetQrState()
            // The same tag toggles the tooltip. Content and app bar clicks are disabled while it
            // is showing.
            if (!balloonShowing) {
                binding.layoutContent.isClickable = false
                binding.appBarLayout.isClickable = false

                balloonShowing = true
                resizeContentView()


                createIncamailTooltip()
                balloon.showAlignBottom(binding.tvTagInca)
            } else {
                dismissBalloonTooltip()
            }
        } else if (v == binding.layoutToolbar.ivBack) {
            onBackPressedDispatcher.onBackPressed()

        } else if (v == binding.layoutToolbar.ivDelete) {
            resetQrState()

            if (isArchived) {
                showArchiveSheet()
            } else {
                // Deletes straight away when there is body text or a delete is already running.
                // Otherwise the delete animation plays first.
                if (bodyText.isNotEmpty() || deleteInProgress) {
                    deleteLetter()
                } else {
                    startDeleteAnimation("tag_delete")
                }
            }
        } else if (v == binding.layoutToolbar.ivRestore) {
            resetQrState()
            openRestoreFolderPicker()
        } else if (v == binding.layoutToolbar.ivShare) {
            resetQrState()
            if (binding.layoutImagePreview.visibility == View.VISIBLE) {
                // Nothing is shared while the document bytes are still unset.
                if (::file.isInitialized) {
                    // The PDF is shared only when there are bytes and a reference link. Otherwise
                    // the thumbnail is shared.
                    if (file.isNotEmpty() && !letterBoxItem.referenceLink.isNullOrEmpty()) {
                        writeTempFile()
                        AppState.setPendingSync(true)
                        sharePdf()
                    } else {
                        shareImage(letterBoxItem.thumbnailImage)
                    }
                }
            } else if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
                Toast.makeText(this, "Cant Share", Toast.LENGTH_LONG).show()
            } else {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, letterBoxItem.documentMessage)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, null))
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        } else if (v == binding.layoutToolbar.ivArchive) {
            resetQrState()
            val intent = FolderSelectionActivity.newIntent(
                this, "from_letter_list", FolderAction.ARCHIVE, false,
                JsonUtils.fromJson(detailJson, LetterboxModel::class.java)
            )
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.layoutToolbar.ivMore) {
            resetQrState()
            showOpenActionSheet()
        } else if (v == binding.layoutToolbar.ivOrderPhysical) {
            resetQrState()

            canClick = true
            hasPendingSign = false

            // A payment QR is requested only when no physical order date exists.
            if (letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
                viewModel.setPaymentQr(tenantID, letterBoxItem.id!!)
            } else {
                showAlreadyOrderedSheet()
            }
        } else if (v == binding.layoutToolbar.ivPayNow) {
            resetQrState()
            logData("PAYMENT_PAY_NOW_CLICK")
            val paymentIntent = Intent(this, PayNowActivity::class.java).apply {
                val json = Gson().toJson(letterBoxItem)
                putExtra("detailJson", json)
            }
            pickerLauncher.launch(paymentIntent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.layoutPaymentPopup.btnContinue) {
            resetQrState()
            binding.layoutPaymentPopup.root.visibility = View.GONE
            popupLetterIds = SecurePreferences2.getPopupLetterDetailLetterId().toString()
            // Ids are kept as one comma-joined string with no duplicate check. For example, "a,b"
            // with id 7 becomes "a,b,7", and tapping again appends 7 once more.
            SecurePreferences2.setPopupLetterDetailLetterId("$popupLetterIds,${letterBoxItem.id}")
            // The sender is remembered only when the checkbox is ticked.
            if (binding.layoutPaymentPopup.cbRememberSender.isChecked) {
                popupSenderNames = SecurePreferences2.getPopupLetterDetailSenderId().toString()
                SecurePreferences2.setPopupLetterDetailSenderId("$popupSenderNames,${letterBoxItem.senderName}")
            }

            showPaySheet()
        } else if (v == binding.tvEmail) {
            resetQrState()

            AppUiHelper.sendEmail(this, binding.tvEmail.text.toString())

        }
    }
}
