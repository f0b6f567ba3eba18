/*
 * Hosts the main screen: a ViewPager2 holding the watermark page and the mine page, switched only
 * through the bottom navigation bar. Selecting a nav item requests an interstitial ad and then
 * moves the pager. The pager's page callback checks the menu item at the same index, so the menu
 * order must match the fragment list order. Another interstitial is requested on every resume.
 */
package com.evraria.module_splash

import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.navigation.NavigationBarView
import com.evraria.function_remove_watermark.ui.fragment.RemoveWatermarkFragment
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.fragment.MainMineFragment
import com.evraria.module_splash.databinding.ActivitySplaceMainBinding
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class SplaceMainActivity : BaseViewModelActivity<ActivitySplaceMainBinding, BaseViewModel>() {
    /**
     * 创建ViewModel
     * @return ViewModel的实例，如果不需要则返回null
     */
    override fun createViewModel(): BaseViewModel? {
        return BaseViewModel()
    }    /**
     * 创建ViewBinding
     * @return ViewBinding的实例
     */
    override fun createViewBinding(): ActivitySplaceMainBinding? {
        return ActivitySplaceMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A fragment's index in this list is its page index: 0 is the watermark page and 1 the
        // mine page, matching the currentItem values set in the listener.
        val listFragments = mutableListOf<Fragment>()
        listFragments.add(RemoveWatermarkFragment())
        listFragments.add(MainMineFragment())
        binding.navView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // A null tint list leaves the menu icons in their own drawable colors.
        binding.navView.itemIconTintList = null
        // The ad request runs before the page switch on every selection. Returning true lets the
        // bar mark the tapped item as selected, and an unmatched id leaves the page unchanged.
        binding.navView.setOnItemSelectedListener { item: MenuItem ->
            CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this@SplaceMainActivity, true)
            when (item.itemId) {
                R.id.navigation_home -> {
                    binding.vpViewPager.currentItem = 0
                }

                R.id.navigation_mine -> {
                    binding.vpViewPager.currentItem = 1
                }

            }
            true
        }
        // 禁止用户手动滑动

        binding.vpViewPager.isUserInputEnabled = false
        // 缓存fragment
        binding.vpViewPager.offscreenPageLimit = listFragments.size
        binding.vpViewPager.adapter =
            SplaceMainPagerAdapter(listFragments, supportFragmentManager, lifecycle)
        binding.vpViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //页面切换时，同步选中navView对应项
                binding.navView.menu.getItem(position).isChecked = true
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // This uses the single-argument overload, unlike the two-argument call made on nav
        // selection.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
