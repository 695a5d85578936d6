/*
 * Hosts the same PelreRenH5BaseModel as PelreRenH5Activity, but in a 200×200 window centred on
 * screen that stays non-modal to touches and loads a fixed bundled asset page. initView sizes and
 * shows the window and the loading dialog and finds the top-bar views; initData builds the model,
 * styles the bar from the "sign" extra and loads the asset URL with a random suffix. Lifecycle and
 * permission callbacks go to the model the same way. Back handling is separate: unless
 * "intoUserTab" is set, the first press shows a toast and arms a static flag for two seconds, and
 * a second press in that time sends the user to the home screen.
 */
package com.bravelin.client.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;

import java.util.List;

/**
 * Same H5 host as PelreRenH5Activity, but it opens a fixed local asset page in a small centred
 * window and needs two back presses to leave.
 */
public class ShowH5Activity extends BaseActivity implements PermissionUtils.PermissionCallback{

    PelreRenH5BaseModel pelreRenH5BaseModel;
    ImageView imgBtnBack;
    ImageView ivCloseWeb;
    //顶部
    RelativeLayout include_actionbar;
    LinearLayout rlCommonTop;
    ImageView iv_del;
    TextView tvTitle;
    private RelativeLayout view;
    Window window;
    /**
     * Static, so it is shared by every instance and outlives any single activity; it is cleared
     * only by mHandler two seconds after it is set.
     */
    protected static boolean isExit = false;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.d("PelreRenH5Activity onSaveInstanceState");
        pelreRenH5BaseModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
        }else{
            pelreRenH5BaseModel.onCreate(savedInstanceState);
        }
    }

    @Override
    public void initView() {

        setContentView(R.layout.loading);

        window = getWindow();/*获取窗口对象*/
        WindowManager.LayoutParams lp = window.getAttributes();/*获取对话框当前的参数值*/

        // With FLAG_NOT_TOUCH_MODAL, touches outside this small window go to the windows behind it
        // instead of being taken here.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                ,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        loadingDialog.showDialog();

        // The sizes are raw pixels, not dp, so the box's visible size depends on screen density.
        lp.height = 200;
        lp.width = 200;
        window.setGravity(Gravity.CENTER);/*设置提示框的位置*/
        lp.alpha = 1.0f;/*设置对话框的透明度*/
        window.setAttributes(lp);/*将属性设置给窗体*/

        view = findViewById(R.id.enjoylinkh5_ll);

        rlCommonTop = view.findViewById(R.id.rl_common_top);
        imgBtnBack = view.findViewById(R.id.img_btn_back);
        ivCloseWeb = view.findViewById(R.id.iv_close_web);
        iv_del = view.findViewById(R.id.iv_del);
        include_actionbar = view.findViewById(R.id.include_actionbar);
        tvTitle = view.findViewById(R.id.tv_title);

    }
    /**
     * Sets the window's alpha to 0, which makes the whole window invisible while it keeps its size
     * and flags.
     */
    private void setWindow() {
        WindowManager.LayoutParams lp = window.getAttributes();/*获取对话框当前的参数值*/
        lp.alpha = 0.0f;
        window.setAttributes(lp);
    }

    @Override
    public void initData() {
        pelreRenH5BaseModel = new PelreRenH5BaseModel(this,
                loadingDialog, view);

        boolean electronictype = getIntent().getBooleanExtra("electronictype", false);
        boolean introduce = getIntent().getBooleanExtra("introduce", false);
        pelreRenH5BaseModel.setElectronictype(electronictype);
        pelreRenH5BaseModel.setIntroduce(introduce);
        // This local is named view but holds the "sign" extra and hides the layout field. The
        // model above was already built with the layout field.
        String view = getIntent().getStringExtra("sign");
        // Always loads the bundled asset with fixed query values; a random number is added at the
        // end so each load uses a distinct URL.
        String url = "file:///android_asset/H5lcao2.html?hjumpType=01&productId=3111&userId=1234&"+Math.random();
        if (!TextUtils.isEmpty(view)){
            if(view.equals("Help")){
                initImmersionBar(R.color.top_bg, true);
                rlCommonTop.setBackgroundColor(this.getResources().getColor(R.color.top_bg));
                imgBtnBack.setBackgroundResource(R.drawable.arrow_left_white);
                ivCloseWeb.setBackground(this.getResources().getDrawable(R.drawable.title_bar_close_nor));
                tvTitle.setTextColor(this.getResources().getColor(R.color.white));
            }else {
                initImmersionBar(R.color.white, false);
                rlCommonTop.setBackgroundColor(this.getResources().getColor(R.color.white));
            }
        }else {
            initImmersionBar(R.color.white, false);
            rlCommonTop.setBackgroundColor(this.getResources().getColor(R.color.white));
        }

        pelreRenH5BaseModel.initView();
        pelreRenH5BaseModel.loadUrl(url);

    }

    public void loadNewUrl(String url) {
        if (pelreRenH5BaseModel != null)
            pelreRenH5BaseModel.loadUrl(url);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (pelreRenH5BaseModel != null)
            pelreRenH5BaseModel.onPermissionGranted(requestCode, perms);
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        if (pelreRenH5BaseModel != null)
            pelreRenH5BaseModel.onPermissionDenied(requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (pelreRenH5BaseModel != null)
            pelreRenH5BaseModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pelreRenH5BaseModel != null) pelreRenH5BaseModel.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pelreRenH5BaseModel != null) pelreRenH5BaseModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pelreRenH5BaseModel != null) pelreRenH5BaseModel.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pelreRenH5BaseModel != null) pelreRenH5BaseModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With "intoUserTab" set, back acts normally and closes this screen.
        if (!getIntent().getBooleanExtra("intoUserTab",false)){
            if (!isExit) {
                isExit = true;
                ShadowToast.show(Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT));
                // After 2000 ms, message 10 resets isExit, so the second press must come within
                // two seconds.
                mHandler.sendEmptyMessageDelayed(10, 2000);//利用handler延迟发送更改状态信息
            } else {
                // A second press starts the launcher through ACTION_MAIN with CATEGORY_HOME. This
                // only moves the app to the background; the activity is not finished.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }else {
            super.onBackPressed();
        }
    }

    private Handler mHandler = new Handler() {
        // Any message resets the flag; msg.what is not checked.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Same rule as PelreRenH5Activity: "01" shows iv_del and hides the action bar, and any other
     * value does the opposite.
     */
    public void setTitleType(String type) {
        if ("01".equals(type)) {
            iv_del.setVisibility(View.VISIBLE);
            include_actionbar.setVisibility(View.GONE);
        } else {
            iv_del.setVisibility(View.GONE);
            include_actionbar.setVisibility(View.VISIBLE);
        }
    }

    public void onClose(View view) {
        hideSoftKeyboard();
        finish();
    }

}
