/*
 * Reply holder for the version check. result is a single VersionInfo object, not a list, and stays
 * null until setResult is called.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 检查版本: code 10000 = no newer version, 10003 = a newer one (result: updateType "01" 一般更新,
 * "02" 强制更新, its version, description and download URL).
 */
public class CheckVersionResult extends BaseResultModel {
	private VersionInfo result;

	public VersionInfo getResult() {
		return result;
	}

	public void setResult(VersionInfo result) {
		this.result = result;
	}

	public static class VersionInfo {
		/**
		 * updateType keeps the code as a String, for example "02", so compare it with equals, not
		 * numerically. version, descreption and versionUrl are plain Strings stored as given.
		 */
		private String updateType;
		private String version;
		private String descreption;
		private String versionUrl;

		public String getUpdateType() {
			return updateType;
		}

		public void setUpdateType(String updateType) {
			this.updateType = updateType;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getDescreption() {
			return descreption;
		}

		public void setDescreption(String descreption) {
			this.descreption = descreption;
		}

		public String getVersionUrl() {
			return versionUrl;
		}

		public void setVersionUrl(String versionUrl) {
			this.versionUrl = versionUrl;
		}
	}
}
