/*
 * Exception for an invalid URL whose message is always "InvalidUrl".
 */
package ch.klara.ehealth.core.domain

class InvalidUrlException: Exception("InvalidUrl")
