/*
 * Receives a click on the item at position; clickType defaults to TAP.
 */
package app.click

interface ItemClickListener<T> {
    fun onItemClick(position: Int, item: T, clickType: ClickType = ClickType.TAP)
}
