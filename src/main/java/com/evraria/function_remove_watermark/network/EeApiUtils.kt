/*
 * Asks the parse API about a pasted link: the link travels URL-encoded in the url query parameter,
 * the JSON reply is read on a background thread and turned into an EeApiEntity by Gson, and the
 * listener hears the result on the main looper.
 */
package com.evraria.function_remove_watermark.network

import android.content.Context
import android.os.Handler

import com.evraria.function_remove_watermark.entity.EeApiEntity
import com.evraria.lib_base.listener.BaseCallBackListener
import com.google.gson.Gson

import java.net.URL
import java.net.URLEncoder

object EeApiUtils {
    /** The parse API's address: the stand-in of stubs/EeApiServer.java on this machine. */
    @JvmField
    var apiUrl = "http://127.0.0.1:8787/api"

    /** onLoad, then onSuccess or onError on the main thread. */
    fun getVideoMessage(context: Context, url: String, listener: BaseCallBackListener<EeApiEntity>) {
        val main = Handler(context.mainLooper)
        // Runs on the caller's thread, before the request starts.
        listener.onLoad()
        Thread {
            try {
                val json = URL("$apiUrl?url=" + URLEncoder.encode(url, "UTF-8")).readText()
                val entity = Gson().fromJson(json, EeApiEntity::class.java)
                main.post { listener.onSuccess(entity) }
            } catch (e: Exception) {
                main.post { listener.onError(e.toString()) }
            }
        }.start()
    }
}
