package com.evraria.function_remove_watermark.entity

/**
 * A parsed post: a video (cover and url) or, when images is not null, an image post.
 */
data class EeApiVideoData(
    val title: String,
    val cover: String,
    val url: String,
    val images: List<String>?
)
