/*
 * Request holder that fills version in its constructor with the installed package's versionCode as
 * a decimal string, so callers need not set it.
 */
package com.bravelin.client.model.common;

import android.content.pm.PackageInfo;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 检查版本: the installed app's version code, which the server compares with its newest.
 */
public class CheckVersionParamter extends BaseParamterModel {
	private String version;

	public CheckVersionParamter() {
		// A versionCode of 42 becomes "42". Any exception while reading the package info leaves
		// version as "0".
		try {
			PackageInfo info = BraveLinApplication.Instance().getPackageManager()
					.getPackageInfo(BraveLinApplication.Instance().getPackageName(), 0);
			version = String.valueOf(info.versionCode);
		} catch (Exception e) {
			version = "0";
		}
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
