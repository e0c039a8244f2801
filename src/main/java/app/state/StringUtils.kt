/*
 * Gives null-safe defaults for nullable strings, numbers, booleans and string lists. Blank text,
 * or the literal text "null", becomes a default, and negative numbers become zero unless
 * considerNegative is set. The plain-argument functions at the end wrap the extension forms.
 */
package app.state

object StringUtils {

    /**
     * Empty and whitespace-only text give default, and so does the four-letter text "null"; for
     * example, "  " gives "".
     */
    fun String?.stringOrDefault(default: String = "") =
        if (this.isNullOrBlank() || "null" == this.toString())
            default
        else
            this

    /** The error text to show: the message itself, or default where it is null, blank or "null". */
    fun errorMessageOrDefault(message: String?, default: String = ""): String = message.stringOrDefault(default)

    /**
     * With considerNegative, null gives defaultValue and any other value, negatives included, is
     * kept, since an Int's text is never blank. Without it, null or a negative gives 0, not
     * defaultValue: null.intOrDefault(defaultValue = 7) is 0.
     */
    fun Int?.intOrDefault(considerNegative: Boolean = false, defaultValue: Int = 0): Int =
        when {
            considerNegative -> {
                if (this == null)
                    defaultValue
                else when (this.toString().stringOrDefault()) {
                    "" -> defaultValue
                    else -> this
                }
            }
            this == null || this < 0 -> 0
            else -> {
                when (this.toString().stringOrDefault()) {
                    "" -> defaultValue
                    else -> this
                }
            }
        }


    /**
     * Null gives 0f even when considerNegative is set; -1.5f gives 0f unless it is set.
     */
    fun Float?.nonNegativeFloat(considerNegative: Boolean = false): Float = when {
        this == null -> 0f
        considerNegative -> this
        else -> {
            if (this < 0)
                0f
            else
                this
        }
    }

    /**
     * Follows the same rules as nonNegativeFloat, for Long.
     */
    fun Long?.longOrZero(considerNegative: Boolean = false): Long = when {
        this == null -> 0
        considerNegative -> this
        else -> {
            if (this < 0)
                0
            else
                this
        }
    }

    fun Boolean?.orFalse() = this ?: false

    /**
     * A null or empty list gives defaultList. Otherwise the caller's own list is returned after
     * blank or "null" entries are overwritten in place with "".
     */
    fun MutableList<String>?.defaultIfEmpty(defaultList: MutableList<String> = ArrayList()): MutableList<String> {
        return if (this.isNullOrEmpty() || "null" == this.toString()) {
            defaultList
        } else {
            this.forEachIndexed { index, value ->
                if (value.stringOrDefault().isEmpty()) {
                    this[index] = ""
                }
            }
            this
        }
    }

    /**
     * This is the ArrayList form of defaultIfEmpty, with the same in-place clearing of entries.
     */
    fun ArrayList<String>?.defaultIfEmptyList(defaultList: ArrayList<String> = ArrayList()): ArrayList<String> {
        return if (this.isNullOrEmpty() || "null" == this.toString()) {
            defaultList
        } else {
            this.forEachIndexed { index, value ->
                if (value.stringOrDefault().isEmpty()) {
                    this[index] = ""
                }
            }
            this
        }
    }

    // Plain forms for callers that pass the value as an argument.
    fun stringOrDefault(value: String?) = value.stringOrDefault()
    fun valueOrDefault(value: String?) = value.stringOrDefault()
    fun nullToDefault(value: String?) = value.stringOrDefault()
    fun orDefault(value: String?) = value.stringOrDefault()
    fun defaultIfEmpty(value: String?) = value.stringOrDefault()
    /**
     * The JvmName keeps this from clashing with defaultIfEmpty(String?), since both compile to a
     * static method taking one String.
     */
    @JvmName("defaultIfEmptyText") fun String?.defaultIfEmpty() = stringOrDefault()
    fun intOrDefault(value: Int?) = value.intOrDefault()
    fun longOrDefault(value: Long?) = value.longOrZero()
    /**
     * The JvmName keeps this from clashing with the extension orFalse, which compiles to the same
     * JVM signature.
     */
    @JvmName("orFalseOf") fun orFalse(value: Boolean?) = value.orFalse()
    fun defaultIfEmptyList(value: ArrayList<String>?) = value.defaultIfEmptyList()
    fun arrayListOrDefault(value: ArrayList<String>?) = value.defaultIfEmptyList()
    /**
     * Copies the list before cleaning it, so the caller's list stays unchanged; null gives a new
     * empty list.
     */
    fun listOrDefault(value: List<String>?): List<String> = value?.toMutableList().defaultIfEmpty()
}
