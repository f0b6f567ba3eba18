/*
 * Holds one API reply: code, message, status, type and video data.
 */
package com.evraria.function_remove_watermark.entity

data class EeApiEntity(
    val code: Int,
    val data: EeApiVideoData,
    val msg: String,
    val status: Int,
    val type: String
)
