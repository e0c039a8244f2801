/*
 * Shows an app update prompt in one of two modes, chosen by the boolean extra "key_force_update"
 * read in onCreate. In forced mode the inline alert layout is shown and its positive button opens
 * the store. Otherwise a confirm dialog is shown: confirming opens the store and ends the process,
 * and cancelling closes only this screen. The forceUpdate flag is read by both the button setup
 * and the shared back callback, so a forced update can only be left by quitting the whole app.
 */
package ch.klara.epost_dev.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.databinding.ForceUpdateBinding
import app.security.AppUiHelper
import app.state.AppState
import ch.klara.epost.R
import kotlin.system.exitProcess

class ForceUpdateActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ForceUpdateBinding.inflate(layoutInflater) }
    private lateinit var positiveButton: AppCompatTextView
    private var forceUpdate = false
    /**
     * One shared instance, so the dialog's cancel path runs exactly the same logic as the system
     * back gesture.
     */
    private val backPressedCallback = BackPressedCallback()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // positiveButton is lateinit and must be assigned here, before updateButtonState and
        // setupPositiveButton touch it.
        positiveButton = binding.calAlertLayout.findViewById<AppCompatTextView>(R.id.btn_positive)!!

        // Without the extra, forceUpdate stays false and the dialog path is taken.
        if (intent.hasExtra("key_force_update")) {
            forceUpdate = intent.extras?.getBoolean("key_force_update") == true
        }
        updateButtonState()
        setupPositiveButton()
    }


    private fun showUpdateDialog() {
        AppUiHelper.showConfirmDialog(
            context = this,
            title = getString(R.string.update_available),
            message = String.format(this.resources.getString(R.string.update_app), getString(R.string.app_name),
                    AppState.getDeviceName()),
            positiveText = getString(R.string.update),
            negativeText = getString(R.string.next_time),
            listener = object : AppUiHelper.ConfirmListener {
                // The process exits after the store is launched, so the app is closed even though
                // the update is not forced.
                override fun onConfirm() {
                    val packageName = this@ForceUpdateActivity.packageName
                    try {
                        // The market: scheme needs an installed store app; if none resolves,
                        // ActivityNotFoundException falls through to the web URL.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        )
                    }
                    finishAffinity()
                    exitProcess(0)
                }

                // The dialog is only shown when forceUpdate is false, so this only finishes this
                // screen.
                override fun onCancel() {
                    backPressedCallback.handleOnBackPressed()
                }
            }
        )

    }

    private fun setupPositiveButton() {
        positiveButton.setOnClickListener {
            openStore()
        }
    }

    /**
     * Uses the same store lookup as the dialog's confirm, but leaves the app running.
     */
    private fun openStore() {
        val packageName = this@ForceUpdateActivity.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }


    private fun updateButtonState() {
        if (forceUpdate) {
            binding.calAlertLayout.visibility = View.VISIBLE
            positiveButton.background = ContextCompat.getDrawable(this, R.drawable.button_component_app_press_effect_mylife)
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.kuiColorPostBlack))
        } else {
            showUpdateDialog()
        }
    }

    // A forced update leaves the whole app on back, otherwise only this screen closes.
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
           if(forceUpdate){
               finishAffinity()
               exitProcess(0)
           }else{
               finish()
           }
        }
    }
}
