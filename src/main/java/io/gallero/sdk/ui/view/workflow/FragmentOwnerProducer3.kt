/*
 * Wraps one Fragment in a no-argument function that hands back that same instance each time.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProducer3(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke() = fragment
}
