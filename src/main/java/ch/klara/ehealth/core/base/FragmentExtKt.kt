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
import c4.c_2
import cl.b_2
import ch.klara.ehealth.core.domain.DocumentError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.plurals as Plurals
import ch.klara.ehealth.app.R.string as Strings

/**
 * Collection runs only while the fragment is at least STARTED. It is cancelled on STOP and
 * restarted on START. A null view model leaves nothing to collect.
 */
fun Fragment.collectErrors(viewModel: BaseViewModel?) {
    val errorFlow = viewModel?.eventFlow ?: return
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an earlier event if a newer one arrives first.
            errorFlow.collectLatest { event ->
                when (event) {
                    null -> return@collectLatest
                    else -> {
                        handleError(event)
                        // Clearing after handling keeps a flow that holds its last value from
                        // delivering the same error again when collection restarts.
                        viewModel.resetError()
                    }
                }
            }
        }
    }

}

fun Fragment.handleError(error: DocumentError) {
        when (error.code) {
            // Unauthorized: handed over to the hosting activity
            401 -> {
                // No dialog is shown for 401. Only the activity's progress state is switched off.
                setActivityProgress(false)
            }

            else -> showError(error)
        }
}

fun Fragment.setActivityProgress(b: Boolean) {
    // Only BaseActivity hosts react. Other hosts, or a detached fragment with a null activity, are
    // ignored.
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
    val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    startActivity(chooser)
}

fun Activity.shareFile(uri: Uri) {
    // The authority must match the FileProvider declared as "<package>.provider". getUriForFile
    // throws IllegalArgumentException for a file outside that provider's configured paths.
    val uri1 = FileProvider.getUriForFile(this, "$packageName.provider", c_2.a(uri).absoluteFile)
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, uri1)
    // Without this grant the receiving app cannot read the content URI.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.setDataAndType(uri1, "*/*")
    startActivity(Intent.createChooser(share, null))
}

fun Fragment.shareFileFromFragment(uri: Uri) {
    val packageName = requireContext().packageName
    // requireContext throws if the fragment is not attached.
    val uri1 = FileProvider.getUriForFile(requireContext(), "$packageName.provider", c_2.a(uri).absoluteFile)
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, uri1)
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.setDataAndType(uri1, "*/*")
    startActivity(Intent.createChooser(share, null))
}

fun Fragment.showErrorDialog(appError: DocumentError, listener: DialogInterface.OnClickListener? = null) {
    when (appError.code) {
        422 -> {
            b_2(requireContext())
                .m(Strings.unprocessableEntityTitle)
                .b(false)
                .w(Strings.unprocessableEntityMessage)
                .b(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .n()
        }
        // 500 and 502 share the server error dialog.
        502,
        500 -> {
            b_2(requireContext())
                .m(Strings.serverErrorTitle)
                .b(false)
                .w(Strings.serverErrorMessage)
                .b(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .n()
        }
        400 -> {
            // Types are matched as exact, case-sensitive strings.
            when (appError.type) {
                "backchannel logout problem" -> {
                    b_2(requireContext())
                        .m(Strings.logoutProblemTitle)
                        .b(false)
                        .w(Strings.logoutProblemMessage)
                        .b(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .n()
                }
                "Invalidate User" -> {
                    // A substring of the message tells a missing user apart from other invalid
                    // users.
                    if (appError.message.contains("user does not exist")) {
                        b_2(requireContext())
                            .m(Strings.invalidInputTitle)
                            .b(false)
                            .w(Strings.userNotFoundMessage)
                            .b(false)
                            .setPositiveButton(Strings.buttonOk, listener)
                            .n()
                    } else {
                        b_2(requireContext())
                            .m(Strings.invalidInputTitle)
                            .b(false)
                            .w(Strings.invalidUserMessage)
                            .b(false)
                            .setPositiveButton(Strings.buttonOk, listener)
                            .n()
                    }
                }

                "Your request parameters didn't validate" -> {
                    // The plural count is the number of invalid params, or 0 when the list is
                    // null. For example, params named "a" and "b" give count 2 and the text "a,
                    // b".
                    b_2(requireContext())
                        .m(Strings.invalidParamsTitle)
                        .b(false)
                        .g(resources.getQuantityString(Plurals.invalidParams, appError.invalidParams?.size ?: 0, appError.invalidParams?.joinToString(", ") { it?.name }))
                        .b(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .n()
                }

                "Invalidate Field" -> {
                    b_2(requireContext())
                        .m(Strings.invalidInputTitle)
                        .b(false)
                        .w(Strings.invalidFieldMessage)
                        .b(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .n()
                }

                "Unprocessable File" -> {
                    b_2(requireContext())
                        .m(Strings.unprocessableFileTitle)
                        .b(false)
                        .w(Strings.unprocessableFileMessage)
                        .b(false)
                        .setPositiveButton(Strings.buttonOk, listener)
                        .n()
                }
            }

        }

        else -> {
            // Calling this directly with 401 also lands here, because only handleError filters
            // that code out.
            b_2(requireContext())
                .m(Strings.genericErrorTitle)
                .b(false)
                .w(Strings.genericErrorMessage)
                .b(false)
                .setPositiveButton(Strings.buttonOk, listener)
                .n()
        }
    }
}
