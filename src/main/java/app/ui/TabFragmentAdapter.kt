/*
 * Supplies the four onboarding pages to a ViewPager2, creating a new fragment whenever
 * FragmentStateAdapter asks for a page.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import onboarding.OnboardFirstFragment
import onboarding.OnboardFourFragment
import onboarding.OnboardSecondFragment
import onboarding.OnboardThirdFragment

class TabFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 fall back to the first page, though getItemCount keeps
        // ViewPager2 within that range.
        return when(position) {
            0 -> OnboardFirstFragment()
            1 -> OnboardSecondFragment()
            2 -> OnboardThirdFragment()
            3 -> OnboardFourFragment()
            else -> OnboardFirstFragment()
        }
    }
}
