package com.evraria.lib_base.result

import com.blankj.utilcode.util.SPUtils

/** Whether feed ads are switched on; off until the "ad_switch" setting says otherwise. */
fun getAdSwitch() = SPUtils.getInstance().getBoolean("ad_switch")
