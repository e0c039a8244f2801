/*
 * Feeds ViewPager2 the fragments from the given list, returning the stored instances themselves at
 * each position; the page count is the list size, and the titles are only stored.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TitledFragmentAdapter(
    fragmentActivity: FragmentActivity,
    fragmentTitleList: ArrayList<String>,
    private var fragmentList: ArrayList<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    private var fragmentTitles: ArrayList<String> = fragmentTitleList
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

     override fun getItemCount(): Int {
        return fragmentList.size
    }
}
