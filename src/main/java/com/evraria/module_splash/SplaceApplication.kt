/*
 * At process start, sets up the utility library and DialogX before any activity runs.
 */
package com.evraria.module_splash

import android.app.Application

import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX

class SplaceApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        DialogX.init(this)
    }
}
