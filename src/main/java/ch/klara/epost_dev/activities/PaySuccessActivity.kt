/*
 * Shows the payment-success screen, and when started with update set to "fail" it raises an error
 * dialog over it. The extras are read in onCreate before the dialog decision, and the OK button
 * closes the screen.
 */
package ch.klara.epost_dev.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import ch.klara.epost.R
import app.databinding.PaySuccessBinding

class PaySuccessActivity : BaseActivity() {

    private lateinit var binding: PaySuccessBinding

    private var update: String = ""
    private var detailJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both values stay empty strings when the extra is absent; an extra that is present but
        // null makes the !! throw.
        if (intent.hasExtra("update")) {
            update = intent.extras!!.getString("update")!!
        }
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras!!.getString("detailJson")!!
        }

        if (update == "fail") {
            showErrorDialog()
        }

        binding.rlOk.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun showErrorDialog() {
        // The title is left blank and the message comes from resources. Because
        // setCanceledOnTouchOutside is false, a tap outside does not close the dialog, so the user
        // must press OK, after which AlertDialog dismisses itself.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("")
        alertDialog.setMessage(getString(R.string.update_fail_error))

        alertDialog.setPositiveButton("OK") { dialogInterface, _ ->
            onDialogOkClick(dialogInterface)
        }

        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun onDialogOkClick(dialogInterface: DialogInterface) {
    }

    /**
     * Clears FLAG_SECURE on this window as the screen goes away, allowing screenshots and screen
     * recording of it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

}
