/*
 * Shows a payment-failure screen where "try again" simply closes it. When an error message was
 * passed in, an underlined title shows that message in a bar at the bottom when tapped. The
 * errorMessage field links init, which fills it from the intent, to onClick, which displays it.
 */
package ch.klara.epost_dev.activities

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.PaymentFailureBinding
import app.history.UndoBar
import app.state.StringUtils

class PaymentFailureActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: PaymentFailureBinding
    private var errorMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.btnTryAgain.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)

        // The title is only shown and underlined when the extra exists, and a null extra becomes
        // an empty string before it reaches errorMessageOrDefault.
        if (intent.hasExtra("errorMessage")) {
            errorMessage = intent.getStringExtra("errorMessage") ?: ""
            // Assigning paintFlags replaces any existing flags with underline alone.
            binding.tvTitle.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.tvTitle.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        // One listener serves both views, matched by comparing the clicked view, and clicks on any
        // other view do nothing.
        if (view == binding.btnTryAgain) {
            finish()
        } else if (view == binding.tvTitle) {
            UndoBar(this, "ERROR", binding.errorBottomLayout, message = StringUtils.errorMessageOrDefault(errorMessage))
        }
    }
}
