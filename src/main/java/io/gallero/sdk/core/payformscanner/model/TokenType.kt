package io.gallero.sdk.core.payformscanner.model

import androidx.annotation.Keep

/**
 * Enumeration of known token types for recognised payform field values.
 */
@Keep
enum class TokenType() {
  /** Name (and surname or company name) of the receiver of the credit transfer. */
  RECEIVER,

  /** Receivers IBAN. */
  IBAN,

  /** Receivers BIC. */
  BIC,

  /** Amount to be transferred. */
  AMOUNT,

  /** Reference Number ("Verwendungszweck"). */
  REFERENCE_NUMBER,

  /** Payform polygon. */
  POLYGON,

  /** Reference Number 2 ("Verwendungszweck"). */
  REFERENCE_NUMBER2,

  /** Name (and surname or company name) of the sender of the credit transfer. */
  SENDER,

  /** Senders IBAN. */
  SENDER_IBAN;
}
