/*
 * Names how a page's image was obtained, passed in PageProcessor.Configuration.
 */
package app.page

enum class PageImageSource {
    UNDEFINED,
    MANUAL_SNAP,
    AUTOSNAPPING,
    CAMERA_FRAME,
    IMPORT
}
