/*
 * Extension functions that turn view-model error events into user feedback, and that open links or
 * share files from a fragment or activity. Error events go from collectErrors to handleError, and
 * each event is then cleared through the view model's resetError. A 401 code only switches off the
 * hosting activity's upload progress. Every other code ends in showErrorDialog, which picks the
 * dialog text by HTTP code and, for 400, by the error's type string. Both share functions turn a
 * file Uri into a FileProvider content Uri and grant read access to the app the user chooses.
 */
package ch.klara.ehealth.core.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.net.toFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ch.klara.ehealth.core.domain.DocumentError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.plurals as Plurals
import ch.klara.ehealth.app.R.string as Strings

/**
 * Collection runs only while the fragment's view is at least STARTED. It is cancelled on STOP and
 * restarted on START. A null view model leaves nothing to collect.
 */
fun Fragment.collectErrors(viewModel: BaseViewModel?) {
    // Nothing is launched if the view model is null or if its eventFlow is null.
    val errorFlow = viewModel?.eventFlow ?: return
    // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view, so
    // this must be called after the view exists.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the block still running for an older value when a newer value
            // arrives.
            errorFlow.collectLatest { event ->
                when (event) {
                    // A null value is skipped without calling resetError.
                    null -> return@collectLatest
                    else -> {
                        handleError(event)
                        // The reset comes only after the event has been handled, so each handled
                        // event is then cleared on the view model.
                        viewModel.resetError()
                    }
                }
            }
        }
    }

}

/**
 * The error's code alone decides between the progress switch and a dialog. No dialog is shown for
 * a 401.
 */
fun Fragment.handleError(error: DocumentError) {
        when (error.code) {
            // Unauthorized: handed over to the hosting activity
            401 -> {
                setActivityProgress(false)
            }

            else -> showError(error)
        }
}

fun Fragment.setActivityProgress(b: Boolean) {
    // Only a BaseActivity host is told. A null or other activity makes this a no-op.
    when (val activity = this.activity) {
        is BaseActivity<*> -> {
            activity.onUploadFlowChanged(b)
        }
    }
}

fun Fragment.showError(appError: DocumentError) {
    showErrorDialog(appError)
}

fun Fragment.openUrl(url: String) {
    // Uri.parse does not check the string, and the chooser is created with no title.
    val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    startActivity(chooser)
}

fun Activity.shareFile(uri: Uri) {
    // toFile only accepts a file-scheme Uri and throws otherwise. The authority
    // "<packageName>.provider" must match a FileProvider declared for this app.
    val contentUri = FileProvider.getUriForFile(this, "$packageName.provider", uri.toFile().absoluteFile)
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, contentUri)
    // The read grant lets the receiving app open the content Uri, which it could not read
    // otherwise.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The wildcard MIME type lets apps that take any type of file appear in the chooser.
    share.setDataAndType(contentUri, "*/*")
    startActivity(Intent.createChooser(share, null))
}

fun Fragment.shareFileFromFragment(uri: Uri) {
    val packageName = requireContext().packageName
    // requireContext throws if the fragment is not attached, so this only works while it is
    // attached to a context.
    val contentUri = FileProvider.getUriForFile(requireContext(), "$packageName.provider", uri.toFile().absoluteFile)
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, contentUri)
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.setDataAndType(contentUri, "*/*")
    startActivity(Intent.createChooser(share, null))
}

/**
 * Every dialog is non-cancelable, so only the OK button closes it. The optional listener runs on
 * that button, and a null listener just closes the dialog.
 */
fun Fragment.showErrorDialog(appError: DocumentError, listener: DialogInterface.OnClickListener? = null) {
    when (appError.code) {
        422 -> {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(Strings.unprocessableEntityTitle)
                .setCancelable(false)
                .setMessage(Strings.unprocessableEntityMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .show()
        }
        // Codes 502 and 500 share the server-error dialog.
        502,
        500 -> {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(Strings.serverErrorTitle)
                .setCancelable(false)
                .setMessage(Strings.serverErrorMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .show()
        }
        400 -> {
            // The type is matched as an exact, case-sensitive string. Any other or null type falls
            // through to the generic dialog.
            when (appError.type) {
                "backchannel logout problem" -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(Strings.logoutProblemTitle)
                        .setCancelable(false)
                        .setMessage(Strings.logoutProblemMessage)
                        .setCancelable(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .show()
                }
                "Invalidate User" -> {
                    // A null message makes this test false, so the invalid-user text is shown.
                    if (appError.message?.contains("user does not exist") == true) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(Strings.invalidInputTitle)
                            .setCancelable(false)
                            .setMessage(Strings.userNotFoundMessage)
                            .setCancelable(false)
                            .setPositiveButton(Strings.buttonOk, listener)
                            .show()
                    } else {
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(Strings.invalidInputTitle)
                            .setCancelable(false)
                            .setMessage(Strings.invalidUserMessage)
                            .setCancelable(false)
                            .setPositiveButton(Strings.buttonOk, listener)
                            .show()
                    }
                }

                "Your request parameters didn't validate" -> {
                    // The list size picks the plural form, and the names joined with ", " fill the
                    // text. For example, parameters named email and phone give quantity 2 and
                    // "email, phone". A null list gives quantity 0 and a null argument, and a null
                    // name becomes an empty string.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(Strings.invalidParamsTitle)
                        .setCancelable(false)
                        .setMessage(resources.getQuantityString(Plurals.invalidParams, appError.invalidParams?.size ?: 0, appError.invalidParams?.joinToString(", ") { it.name.orEmpty() }))
                        .setCancelable(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .show()
                }

                "Invalidate Field" -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(Strings.invalidInputTitle)
                        .setCancelable(false)
                        .setMessage(Strings.invalidFieldMessage)
                        .setCancelable(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .show()
                }

                "Unprocessable File" -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(Strings.unprocessableFileTitle)
                        .setCancelable(false)
                        .setMessage(Strings.unprocessableFileMessage)
                        .setCancelable(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .show()
                }

                else -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(Strings.genericErrorTitle)
                        .setCancelable(false)
                        .setMessage(Strings.genericErrorMessage)
                        .setCancelable(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .show()
                }
            }

        }

        else -> {
            // Any code not listed above, 401 included if it reaches here directly, gets the
            // generic dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(Strings.genericErrorTitle)
                .setCancelable(false)
                .setMessage(Strings.genericErrorMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .show()
        }
    }
}
