package com.valrelin.viewmodel

/**
 * A shared no-op callback wherever a (Boolean) -> Unit is needed.
 */
object UserProfileLambda : (Boolean) -> Unit {
    // The result is intentionally ignored
    override fun invoke(result: Boolean) {

    }

}
