/*
 * Shows the 我的 page as a single centred TextView built in code, with no layout file.
 */
package com.evraria.module_main.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

/** The 我的 page. */
class MainMineFragment : Fragment() {
    /**
     * container is ignored; the TextView is the whole page.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            text = "我的"
            gravity = Gravity.CENTER
        }
}
