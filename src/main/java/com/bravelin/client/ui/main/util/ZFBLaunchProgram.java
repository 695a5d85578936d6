package com.bravelin.client.ui.main.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;

/**
 * Opens Alipay mini programs through the alipays URL scheme.
 */
public class ZFBLaunchProgram {

    /**
     * 启用支付宝小程序
     */
    public static void startZFBMiniProgram(String id,String path){
        // Any exception is swallowed, and the caller gets no result either way.
        try {
            if(isAliPayInstalled(BraveLinApplication.Instance())){
                // id and path are appended as they are, without encoding.
                String url = "alipays://platformapi/startapp?appId="+id+"&page="+path;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                BraveLinApplication.Instance().getCurrentActivity().startActivity(intent);
            }else {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"请先安装支付宝", Toast.LENGTH_LONG));
            }
        } catch (Exception e){
        }
    }


    /**
     * 判断支付宝是否安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // Alipay counts as installed when some activity resolves this scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


}
