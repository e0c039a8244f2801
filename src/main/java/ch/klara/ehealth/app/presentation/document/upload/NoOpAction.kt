/*
 * Shared no-argument function object whose every call does nothing.
 */
package ch.klara.ehealth.app.presentation.document.upload

object NoOpAction : () -> Unit { override fun invoke() = Unit }
