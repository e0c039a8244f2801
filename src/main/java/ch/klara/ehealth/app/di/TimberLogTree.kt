/*
 * Provides a Timber tree that accepts log calls and outputs nothing.
 */
package ch.klara.ehealth.app.di

import timber.log.Timber

class TimberLogTree() : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Discards all log output
    }
}
