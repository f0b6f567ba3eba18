/*
 * Checks a list of permissions and either runs the callback or starts the one request that fits;
 * all-files access has to go through its system settings screen.
 */
package com.evraria.module_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

/**
 * Runs [granted] when every permission is held; else asks for the missing ones, all-files access
 * through its settings screen (write access before Android 11).
 */
fun FragmentActivity.requestPermission(permissions: MutableList<String>, granted: () -> Unit) {
    val allFiles = Manifest.permission.MANAGE_EXTERNAL_STORAGE
    val missing = permissions
        .map { if (it == allFiles && Build.VERSION.SDK_INT < 30) Manifest.permission.WRITE_EXTERNAL_STORAGE else it }
        .filter {
            if (it == allFiles) !Environment.isExternalStorageManager()
            else ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
    when {
        missing.isEmpty() -> granted()
        // Other missing permissions wait for a later call; granted is not run here or below.
        allFiles in missing ->
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
        else -> ActivityCompat.requestPermissions(this, missing.toTypedArray(), 0)
    }
}
