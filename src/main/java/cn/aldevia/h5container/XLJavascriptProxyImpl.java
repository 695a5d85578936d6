/*
 * Minimal proxy: sharing always reports failure with a not-implemented message, and payment does
 * nothing, so its listener is never called.
 */
package cn.aldevia.h5container;

import android.app.Activity;

public class XLJavascriptProxyImpl extends XLJavascriptProxy {

    @Override
    public void onShareMessage(Activity activity, Object data, OnExecuteResultListener listener) {
        listener.onFailure("分享功能未实现");
    }

    @Override
    public void onWechatPay(Activity activity, Object data, OnExecuteResultListener listener) {
    }
}
