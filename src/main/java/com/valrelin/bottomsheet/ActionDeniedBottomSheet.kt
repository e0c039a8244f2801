package com.valrelin.bottomsheet

import androidx.fragment.app.FragmentManager
import resources.R

/** Tells the user that a multi-select action is refused for the current selection. */
class ActionDeniedBottomSheet : AlertSheet() {
    override fun message(): String = getString(R.string.msg_action_denied)

    /** Shows the sheet for the refused action (once: a sheet already showing stays). */
    fun showForAction(fragmentManager: FragmentManager, action: MultiSelectAction) {
        if (isAdded || fragmentManager.isStateSaved) return
        show(fragmentManager, "actionDenied_$action")
    }

    companion object {
        fun newInstance() = ActionDeniedBottomSheet()
    }
}
