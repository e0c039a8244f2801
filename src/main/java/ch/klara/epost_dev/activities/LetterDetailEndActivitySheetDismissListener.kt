package ch.klara.epost_dev.activities

import app.dialogs.ConfirmSheet2

/**
     * Implementation of [ConfirmSheet2.ConfirmSheetListener] for handling sheet confirmations.
     *
     * @param sheet The instance of [ConfirmSheet2] being managed.
     */
    class LetterDetailEndActivitySheetDismissListener(private val sheet: ConfirmSheet2) :
        ConfirmSheet2.ConfirmSheetListener {
        /**
         * Dismisses the associated [ConfirmSheet2].
         */
        override fun onConfirmed() {
            // This is the only effect of confirming: the sheet closes and nothing else changes.
            sheet.dismiss()
        }
    }
