/*
 * Error raised for license failures, with a default message when none is given.
 */
package io.gallero.sdk

class LicenseException(private val detailMessage: String?) : Error(detailMessage ?: "License is not valid or feature not available")
