/*
 * Dismisses the sheet passed in at construction whenever onClose is called.
 */
package ch.klara.epost_dev.activities

import app.dialogs.AppInfoSheet

class DialogDismissListener(private val sheet: AppInfoSheet) : AppInfoSheet.DismissListener {

    override fun onClose() {
        sheet.dismiss()
    }
}
