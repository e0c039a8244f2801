/*
 * Pages a caller-owned list of fragments in a ViewPager2, with add, replace and remove methods
 * that change the list and then notify the adapter at that same position.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragmentManager: FragmentManager,
    private var fragments: ArrayList<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Ids follow the fragment, not its position, so a page inserted, replaced or removed keeps no
    // fragment that stood at its position before.
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * FragmentStateAdapter asks this whether a kept fragment still belongs to the list, so it must
     * match getItemId; the check scans the whole list each time.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * ArrayList.add throws IndexOutOfBoundsException unless position is between 0 and the current
     * size.
     */
    fun addFragment(position: Int, fragment: Fragment) {
        fragments.add(position, fragment)
        notifyItemInserted(position)
    }

    fun replaceFragment(position: Int, fragment: Fragment) {
        fragments[position] = fragment
        notifyItemChanged(position)
    }

    fun removeFragment(position: Int) {
        fragments.removeAt(position)
        notifyItemRemoved(position)
    }
}
