/*
 * Names the three states a sender can be in: activated, partially activated or blocked.
 */
package com.valrelin.data.model

enum class SenderStatus {
    ACTIVATED,
    PARTIALLY_ACTIVATED,
    BLOCKED
}
