/*
 * Enumerates account origins; CANTON_BERN is the only value defined.
 */
package com.valrelin.utilities.helper

enum class AccountOrigin {
    CANTON_BERN
}
