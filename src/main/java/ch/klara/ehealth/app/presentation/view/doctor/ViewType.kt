/*
 * Pairs the check and assign row kinds with integer codes 0 and 1.
 */
package ch.klara.ehealth.app.presentation.view.doctor

enum class ViewType(val type: Int) {

    CHECK(0),
    ASSIGN(1)
}
