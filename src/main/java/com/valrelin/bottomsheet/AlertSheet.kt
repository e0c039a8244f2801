package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.R

/**
 * A message with a proceed and a cancel button (res/layout/lib_alert_sheet); proceed runs
 * onProceed and closes the sheet, cancel only closes it. The alert sheets below set the message.
 */
open class AlertSheet : BottomSheetDialogFragment() {
    internal var onProceed: () -> Unit = {}

    open fun message(): String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_alert_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_alert_message).text = message()
        view.findViewById<View>(R.id.btn_alert_proceed).setOnClickListener {
            dismiss()
            onProceed()
        }
        view.findViewById<View>(R.id.btn_alert_cancel).setOnClickListener { dismiss() }
    }
}
