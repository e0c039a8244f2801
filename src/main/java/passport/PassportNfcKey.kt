/*
 * Holds the document code and dates that unlock reading a passport chip.
 */
package passport

import java.util.Date

data class PassportNfcKey(
    val documentCode: String,
    val birthDate: Date,
    val expiryDate: Date
)
