/*
 * Closes the wrapped info sheet whenever its dismiss listener reports a close.
 */
package ch.klara.epost_dev.activities

import app.dialogs.AppInfoSheet

class ArchiveSheetDismissListener(
    private val sheet: AppInfoSheet
) : AppInfoSheet.DismissListener {

    override fun onClose() {
        sheet.dismiss()
    }
}
