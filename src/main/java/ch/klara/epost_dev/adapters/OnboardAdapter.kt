/*
 * Supplies a fixed set of four onboarding screens to a ViewPager2 and creates a new fragment for
 * each page position on request.
 */
package ch.klara.epost_dev.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.klara.epost_dev.fragment.onboard.OnboardScreenFourFragment
import ch.klara.epost_dev.fragment.onboard.OnboardScreenOneFragment
import ch.klara.epost_dev.fragment.onboard.OnboardScreenSecondFragment
import ch.klara.epost_dev.fragment.onboard.OnboardScreenThirdFragment

/**
 * The fragment manager is force-unwrapped, so passing null throws at construction.
 */
class OnboardAdapter(fragmentManager: FragmentManager?, lifecycle: Lifecycle) :
  FragmentStateAdapter(fragmentManager!!, lifecycle) {

    override fun getItemCount(): Int{
        return 4
    }
    override fun createFragment(position: Int): Fragment {
        return when (position) {

            0 -> OnboardScreenOneFragment()
            1 -> OnboardScreenSecondFragment()
            2 -> OnboardScreenThirdFragment()
            3 -> OnboardScreenFourFragment()
            else -> OnboardScreenOneFragment()
        }
    }
}
