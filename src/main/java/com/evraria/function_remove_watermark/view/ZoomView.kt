/*
 * Holds a selection box within the view's bounds: every move, resize and ratio change goes through
 * place, which clamps size, then position, and redraws. A touch picks move or resize on
 * ACTION_DOWN, and each later event applies its offset from the one before.
 */
package com.evraria.function_remove_watermark.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs
import kotlin.math.min

/**
 * A box over the video: dragged inside it moves, dragged at its lower right corner it resizes.
 * A [ratio] above 0 holds the box's width / height.
 */
class ZoomView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val rect = RectF()
    var ratio = 0f
        set(value) {
            field = value
            // Keeps left, top and width; with a ratio the height follows.
            place(rect.left, rect.top, rect.width(), rect.height())
        }
    /**
     * Minimum box side, and how near the lower right corner a touch must start to resize.
     */
    private val handle = 48f
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var lastX = 0f
    private var lastY = 0f
    private var resizing = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = place(w / 4f, h / 4f, w / 2f, h / 2f)

    private fun place(left: Float, top: Float, boxWidth: Float, boxHeight: Float) {
        var w = boxWidth.coerceIn(handle, width.toFloat())
        // In a 320x360 view at ratio 1, a 200-wide box gets height 200, then fits inside.
        var h = if (ratio > 0) w / ratio else boxHeight.coerceIn(handle, height.toFloat())
        if (h > height) {
            h = height.toFloat()
            if (ratio > 0) w = h * ratio
        }
        val x = left.coerceIn(0f, width - w)
        val y = top.coerceIn(0f, height - h)
        rect.set(x, y, x + w, y + h)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) = canvas.drawRect(rect, paint)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - lastX
        val dy = event.y - lastY
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                resizing = abs(event.x - rect.right) < handle && abs(event.y - rect.bottom) < handle
            MotionEvent.ACTION_MOVE ->
                if (resizing) place(rect.left, rect.top, min(rect.width() + dx, width - rect.left), min(rect.height() + dy, height - rect.top))
                else place(rect.left + dx, rect.top + dy, rect.width(), rect.height())
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
