/*
 * Image formats, each holding its file extension with the leading dot.
 */
package app.page

enum class ImageFormat(val formatExtension: String) {
    JPG(".jpg"),
    PNG(".png")
}
