/*
 * Robolectric tests of the launcher activity and its home page, plus the top-level helpers that
 * LinkTest and ToolTest share. launch resolves the manifest's launcher activity as the home screen
 * would, and start builds any captured explicit Intent into a visible activity; idle runs queued
 * main-thread work, and waitFor also lets real time pass for background threads.
 */
package com.evraria

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evraria.function_remove_watermark.R
import com.evraria.module_splash.R as SR

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startShowsTabsThatSwitchPages() {
        val activity = launch()
        val nav = activity.findViewById<BottomNavigationView>(SR.id.navView)
        assertEquals(listOf("首页", "我的"), (0..1).map { nav.menu.getItem(it).title.toString() })
        // Mine first, then home, so each click moves the pager: from page 0 to 1, then back.
        for ((item, page) in listOf(SR.id.navigation_mine to 1, SR.id.navigation_home to 0)) {
            nav.findViewById<View>(item).performClick()
            // Runs the work the click queued before the pager is read.
            idle()
            assertEquals(page, activity.findViewById<ViewPager2>(SR.id.vpViewPager).currentItem)
        }
    }

    @Test
    fun homeShowsBothEntriesAndTheToolRows() {
        val activity = launch()
        val rows = activity.findViewById<RecyclerView>(R.id.rvTool)
        assertEquals(listOf("黑白视频", "视频剪裁", "视频变速", "时长剪裁"), (0..3).map { rows.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf("视频去水印", "链接解析"), listOf(R.id.ivVideoWater, R.id.ivVideoDownload).map { activity.findViewById<TextView>(it).text.toString() })
    }
}

/** Gives Robolectric the shared storage volume that all-files access is asked about. */
fun addStorage() = ShadowEnvironment.addExternalDir("sdcard")

/**
 * Runs every main-looper task due at the current fake time.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper, its clock keeping pace, until [done], while other threads work. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Sleeping lets other threads progress in real time, and idleFor moves the looper's clock
        // the same 20 ms so delayed posts fire as well.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/**
 * The intent must name a component; setup drives the activity through create, start and resume
 * until visible.
 */
@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

/** Starts the launcher activity that the manifest names, as the home screen does. */
fun launch(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    // resolveActivity finds the MAIN and LAUNCHER activity in this package; its name makes the
    // intent explicit for start.
    return start(intent.setClassName(context, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name))
}
