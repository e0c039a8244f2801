/*
 * Shows a fixed failure message for a payment link, with the link text filled into the
 * description, plus a button that closes the screen.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost.R
import app.databinding.PaymentBlinkFailureBinding

class PaymentBLinkFailureActivity  : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate, after the activity's layoutInflater is available.
     */
    private val binding: PaymentBlinkFailureBinding by lazy {
        PaymentBlinkFailureBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.btnGotIt.setOnClickListener(this::onCloseClick)
        // The description resource is a format string, and its placeholder receives the link text
        // resource.
        binding.tvFailureDesc.text = String.format(getString(R.string.lbl_blink_failure_desc), getString(R.string.uri_text_payment_blink_prod))
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
