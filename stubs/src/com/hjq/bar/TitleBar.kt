// Stand-in for com.hjq.bar (not served here): a bar with a back button, a title and a right text.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}

    fun onRightClick(titleBar: TitleBar) {}
}

/**
 * The library's bar reads its title and texts from XML attributes. This one passes them to the
 * layout only, so setTitle and setRightTitle are the only way to set text.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val leftView = addText("返回", Gravity.START)
    private val titleView = addText("", Gravity.CENTER)
    val rightView = addText("", Gravity.END)

    private fun addText(text: String, gravity: Int) = TextView(context).also {
        it.text = text
        it.textSize = 16f
        it.setPadding(32, 24, 32, 24)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setRightTitle(title: CharSequence?) = apply { rightView.text = title }

    fun setOnTitleBarListener(listener: OnTitleBarListener) = apply {
        leftView.setOnClickListener { listener.onLeftClick(this) }
        rightView.setOnClickListener { listener.onRightClick(this) }
    }
}
