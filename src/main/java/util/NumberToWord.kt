package util

private val numberWords = listOf("First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth")

/** A vaccine dose's sequence number as the list writes it before its suffix ("Second" dose); past ten, the number. */
fun numberToWord(number: Int): String = numberWords.getOrNull(number - 1) ?: number.toString()
