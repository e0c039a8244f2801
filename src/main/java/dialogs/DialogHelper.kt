/*
 * Builds and shows a two-button alert from string resource ids in one call, so callers get a
 * dialog that is already on screen.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Alert dialogs of the eHealth screens, from string resources. */
object DialogHelper {
    /**
     * The left button is the negative one and the right button the positive one, and show()
     * displays the dialog before it is returned.
     */
    fun showAlertDialog(
        context: Context,
        title: Int,
        description: Int,
        leftButtonText: Int,
        leftButtonAction: DialogInterface.OnClickListener,
        rightButtonText: Int,
        rightButtonAction: DialogInterface.OnClickListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(description)
        .setNegativeButton(leftButtonText, leftButtonAction)
        .setPositiveButton(rightButtonText, rightButtonAction)
        .show()
}
