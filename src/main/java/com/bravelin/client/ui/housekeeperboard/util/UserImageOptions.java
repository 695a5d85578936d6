package com.bravelin.client.ui.housekeeperboard.util;

import com.bravelin.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options for user avatars: cached, with the default head while loading
 * or when the image is missing.
 */
public class UserImageOptions {
	public static DisplayImageOptions initOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hkboard_default_head)
				.showImageForEmptyUri(R.drawable.hkboard_default_head)
				.showImageOnFail(R.drawable.hkboard_default_head)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
