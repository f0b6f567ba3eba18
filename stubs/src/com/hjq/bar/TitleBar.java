// Stand-in for com.hjq.bar (not served here): a bar with a back button, a title and a right text.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView, titleView, rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText("返回", Gravity.START);
        titleView = addText("", Gravity.CENTER);
        rightView = addText("", Gravity.END);
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(32, 24, 32, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(v -> listener.onLeftClick(this));
        rightView.setOnClickListener(v -> listener.onRightClick(this));
        return this;
    }
}
