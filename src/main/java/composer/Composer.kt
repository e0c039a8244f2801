/*
 * Contract that fills a Document from ComposerInput, with config defaulting to
 * DefaultComposerConfig.
 */
package composer

import document.Document

interface Composer {

    fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig = DefaultComposerConfig())

}
