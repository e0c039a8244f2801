/*
 * Closes the trusted-user delete bottom sheet when its close button is clicked.
 */
package ch.klara.epost_dev.activities

import com.valrelin.bottomsheet.TrustedUserDeleteActionBottomSheetFragment

class UnBrandedTrustedDeleteCloseListener(
    private val trustedUserDeleteActionBottomSheet: TrustedUserDeleteActionBottomSheetFragment
) : TrustedUserDeleteActionBottomSheetFragment.TrustedUserDeleteCloseListener {

    override fun closeButtonClick() {
        trustedUserDeleteActionBottomSheet.dismiss()
    }
}
