package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Supplies ViewPager2 pages by returning the list's own fragment at each position. The page count
 * equals the list size.
 */
class FragmentListAdapter(
    fragmentActivity: FragmentActivity,
    private var fragmentList: ArrayList<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

     override fun getItemCount(): Int {
        return fragmentList.size
    }
}
