/*
 * Reports a feature API call outcome as SUCCESS or ERROR.
 */
package com.valrelin.utilities.helper

enum class FeatureAPIStatus {
    SUCCESS, ERROR
}
