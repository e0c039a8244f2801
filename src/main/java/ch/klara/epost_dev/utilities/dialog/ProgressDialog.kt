/*
 * Shows a full-screen, translucent, title-less dialog whose content is an image view filled with
 * the loading drawable through Glide.
 */
package ch.klara.epost_dev.utilities.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.DialogProgressBinding
import com.bumptech.glide.Glide

class ProgressDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private lateinit var binding: DialogProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the window background so only the loader shows over the screen.
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)

        Glide.with(context).load(R.drawable.loading).into(binding.ivLoader)

    }


}
