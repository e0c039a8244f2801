/*
 * Callback contract carrying a row's label/flag pair, position and new checked state.
 */
package app.adapters

interface CheckChangeListener {
    fun onCheckChanged(check: Pair<String, Boolean>, position: Int, isChecked: Boolean)
}
