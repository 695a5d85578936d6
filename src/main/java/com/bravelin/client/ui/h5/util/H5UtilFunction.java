/*
 * Static helpers for the H5 pages: saving a remote image to local storage and opening the WeChat
 * client. savePic shows a LoadingDialog and downloads and writes the image on a background thread.
 * It then posts code 100 or 101, with the dialog, listener and path, to the shared mHandler, which
 * closes the dialog, calls the listener and shows a toast. getWechatApi checks
 * isWeChatAppInstalled before launching WeChat, and that check also stores a new IWXAPI in the
 * static api field.
 */
package com.bravelin.client.ui.h5.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.util.ImageUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class H5UtilFunction {

	private static IWXAPI api;
	/**
	 * Bound to the looper of the thread that loads this class. It closes the dialog carried by the
	 * message, then treats 100 as saved and 101 as failed.
	 */
	private static Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The object is the three-element array built in savePic: dialog, listener, then path,
			// which is null on failure.
			Object[] state = (Object[]) msg.obj;
			SaveImageLister lister = (SaveImageLister) state[1];
			((LoadingDialog) state[0]).closeDialog();
			switch (msg.what) {
			case 100:
				if (lister != null) {
					lister.SaveSuccess((String) state[2]);
				}
				ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"保存图片成功", Toast.LENGTH_SHORT));
				break;
			case 101:
				if (lister != null) {
					lister.SaveFail();
				}
				ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"保存图片失败", Toast.LENGTH_SHORT));
				break;
			}
		}
	};

	public static void savePic(final Context context,
			final String imageUrl, final SaveImageLister saveImageLister) {
		// Listener, dialog and path of each save travel with its own message, so a save started
		// before the last one finishes does not replace what the earlier result uses.
		final LoadingDialog dialog = new LoadingDialog(context, R.style.show_dialog);
		// The user may dismiss the dialog early; the handler still calls closeDialog when the
		// result arrives.
		dialog.setCancelable(true);
		dialog.showDialog();
		ShadowThread.setThreadName(new ShadowThread(new Runnable() {

			@Override
			public void run() {
				// Any exception from download, conversion, saving or the broadcast falls to the
				// catch below and is reported as 101.
				try {
					Drawable d = ImageUtils
							.convertUrlToDrawable(StringUtil
									.checkUrlProfix(imageUrl));

					// The file name is whatever follows the last slash, for example a URL ending
					// in /img/b.jpg gives b.jpg; with no slash lastIndexOf is -1, so the whole URL
					// is used.
					String imageName = imageUrl.substring(
							imageUrl.lastIndexOf("/") + 1,
							imageUrl.length());
					// 根据路径和名称保存图片
					final String path = "file://"
							+ ImageUtils.saveImage(
									ImageUtils.drawableToBitamp(d), imageName, 80);

					// 通知系统相册刷新
					Uri localUri = Uri.parse(path);
					Intent localIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
					// Sent through the application context rather than the caller's context.
					BraveLinApplication.Instance()
							.sendBroadcast(localIntent);
					// The path travels with this message, so the handler reports this save's
					// path.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(100,
							new Object[] { dialog, saveImageLister, path }), 200);
				} catch (Exception e) {
					// Both outcomes wait 200 ms, so the dialog stays up at least that long after
					// the work ends.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(101,
							new Object[] { dialog, saveImageLister, null }), 200);
				}
			}
		},"\u200bcom.bravelin.client.ui.h5.util.H5UtilFunction"), "\u200bcom.bravelin.client.ui.h5.util.H5UtilFunction").start();

	}

	public static void getWechatApi(final Context context) {
		try {
			// new Handler() binds to the calling thread's looper, so this must be called on a
			// thread that has one; the runnable then runs there after 1500 ms.
			final Handler handler = new Handler();

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 判断是否安装了微信客户端
					if (isWeChatAppInstalled(context)) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						ComponentName cmp = new ComponentName(
								"com.tencent.mm",
								"com.tencent.mm.ui.LauncherUI");
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
						// an Activity.
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cmp);
						context.startActivity(intent);
					}
				}
			},1500);
		} catch (ActivityNotFoundException e) {
			ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"您还未安装微信", Toast.LENGTH_SHORT));
		}

	}

	public static boolean isWeChatAppInstalled(Context context) {
		// Each call replaces the static api field. The WeChat SDK is asked first; if it says no,
		// every installed package is scanned for com.tencent.mm, compared without regard to case.
		api = WXAPIFactory.createWXAPI(context, "Your WeChat AppId");
		if (api.isWXAppInstalled()) {
			return true;
		} else {
			final PackageManager packageManager = context
					.getPackageManager();
			final List<PackageInfo> pinfo = packageManager
					.getInstalledPackages(0);
			// A null package list is treated as no match, giving false.
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					final String pn = pinfo.get(i).packageName;
					if (pn.equalsIgnoreCase("com.tencent.mm")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public interface SaveImageLister {
		void SaveSuccess(String path);

		void SaveFail();
	}

}
