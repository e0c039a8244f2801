package mapping

import org.hl7.fhir.r4.model.Condition
import util.DateFormatter

/** Dates of a FHIR Condition (an illness or risk factor) as the vaccination screens show them (dd.MM.yyyy; "" or 0 when unset). */
object ConditionFields {
    private const val PATTERN = "dd.MM.yyyy"

    fun startDate(condition: Condition): String =
        if (condition.hasOnsetDateTimeType()) DateFormatter.format(condition.onsetDateTimeType.value, PATTERN) else ""

    fun startTimestamp(condition: Condition): Long =
        if (condition.hasOnsetDateTimeType()) condition.onsetDateTimeType.value.time else 0L

    fun endDate(condition: Condition): String =
        if (condition.hasAbatementDateTimeType()) DateFormatter.format(condition.abatementDateTimeType.value, PATTERN) else ""

    fun recordedDate(condition: Condition): String = condition.recordedDate?.let { DateFormatter.format(it, PATTERN) } ?: ""
}
