/*
 * Activity that shows an H5 page given by the "url" extra, and hands nearly all of its behaviour
 * to a PelreRenH5BaseModel. initView inflates the layout and finds the top-bar views; initData
 * then builds the model from the loading dialog and root view, applies the "electronictype" and
 * "introduce" flags, styles the bar from the "sign" extra, adds a random query value to the URL
 * and loads it. Lifecycle calls, permission results, activity results and the back key are all
 * passed on to the model, which decides what each one does. After a restart, onCreate gives the
 * saved bundle back to the model.
 */
package com.bravelin.client.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.AndroidBug5497Workaround;
import com.bravelin.client.util.LogUtil;

import java.util.List;

/**
 * Hosts the H5 page. Page behaviour, back handling and permission results all go through
 * PelreRenH5BaseModel.
 */
public class PelreRenH5Activity extends BaseActivity implements PermissionUtils.PermissionCallback{

    PelreRenH5BaseModel pelreRenH5BaseModel;
    ImageView imgBtnBack;
    ImageView ivCloseWeb;
    //顶部
    RelativeLayout include_actionbar;
    LinearLayout rlCommonTop;
    ImageView iv_del;
    TextView tvTitle;
    private RelativeLayout view;

    /**
     * Only the "url" extra is set here; without "sign" or the boolean flags, initData falls back
     * to a white bar and false flags.
     */
    public static void start(Context context,String url){
        Intent intent = new Intent(context, PelreRenH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.d("PelreRenH5Activity onSaveInstanceState");
        // The model writes its state before super, so it is part of the bundle the framework
        // saves.
        pelreRenH5BaseModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
        }else{
            // Saved state goes to the model only when the activity is being recreated. This
            // dereferences the field, so the model must already exist by the time super.onCreate
            // returns.
            pelreRenH5BaseModel.onCreate(savedInstanceState);
        }
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_pelreren_enum);

        // Applied right after setContentView so that it works on the layout just set.
        AndroidBug5497Workaround.assistActivity(this);

        // The top-bar views are looked up under this root, and the same root is later passed to
        // the model.
        view = findViewById(R.id.enjoylinkh5_ll);

        rlCommonTop = view.findViewById(R.id.rl_common_top);
        imgBtnBack = view.findViewById(R.id.img_btn_back);
        ivCloseWeb = view.findViewById(R.id.iv_close_web);
        iv_del = view.findViewById(R.id.iv_del);
        include_actionbar = view.findViewById(R.id.include_actionbar);
        tvTitle = view.findViewById(R.id.tv_title);

    }

    @Override
    public void initData() {
        pelreRenH5BaseModel = new PelreRenH5BaseModel(this,
                loadingDialog, view);

        boolean electronictype = getIntent().getBooleanExtra("electronictype", false);
        boolean introduce = getIntent().getBooleanExtra("introduce", false);
        pelreRenH5BaseModel.setElectronictype(electronictype);
        pelreRenH5BaseModel.setIntroduce(introduce);
        String url = getIntent().getStringExtra("url");
        String sign = getIntent().getStringExtra("sign");

        // Only "Help" gets the dark top_bg bar with a white back arrow, close icon and title; any
        // other value, or no value, gets a white bar.
        if (!TextUtils.isEmpty(sign)){
            if(sign.equals("Help")){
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

        // Adds a random number as a new query part, or as an extra part when a query is already
        // there. "page" becomes "page?0.42" and "page?a=1" becomes "page&a=1&0.42", so each launch
        // asks for a different URL. The "url" extra must be present, since contains is called on
        // it.
        if (!url.contains("?")){
            url +="?"+Math.random();
        }else {
            url +="&"+Math.random();
        }

        // The model's views are set up before the first load.
        pelreRenH5BaseModel.initView();
        pelreRenH5BaseModel.loadUrl(url);

    }

    /**
     * Does nothing if called before initData has made the model.
     */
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        super.onActivityResult(requestCode, resultCode, data);
        if (pelreRenH5BaseModel != null) pelreRenH5BaseModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
            if (pelreRenH5BaseModel!=null)
                pelreRenH5BaseModel.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and handled as a back press. Other keys return
        // false without reaching super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (pelreRenH5BaseModel!=null)
                pelreRenH5BaseModel.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    /**
     * "01" shows the iv_del button and hides the whole action bar; any other value, including
     * null, does the opposite.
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

    /**
     * Has the View-argument form of a click handler. It hides the keyboard before finishing so the
     * IME does not stay over the previous screen.
     */
    public void onClose(View view) {
        hideSoftKeyboard();
        finish();
    }

}
