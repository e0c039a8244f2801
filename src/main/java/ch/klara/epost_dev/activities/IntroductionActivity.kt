/*
 * Runs a four-page onboarding pager. Next advances a page and on the last page becomes Finish.
 * Back is hidden on the first page. Finish and Skip both record onboarding as completed in
 * SecurePreferences, open LoginOptionActivity and close this screen. The last page is hard-coded
 * as index 3 in two places, which must agree with the page count of TabFragmentAdapter.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.databinding.IntroductionBinding
import app.prefs.SecurePreferences
import app.ui.TabFragmentAdapter
import ch.klara.epost.R

class IntroductionActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: IntroductionBinding
    private lateinit var pagerAdapter: TabFragmentAdapter
    /**
     * One callback instance, registered with the pager in setupPager.
     */
    private val pageChangeListener = PageChangeListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = IntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupPager()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs Back visibility on return, because the page callback fires only when the
        // selected page changes.
        setPrevVisible(binding.viewPager2.currentItem != 0)
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val isFirst = position == 0

            // Reset on every selection, so moving back from the last page turns Finish back into
            // Next.
            binding.onboardBtnNext.text = getString(R.string.next)

            if (isFirst) {
                setPrevVisible(false)
                return
            }
            setPrevVisible(true)

            // the last of the four intro pages
            val isFinish = position == 3

            if (isFinish) {
                binding.onboardBtnNext.text = getString(R.string.finish)
                return
            }
        }
    }

    private fun bindClickListeners() {
        binding.onboardBtnNext.setOnClickListener(this)
        binding.onboardBtnBack.setOnClickListener(this)
        binding.txtSkipTour.setOnClickListener(this)
    }

    private fun setPrevVisible(visible: Boolean) {
        binding.onboardBtnBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun openLoginOptions() {
        // The completion flag is stored before navigating, on both the Finish and the Skip paths.
        SecurePreferences.setOnboardingCompleted(true)
        startActivity(Intent(this, LoginOptionActivity::class.java))
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        // Finishing removes the introduction from the back stack, so Back from the login options
        // does not return here.
        finish()
    }

    private fun setupPager() {
        pagerAdapter = TabFragmentAdapter(supportFragmentManager,lifecycle)
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeListener)
        // The indicator is attached after the adapter is set, so it can read the page count.
        binding.circleIndicator.setViewPager(binding.viewPager2)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.onboardBtnNext -> {
                // Uses the same index 3 as PageChangeListener; on that page Next leaves instead of
                // advancing.
                val isFinish = binding.viewPager2.currentItem == 3

                if (isFinish) {
                    openLoginOptions()
                    return
                }
                binding.viewPager2.setCurrentItem(binding.viewPager2.currentItem + 1, true)
            }
            binding.onboardBtnBack -> binding.viewPager2.setCurrentItem(binding.viewPager2.currentItem - 1, true)
            binding.txtSkipTour -> openLoginOptions()
        }
    }
}
