/*
 * Base for eHealth activities that hold a view binding. onCreate builds it through the subclass's
 * inflateBinding and makes its root the content view, so binding is usable only after
 * super.onCreate. It also shows a blocking error dialog with a generic title and an OK button.
 */
package ch.klara.ehealth.core.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ch.klara.ehealth.core.analytics.AnalyticService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ch.klara.ehealth.app.R.string as Strings

/** Base of the eHealth activities: inflates the screen's binding and shows the error dialogs. */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var analyticService: AnalyticService

    /**
     * Assigned only in onCreate; reading it earlier throws, and subclasses cannot replace it.
     */
    lateinit var binding: T
        private set

    abstract fun inflateBinding(inflater: LayoutInflater): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }

    /** Called by the fragments (setActivityProgress) when the session ended under them (401). */
    open fun onUploadFlowChanged(isUploadFlow: Boolean) {}

    fun showErrorDialog(
        message: Int = Strings.genericErrorMessage,
        positiveButton: DialogInterface.OnClickListener? = null,
    ) {
        // Back and outside taps cannot dismiss the dialog, so the user has to press OK. A null
        // listener there simply closes it.
        MaterialAlertDialogBuilder(this)
            .setTitle(Strings.genericErrorTitle)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(Strings.buttonOk, positiveButton)
            .show()
    }
}
