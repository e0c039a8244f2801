/*
 * Confirm listener whose onConfirm is empty, so confirming does nothing further.
 */
package ch.klara.epost_dev.activities

import app.dialogs.LetterboxInfoSheet

class LetterDetailEndActivityInfoConfirmListener() : LetterboxInfoSheet.ConfirmListener {
            override fun onConfirm() {
            }
        }
