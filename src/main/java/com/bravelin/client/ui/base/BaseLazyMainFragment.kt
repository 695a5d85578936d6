/*
 * Defers inflating a fragment's real layout until its first onResume. onCreateView returns a
 * FrameLayout that holds only a ViewStub set to layoutId(). The first resume inflates that stub
 * into fragmentView and calls onLazyInit, and later resumes call onResumeWithoutInit instead.
 */
package com.bravelin.client.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

/**
 * 功能：简单的单纯的懒加载主Fragment基类
 */
abstract class BaseLazyMainFragment: BaseMainFragment() {

    private var isLoad = false

    protected lateinit var rootView: FrameLayout
    private lateinit var viewStub: ViewStub

    protected lateinit var fragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = FrameLayout(requireContext())
        viewStub = ViewStub(requireContext())
        viewStub.setLayoutResource(layoutId())
        rootView.addView(viewStub, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            isLoad = true
            fragmentView = viewStub.inflate()
            onLazyInit()
        } else {
            onResumeWithoutInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, a view recreated after onDestroyView would keep its fresh stub
        // uninflated, because the next resume would skip inflation and onLazyInit.
        isLoad = false
    }

    abstract fun layoutId(): Int

    abstract fun onLazyInit()

    open fun onResumeWithoutInit() {}
}
