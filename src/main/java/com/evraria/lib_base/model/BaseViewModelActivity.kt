/*
 * Activity base that builds the binding, view model and optional title bar in onCreate, then hands
 * over to initView; it also wraps intent extras, DialogX's WaitDialog and short toasts for
 * subclasses.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.evraria.lib_base.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.WaitDialog

/** A layout's `titleBar` shows the title, finishes on its left button and calls [onRightClick] on its right. */
abstract class BaseViewModelActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), OnTitleBarListener {
    protected lateinit var binding: V
    protected var viewModel: VM? = null
    private var titleBar: TitleBar? = null

    protected abstract fun createViewBinding(): V?

    protected abstract fun createViewModel(): VM?

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null binding throws here; binding must exist before setContentView and initView use
        // it.
        binding = createViewBinding()!!
        setContentView(binding.root)
        viewModel = createViewModel()
        // Without a titleBar view this stays null and the title helpers below do nothing.
        titleBar = findViewById<TitleBar>(R.id.titleBar)?.setOnTitleBarListener(this)
        // Runs last, so subclasses see binding, viewModel and titleBar already set.
        initView()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        // Activity.setTitle arrives here, so the title shows in the bar too.
        super.onTitleChanged(title, color)
        titleBar?.setTitle(title)
    }

    fun setRightTitle(text: CharSequence) {
        titleBar?.setRightTitle(text)
    }

    override fun onLeftClick(view: TitleBar) = finish()

    fun getInt(key: String, defaultValue: Int) = intent.getIntExtra(key, defaultValue)

    fun getString(key: String): String? = intent.getStringExtra(key)

    fun showLoadingDialog(text: String = "加载中...") {
        WaitDialog.show(text)
    }

    fun setDialogProgress(progress: Int) {
        // 40 shows 40% with the progress at 0.4.
        WaitDialog.show("$progress%", progress / 100f)
    }

    fun hideLoadingDialog() = WaitDialog.dismiss()

    fun toastShort(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
