/*
 * Inflates layoutId() into rootView without attaching it to the container, then calls init() from
 * onActivityCreated, so subclass setup runs once the view exists.
 */
package com.bravelin.client.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SimpleFragment: BaseFragment() {

    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(layoutId(), container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    abstract fun layoutId(): Int

    abstract fun init()
}
