/*
 * Picks a Composer per document; the nested DummyComposer throws IOException on every compose
 * call, refusing the work.
 */
package composer

import document.Document
import java.io.IOException

interface ComposerProvider {

    fun composerForDocument(document: Document): Composer

    class DummyComposer : Composer {

        override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) {
            throw IOException("Dummy composer")
        }

    }

}
