package io.gallero.sdk

/**
 * Unchecked exception to be thrown if a particular
 * Gallero SDK API is invoked without a valid license.
 */
class SdkLicenseError

/**
 * Constructor which allows passing a detail message to describe the cause of the exception.
 * @param errorMessage Detail message; a default message is used when it is null
 */
constructor(
        @JvmField val errorMessage: String?
) : Error(errorMessage ?: "License is not valid or feature not available")
