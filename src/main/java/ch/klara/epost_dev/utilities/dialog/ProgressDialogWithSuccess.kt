/*
 * Shows a translucent, title-less dialog with the loading drawable, and can later swap the loader
 * and message for a success image.
 */
package ch.klara.epost_dev.utilities.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.DialogProgressWithSuccessBinding
import com.bumptech.glide.Glide

class ProgressDialogWithSuccess(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private lateinit var binding: DialogProgressWithSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogProgressWithSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(context).load(R.drawable.loading).into(binding.ivLoader)
    }

    /**
     * Uses binding, which is set only in onCreate, so calling this before the dialog has been
     * created throws an uninitialized-property error.
     */
    fun displaySuccessImageInProgressDialog() {
        binding.ivLoader.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.ivSuccess.visibility = View.VISIBLE
    }


}
