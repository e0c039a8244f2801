/*
 * Lists four payment outcomes: DEFAULT, SUCCESS, FAILED and EXPIRED.
 */
package com.valrelin.utilities.helper

enum class PaymentResponse {
    DEFAULT,
    SUCCESS,
    FAILED,
    EXPIRED,
}
