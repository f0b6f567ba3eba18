/*
 * Callbacks for one async load: onLoad, then onSuccess or onError.
 */
package com.evraria.lib_base.listener

interface BaseCallBackListener<T> {
    fun onLoad()

    fun onError(message: String)

    fun onSuccess(data: T)
}
