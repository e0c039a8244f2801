/*
 * Returns true only once the date picker state holds a non-null selectedDateMillis, and false
 * before then.
 */
package ch.klara.ehealth.app.presentation.search

import o1.DatePickerStateHolder

class ConfirmEnabledCheck2(private val datePickerState: DatePickerStateHolder) : Function0<Boolean> {

    override operator fun invoke(): Boolean {
        return datePickerState.selectedDateMillis != null
    }
}
