/*
 * Gives each a_2 a getDefaultInstance property; every read returns f_2.l().
 */
package app.ext

import u7.f_2
import app.ext.a_2

val a_2.getDefaultInstance: f_2
    get() = f_2.l()
