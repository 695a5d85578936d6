/*
 * Shows the about screen: the installed version name, a link to this app's market listing, and the
 * bundled user agreement and privacy policy pages. initView finds the version label and adds a
 * long-press toast, and initData then fills that label, so initView has to run first. onResume and
 * onPause bracket the page for Umeng analytics. As a PtmUploadUtil.PtmUploadListener, the activity
 * reports the result of a log write by toast.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.R;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.ptm.PtmUploadUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements PtmUploadUtil.PtmUploadListener {
    private TextView tv_version_number;
    PackageInfo info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so any view lookups the base class makes
        // during onCreate find this layout's views.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_version_number = (TextView) findViewById(R.id.tv_version_number);
        // testStr is "." when SERVER_URL contains the given host and empty otherwise. It is
        // appended to the long-press toast, so the toast shows which server this build points at.
        String testStr = ServerConfig.SERVER_URL.contains("10.243.3.18") ? "." : "";
        tv_version_number.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View v) {
                showToast("enjoy_link|bravelin|5.7.0"+testStr);
                writePtmLog();
                // Returning false leaves the long press unconsumed, so the view may still treat
                // the press as a normal click when it is released.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        setTitle("关于我们");
        setRightButtonGone();
        // versionName
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label gets a "V" prefix, so a versionName of "1.2.3" shows as "V1.2.3".
        tv_version_number.setText("V" + info.versionName);
    }

    /**
     * 好评击事件
     *
     * @param v
     */
    public void onEvaluateClick(View v) {
        try {
            // The market: URI opens this package's listing in whatever app handles market links.
            // If no app handles it, startActivity throws ActivityNotFoundException, which the
            // catch below turns into a toast.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ShadowToast.show(Toast.makeText(getBaseContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT));
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same class-name key, so analytics
        // records time on this page from resume to pause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void writePtmLog() {
    }

    @Override
    public void onChange() {

    }

    @Override
    public void onError() {
        // Called by PtmUploadUtil when the log write fails; onComplete below reports success.
        showToast("日志写入失败");
    }

    @Override
    public void onComplete() {
        showToast("日志写入成功");
    }

    /**
     * 点击用户协议
     * @param v
     */
    public void onProtocolClick(View v){
        Intent it = new Intent(this,CommonWebViewActivity.class);
        it.putExtra("title",getString(R.string.user_protocol));
        // Both document pages are HTML files bundled in assets, opened in CommonWebViewActivity
        // through the "title" and "url" extras.
        it.putExtra("url","file:///android_asset/bravelinAgreement.html");
        startActivity(it);
    }
    /**
     * 点击隐私政策
     * @param v
     */
    public void onPolicyClick(View v){
        Intent it = new Intent(this,CommonWebViewActivity.class);
        it.putExtra("title",getString(R.string.policy_Secret));
        it.putExtra("url","file:///android_asset/bravelinSecret.html");
        startActivity(it);
    }
}
