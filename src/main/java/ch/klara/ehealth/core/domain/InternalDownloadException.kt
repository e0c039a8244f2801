/*
 * Exception with the fixed message "InternalDownload" that privately stores an integer reason.
 */
package ch.klara.ehealth.core.domain

class InternalDownloadException(private val reason: Int) : Exception("InternalDownload")
