/*
 * Routes a document to a composer by file name: ".jpg" names go to JpegComposer, all others to
 * SimpleComposer. Either way, a document with size above zero gets a DummyComposer, so composing
 * throws.
 */
package composer

import document.Document

class ComposerSelector(
    private val simpleComposer: SimpleComposer,
    private val jpegComposer: JpegComposer
      ) : ComposerProvider {

    // A document that already has content gets a composer that always fails.
    private fun jpegComposerFor(document: Document): Composer =
        when {
            document.size > 0 -> ComposerProvider.DummyComposer()
            else -> jpegComposer
        }

    private fun simpleComposerFor(document: Document): Composer =
        when {
            document.size > 0 -> ComposerProvider.DummyComposer()
            else -> simpleComposer
        }

    override fun composerForDocument(document: Document): Composer =
        when {
            // The suffix check is case-sensitive, so ".JPG" names go to SimpleComposer.
            document.fileName.endsWith(".jpg") ->  jpegComposerFor(document)
            else -> simpleComposerFor(document)
        }

}
