package com.bravelin.client.ui.main.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;

public class ZFBLaunchProgram {

    /**
     * 启用支付宝小程序
     */
    public static void startZFBMiniProgram(String id,String path){
        // Any exception is logged and reported to the user with a toast.
        try {
            // The check and the toasts use the application context, but startActivity goes through
            // the current activity, so a null current activity ends in the catch block.
            if(isAliPayInstalled(BraveLinApplication.Instance())){
                // id is appended as it is; path is encoded as a single parameter value.
                String url = "alipays://platformapi/startapp?appId="+id+"&page="+Uri.encode(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                BraveLinApplication.Instance().getCurrentActivity().startActivity(intent);
            }else {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"请先安装支付宝", Toast.LENGTH_LONG));
            }
        } catch (Exception e){
            Log.e("ZFBLaunchProgram", "Failed to open Alipay mini program", e);
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"打开支付宝失败", Toast.LENGTH_LONG));
        }
    }


    /**
     * 判断支付宝是否安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // resolveActivity returns null when no activity matches this view intent, so any app
        // registered for the alipays scheme counts as installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


}
