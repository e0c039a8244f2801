/*
 * Exception for a disallowed method that passes the caller's message through unchanged.
 */
package ch.klara.ehealth.core.domain

class MethodNotAllowedException(message: String) : Exception(message)
