package com.evraria.function_remove_watermark.ui.fragment

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/** The home page's tool rows, one under another. */
class RemoveWatermarkLayoutManager(context: Context) : LinearLayoutManager(context)
