/*
 * Lists the two account upgrade states, FULLY and NONE.
 */
package com.valrelin.utilities.helper

enum class AccountUpgradeStatus {
    FULLY, NONE
}
