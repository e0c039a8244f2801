/*
 * An unchecked exception that carries only its message, with no cause.
 */
package io.gallero.sdk.exceptions.mc

class MedicalCertificateBlobRuntimeException(message: String) : RuntimeException(message)
