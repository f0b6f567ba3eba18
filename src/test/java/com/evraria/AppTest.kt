package com.evraria

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evraria.module_splash.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startShowsTabsThatSwitchPages() {
        val activity = launch()
        val nav = activity.findViewById<BottomNavigationView>(R.id.navView)
        val pager = activity.findViewById<ViewPager2>(R.id.vpViewPager)
        assertEquals(listOf("首页", "我的"), (0..1).map { nav.menu.getItem(it).title.toString() })
        nav.findViewById<View>(R.id.navigation_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        nav.findViewById<View>(R.id.navigation_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }
}

/** Starts the launcher activity that the manifest names, as the home screen does. */
fun launch(): android.app.Activity {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(name) as Class<android.app.Activity>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
