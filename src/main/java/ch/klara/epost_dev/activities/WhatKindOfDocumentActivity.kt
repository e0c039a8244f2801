/*
 * Lets the user choose whether a file given by URL is stored in the archive or treated as an
 * invoice to pay, then opens DocumentScanEditEntryActivity with the matching document_scan_type.
 * onCreate reads the caller's extras into fields, styles the screen and wires both choice tiles,
 * which forward file_url and flags to the next screen. If the caller marked itself as the
 * branded/unbranded folder screen, the next screen is started for a result. A RESULT_OK from it is
 * passed back up and closes this screen too; otherwise the next screen is simply started.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import ch.klara.epost.R
import contract.LoginResultContract
import app.databinding.DocumentTypeBinding
import app.state.AppState
import app.security.AppUiHelper

class WhatKindOfDocumentActivity : BaseActivity() {

    /**
     * Set from the is_file_from_outside extra. Choosing archive then closes this screen, while the
     * pay path only forwards the flag.
     */
    private var isFileFromOutside = false
    private var isUploadFromSubfolder = false
    private lateinit var binding: DocumentTypeBinding

    /**
     * Used only on the branded/unbranded folder path; any other result code leaves this screen
     * open so the user can pick again.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(LoginResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                overridePendingTransition(0, 0)
                finish()
            }
        }

    /**
     * Runs on each resume so premium users get a title that may have changed while another screen
     * was in front; for others the title set in onCreate stays.
     */
    private fun updateTitle() {
        if (AppState.isPremium) {
            binding.layoutBottomMain.profileButton.text = getScreenTitle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocumentTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // Required extra: the !! throws if file_url is missing, before any view is wired.
        val urlFile = intent.getStringExtra("file_url")!!

        if (intent.hasExtra("is_file_from_outside")) {

            isFileFromOutside = intent.extras!!.getBoolean("is_file_from_outside")
        }



        if (intent.hasExtra("is_upload_from_subfolder")) {

            isUploadFromSubfolder =
                intent.extras!!.getBoolean("is_upload_from_subfolder")
        }

        // The localized text holds a format placeholder that receives the app name.
        val str = resources.getString(R.string.analyze_your_invoice_and_pay_directly_in_app);
        val finalValue = String.format(str, getString(R.string.app_name))
        binding.tvAnalyzeInvoice.text = finalValue


        binding.layoutBottomMain.profileButton.text = getScreenTitle()

        binding.layoutBottomMain.profileButton.setOnClickListener {

            goBack()

        }

        binding.layoutBottomMain.logoButton.setOnClickListener {

            navigateToHome()
        }

        binding.layoutMenuArchive.fabButton.visibility = View.GONE

        AppUiHelper.setIconTint(
            binding.layoutMenuArchive.menuButton,
            "e_post",
            this
        )

        // Goes through the back dispatcher, so it behaves like a system back press rather than
        // calling finish directly.
        binding.layoutMenuArchive.menuButton.setOnClickListener {

            onBackPressedDispatcher?.onBackPressed()

        }



        AppUiHelper.setIconTint(binding.icArchive, "e_post", this)
        AppUiHelper.setIconTint(binding.icWantPay, "e_post", this)
        AppUiHelper.setTextColorPrimary(
            binding.tvDocumentToStore,
            "e_post",
            this
        )
        AppUiHelper.setTextColorPrimary(
            binding.tvStoreFile, "e_post", this
        )
        AppUiHelper.setTextColorPrimary(
            binding.tvInvoiceToPay,
            "e_post",
            this
        )
        AppUiHelper.setTextColorPrimary(
            binding.tvAnalyzeInvoice,
            "e_post",
            this
        )

        binding.docWantArchive.setOnClickListener {

            var intentScan = Intent(this, DocumentScanEditEntryActivity::class.java)
            intentScan.putExtra(
                "document_scan_type",
                "document_type_storage"
            )

            intentScan.putExtra("key_from", "from_archive_feature")
            intentScan.putExtra("file_url", urlFile)

            intentScan.putExtra(
                "is_upload_from_subfolder",
                isUploadFromSubfolder
            )

            val folderJson = intent.getStringExtra("folder_json")

            intentScan.putExtra(
                "folder_json",
                folderJson
            )




            // Only this caller gets the result-based launch; key_from is overwritten so the next
            // screen sees the folder view instead of from_archive_feature.
            if (intent.hasExtra("key_from") &&
                intent.getStringExtra("key_from")
                    .equals("from_branded_unbranded_folder_activity")
            ) {

                intentScan.putExtra(
                    "key_from",
                    "from_branded_unbranded_folder_activity"
                )

                resultLauncher.launch(intentScan)
            } else {
                // A file shared from outside replaces this screen: it finishes after starting the
                // next one. The early return skips the transition call below, which was already
                // made here.
                if (isFileFromOutside) {
                    intentScan.putExtra("is_file_from_outside", true)
                    startActivity(intentScan)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    finishAfterTransition()

                    return@setOnClickListener

                } else {
                    startActivity(intentScan)
                }

            }

            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)


        }

        // The invoice path sends no default key_from, folder_json or subfolder flag, and keeps
        // this screen on the stack even for outside files.
        binding.docWantPay.setOnClickListener {


            var intentScan = Intent(this, DocumentScanEditEntryActivity::class.java)
            intentScan.putExtra(
                "document_scan_type",
                "document_type_invoice"
            )


            intentScan.putExtra("file_url", urlFile)


            if (intent.hasExtra("key_from") &&
                intent.getStringExtra("key_from")
                    .equals("from_branded_unbranded_folder_activity")
            ) {

                intentScan.putExtra(
                    "key_from",
                    "from_branded_unbranded_folder_activity"
                )

                resultLauncher.launch(intentScan)
            } else {
                if (isFileFromOutside) {
                    intentScan.putExtra("is_file_from_outside", true)

                }
                startActivity(intentScan)
            }

            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

    }


    override fun onResume() {
        super.onResume()
        updateTitle()
    }

}
