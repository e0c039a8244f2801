package util

/** A dose's sequence number in words, as the vaccination list shows it before the sequence suffix; past ten, its digits. */
fun numberToWord(number: Int): String =
    listOf("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten").getOrElse(number) { number.toString() }
