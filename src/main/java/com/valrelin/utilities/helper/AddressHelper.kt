package com.valrelin.utilities.helper

/** Name and address parts as the screens show and send them. */
object AddressHelper {
    /** A name part without surrounding blanks; an absent one is empty. */
    fun formatName(name: String?): String = name?.trim().orEmpty()

    /** An absent value as the empty string. */
    fun toStringOrEmpty(value: String?): String = value.orEmpty()

    /** An absent number as 0. */
    fun toLongOrZero(value: Long?): Long = value ?: 0L

    /** An absent flag as false. */
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmName("isTrueReceiver")
    fun Boolean?.isTrue(): Boolean = this == true
}
