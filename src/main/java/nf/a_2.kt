/*
 * Forwards both rounding helpers unchanged to the c_2 companion.
 */
package nf

class a_2 : c_2() {

    companion object {

        @JvmStatic
        fun a(value: Double): Int = c_2.a(value)

        @JvmStatic
        fun b(value: Float): Int = c_2.b(value)
    }
}
