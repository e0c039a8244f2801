/*
 * Reports whether the date picker has a selection, returning false while selectedDateMillis is
 * still null.
 */
package ch.klara.ehealth.app.presentation.search

import o1.DatePickerStateHolder

class ConfirmEnabledCheck1(private val datePickerState: DatePickerStateHolder) : Function0<Boolean> {

    override operator fun invoke(): Boolean {
        return datePickerState.selectedDateMillis != null
    }
}
