package util

/** An age in years as the details sheet writes it before its unit. */
fun Int.ageFormat(): String = toString()
