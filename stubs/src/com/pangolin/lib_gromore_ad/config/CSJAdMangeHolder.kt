// Stand-in for the ad service's holder (an ad service is not rebuilt here): it loads and shows no ad.
package com.pangolin.lib_gromore_ad.config

import android.app.Activity
import android.view.ViewGroup

class CSJAdMangeHolder private constructor() {
    fun loadInterstitialFullAd(activity: Activity, show: Boolean = false) {
    }

    fun loadInformationFlowAd(activity: Activity, container: ViewGroup, adSwitch: Boolean, page: String?) {
    }

    companion object {
        private val instance = CSJAdMangeHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
