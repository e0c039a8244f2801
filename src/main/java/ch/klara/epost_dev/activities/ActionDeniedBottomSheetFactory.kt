/*
 * A no-argument function object that builds a fresh ActionDeniedBottomSheet on every call.
 */
package ch.klara.epost_dev.activities

import com.valrelin.bottomsheet.ActionDeniedBottomSheet

object ActionDeniedBottomSheetFactory : () -> ActionDeniedBottomSheet {
    override fun invoke() = ActionDeniedBottomSheet()
}
