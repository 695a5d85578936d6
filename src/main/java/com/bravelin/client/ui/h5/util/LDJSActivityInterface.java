package com.bravelin.client.ui.h5.util;

import android.app.Activity;
import android.content.Context;

import com.bravelin.client.ui.h5.PelreRenH5Base;

/**
 * Gives plugins the hosting H5 screen: its activity, its PelreRenH5Base and a context.
 */
public interface LDJSActivityInterface {
	/**
	 * 返回当前H5实例
	 */
	public Activity getCurrentH5Activity();

	/**
	 * 返回当前webView所在的baseActviity
	 */
	public PelreRenH5Base getCurrentH5Base();

	
	/***
	 * 返回当前activity上下文
	 * */
	public Context getCurrentH5Context();
}
