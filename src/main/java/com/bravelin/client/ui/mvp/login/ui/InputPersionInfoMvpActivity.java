/*
 * Collects a name, a certificate number and front and rear certificate photos, then submits them
 * in two stages through CardIdManagerPresenter. Each photo is picked through PicSelectActivity,
 * and imgIsPositive records which side the result belongs to. Next validates the input, then
 * upload runs; uploadSuc sends the name, number and both returned URLs through updateInfo.
 * updateInfoSuc either updates the cached user and returns a result, or moves on to organization
 * choice, depending on the isGotoCenterActivity extra.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selletor.view.lib.picselect.PicImageLoader;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.presenter.CardIdManagerPresenter;
import com.bravelin.client.util.SystemConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 填写姓名、证件号并上传证件照
 */
public class InputPersionInfoMvpActivity extends BaseNotLoginActivity implements IMVP.IcardIdManagerView {

    /**
     * True means the next picked photo is the front side and false means the rear. It is set just
     * before the picker opens and read in onActivityResult.
     */
    private boolean imgIsPositive = true;
    public final int FROM_CAMERA_CROP = 12288;
    EditText etName;
    EditText etNum;
    ImageView ivAdd1;
    ImageView ivFront;
    ImageView ivAdd2;
    ImageView ivRear;
    TextView btnNext;
    private PopupWindow window_sample;
    private IMVP.IcardIdManagerPresenter uploadPresenter;
    /**
     * Read once from the intent in initData. It decides both the prefilled fields and where
     * updateInfoSuc goes.
     */
    private boolean isGotoCenterActivity;
    /**
     * Set only when a picked photo for that side comes back, and checked together by the next
     * button.
     */
    private boolean hasFrontPhoto;
    private boolean hasRearPhoto;

    @Override
    public void initView() {
        setContentView(R.layout.activity_input_persion_info);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        uploadPresenter = new CardIdManagerPresenter(InputPersionInfoMvpActivity.this);
        isGotoCenterActivity = getIntent().getBooleanExtra("isGotoCenterActivity", false);
        if (isGotoCenterActivity) {
            // When reopened from the user center, the cached user's name and certificate number
            // are filled in for editing.
            etName.setText(UserInstance.getInstance().getUserInfo().getName());
            etNum.setText(UserInstance.getInstance().getUserInfo().getCertificateId());
        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rear:
                imgIsPositive = false;
                selcetImgShowPpow();
                break;
            case R.id.iv_front:
                imgIsPositive = true;
                selcetImgShowPpow();
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure. First an empty name, then a
                // digit, underscore or other non-letter character anywhere in it (spaces included), then a
                // missing photo. The number field is sent as typed.
                String edNum = etNum.getText().toString();
                String trim = etName.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    showToast("请输入正确的姓名");
                } else if (trim.matches("(.*)[^\\p{L}\\p{M}]{1,}(.*)")) {
                    showToast("输入的姓名不能有符号或数字");
                } else if (!hasFrontPhoto || !hasRearPhoto) {
                    showToast("证件照缺失", 1);
                } else {
                    // The dialog shown here is closed in uploadSuc. Only the front photo's path is
                    // passed to upload directly.
                    loadingDialog.showDialog();
                    uploadPresenter.upload(InputPersionInfoMvpActivity.this, SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH);
                    MobclickAgent.onEvent(InputPersionInfoMvpActivity.this, "Verify_Jump");
                }
                break;
            case R.id.iv_add1:
                imgIsPositive = true;
                selcetImgShowPpow();
                break;
            case R.id.iv_add2:
                imgIsPositive = false;
                selcetImgShowPpow();
                break;
            case R.id.ll_popup_trigger:
                // The popup is anchored to the trigger view found by id, which is the same view
                // that was clicked.
                showPopupWindow(findViewById(R.id.ll_popup_trigger));
                break;
        }

    }

    /**
     * 弹出PopupWindow的事件处理
     */
    private void showPopupWindow(View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_cardid_sample, null);
        // The PopupWindow is created on the first call and reused after that. Focus and background
        // are reapplied on every show.
        if (window_sample == null) {
            window_sample = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        window_sample.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        window_sample.setBackgroundDrawable(colorDrawable);
        // Shown at the bottom of the anchor's window, at full width and at the height of its
        // content.
        window_sample.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout llPopupCancel = (LinearLayout) contentView.findViewById(R.id.ll_popup_cancel);
        llPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_sample.dismiss();
            }
        });

    }

    private void selcetImgShowPpow() {
        Intent intent = new Intent(InputPersionInfoMvpActivity.this, PicSelectActivity.class);
        intent.putExtra("select_count_mode", 0);
        // Request code 100 is the value onActivityResult matches to recognise a photo pick.
        startActivityForResult(intent, 100);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null data for request 100 counts as a pick. Only
        // the first entry of picList is used.
        if (requestCode == 100 && data != null) {
            ArrayList<String> picList = data.getStringArrayListExtra("picList");
            if (imgIsPositive) {
                hasFrontPhoto = true;
                // The path is written to a shared static field of SystemConfig, which the next
                // button later passes to upload for the front side. The preview then replaces the
                // add icon.
                SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH = picList.get(0);
                PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).loadImage(picList.get(0), ivFront);
                ivAdd1.setVisibility(View.GONE);
                ivFront.setVisibility(View.VISIBLE);

            } else {
                hasRearPhoto = true;
                // The rear path goes to the counterpart static field, and the rear preview
                // replaces the second add icon.
                SystemConfig.SDCARD_ID_CARD_COUNTER_PATH = picList.get(0);
                PicImageLoader.getInstance(3, PicImageLoader.Type.LIFO).loadImage(picList.get(0), ivRear);
                ivAdd2.setVisibility(View.GONE);
                ivRear.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void uploadSuc(String[] urls) {
        loadingDialog.closeDialog();
        // The URLs are joined with a comma. For example, {"a", "b"} becomes "a,b". This reads the
        // first two entries, so the presenter must return at least two.
        uploadPresenter.updateInfo(etName.getText().toString(), etNum.getText().toString(), urls[0] + "," + urls[1]);
    }

    @Override
    public void updateInfoSuc() {
        if (isGotoCenterActivity) {
            // Updates the cached user so the caller sees the new status, name and number without
            // reloading, then hands result code 11 back to the caller.
            UserInstance.getInstance().getUserInfo().setStatus("01");
            UserInstance.getInstance().getUserInfo().setName(etName.getText().toString());
            UserInstance.getInstance().getUserInfo().setCertificateId(etNum.getText().toString());
            setResult(11);
        } else {
            // On first-time entry, the flow continues to organization choice. Both paths finish
            // this screen afterwards.
            startActivity(new Intent(InputPersionInfoMvpActivity.this, ChooseOrganizationMvpActivity.class));
        }
        finish();
    }

}
