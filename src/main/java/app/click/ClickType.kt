/*
 * Kind of gesture behind an item click: tap, long press or double tap.
 */
package app.click

enum class ClickType {
    TAP,
    LONG,
    DOUBLE
}
