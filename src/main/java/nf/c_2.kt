/*
 * Rounds doubles and floats to Int and rejects NaN with IllegalArgumentException.
 */
package nf

open class c_2 : b_2() {

    companion object {

        @JvmStatic
        fun a(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Out-of-range doubles clamp instead of overflowing, so 3e9 becomes Int.MAX_VALUE; in
            // range, halves round up, so 2.5 gives 3 and -2.5 gives -2.
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE
            else if (value < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(value).toInt()
        }

        @JvmStatic
        fun b(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }
    }
}
