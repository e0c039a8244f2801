/*
 * Config with no settings; SimpleComposer then falls back to PDFPageSize.FROM_IMAGE.
 */
package composer

class DefaultComposerConfig : ComposerConfig
