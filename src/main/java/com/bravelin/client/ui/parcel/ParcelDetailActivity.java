/*
 * Shows one parcel's details and lets the user mark it picked up or start a return. initData picks
 * one of two modes from the boolean "get" extra: in that mode the parcel arrives serialized in the
 * intent and is shown at once, otherwise it is fetched by id and mHandler delivers the reply. Both
 * modes reach setDatas through fillDatasToViews, which also loads up to three photos. Pickup and
 * return change the screen in place and report back to the caller with setResult: code 1 with
 * "successId" after a pickup, code 2 with "backParcelId" after a successful return.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.ModifyParcelParamter;
import com.bravelin.client.model.parcel.ModifyParcelResult;
import com.bravelin.client.model.parcel.ParcelDetailQueryParamter;
import com.bravelin.client.model.parcel.ParcelDetailQueryResult;
import com.bravelin.client.model.parcel.ParcelListQueryResult;
import com.bravelin.client.model.source.ModifyParcelSource;
import com.bravelin.client.model.source.ParcelDetailQuerySource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @Description: 邮包详情
 * @ClassName: ParcelDetailActivity
 */
public class ParcelDetailActivity extends BaseActivity {

    private TextView tv_address;
    private TextView tv_receive_person;
    private TextView tv_receive_phone;
    private TextView tv_agent_person;
    private TextView tv_note_content;
    private TextView tv_express_company;
    private TextView tv_post_number;
    private TextView tv_recevived_time;
    private TextView tv_return_or_get_title;
    /**
     * Filled only in fetch mode, by a successful initParcelDetailResult; stays null in "get" mode.
     */
    private ParcelDetailQueryResult.ParcelDetailQuery mResult;
    /**
     * Filled only in "get" mode, from the "parcelDetailByCode" extra; stays null in fetch mode.
     */
    private ParcelListQueryResult.ListQueryResult mGetDatas;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.what matches the first argument given to each source: 1 for the detail query
            // sent in initData, 2 for the pickup request sent from onGetParcelClick.
            switch (msg.what) {
                case 1: {
                    initParcelDetailResult((ParcelDetailQueryResult) msg.obj);
                }
                    break;
                case 2:
                    initGetParcelResult((ModifyParcelResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_parcel_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_receive_person = (TextView) findViewById(R.id.tv_receive_person);
        tv_receive_phone = (TextView) findViewById(R.id.tv_receive_phone);

        tv_express_company = (TextView) findViewById(R.id.tv_express_company);
        tv_post_number = (TextView) findViewById(R.id.tv_post_number);
        tv_agent_person = (TextView) findViewById(R.id.tv_agent_person);
        tv_note_content = (TextView) findViewById(R.id.tv_note_content);
        tv_return_or_get_title = (TextView) findViewById(R.id.tv_return_or_get_title);
        tv_recevived_time = (TextView) findViewById(R.id.tv_recevived_time);
    }

    @Override
    public void initData() {
        setTitle("邮包详情");

        // The "get" extra picks the mode and is read again wherever the code must choose between
        // mGetDatas and mResult, so the same value has to hold for the life of the page.
        if (getIntent().getBooleanExtra("get", false)) {
            mGetDatas = (ParcelListQueryResult.ListQueryResult) getIntent().getSerializableExtra("parcelDetailByCode");
            fillDatasToViews();
        } else {
            // Fetch mode: the reply comes back on mHandler as message 1 and is handled by
            // initParcelDetailResult.
            ParcelDetailQueryParamter paramter = new ParcelDetailQueryParamter();
            paramter.setId(getIntent().getStringExtra("parcelId"));
            BraveLinApplication.Instance().dispatch(
                    new ParcelDetailQuerySource(1, mHandler, paramter));
        }
    }

    protected void initParcelDetailResult(ParcelDetailQueryResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // A successful reply without a body leaves the page unfilled and shows no toast.
            if (result.getResult() == null) {
                return;
            }
            mResult = result.getResult();
            fillDatasToViews();
        } else {
            // Any non-success code shows the server's description with its code, and the views
            // keep their layout defaults.
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Both branches fill the text through their own helper and then call showPicture with the same
     * source's image list; only fetch mode runs initShowParcelDetailView first.
     */
    private void fillDatasToViews() {
        if (getIntent().getBooleanExtra("get", false)) {//来自代领取
            doGetParcelDetail();
            showPicture(mGetDatas.getImgUrl());
        } else {
            initShowParcelDetailView();
            doShowParcelDetail();
            showPicture(mResult.getImgUrl());
        }
    }

    private void initShowParcelDetailView() {
        // Status "01" in fetch mode shows btn_right and the pickup button; other statuses leave
        // both as the layout set them.
        if (mResult.getStatus().equals("01")) {
            findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_get_parcel).setVisibility(View.VISIBLE);
        }
    }

    private void doGetParcelDetail() {

        // In "get" mode status "01" shows the return button rather than the pickup buttons used in
        // fetch mode.
        if (mGetDatas.getStatus().equals("01")) {
            findViewById(R.id.btn_return).setVisibility(View.VISIBLE);
        }
        setDatas(mGetDatas.getHouseName(), mGetDatas.getUserName(), mGetDatas.getMobile(), mGetDatas.getEmployeeName(), mGetDatas.getStatus(),
                mGetDatas.getNotes(), mGetDatas.getExpressName(), mGetDatas.getParcelNo(), mGetDatas.getReturnDate(), mGetDatas.getSignDate(), mGetDatas.getOperateDesc());
    }

    private void doShowParcelDetail() {
        setDatas(mResult.getHouseName(), mResult.getUserName(), mResult.getMobile(), mResult.getEmployeeName(), mResult.getStatus(),
                mResult.getNotes(), mResult.getExpressName(), mResult.getParcelNo(), mResult.getReturnDate(), mResult.getSignDate(), mResult.getOperateDesc());
    }

    /**
     * 设置页面展示数据
     */
    private void setDatas(String address, String receivePerson, String receivePhone, String agentPerson, String status,
                          String notes, String expressName, String parcelNo, String returnDate, String signDate, String operateDesc) {
        tv_address.setText(address);
        tv_receive_person.setText(receivePerson);
        // The phone number goes through StringUtil.getPhoneEncryption before display rather than
        // being shown as stored.
        tv_receive_phone.setText(StringUtil.getPhoneEncryption(receivePhone));
        tv_agent_person.setText(agentPerson);
        // Each optional row is made visible only when its value is non-empty; a null or empty
        // value leaves the row's visibility as it was, so a refill never hides a row shown
        // earlier.
        if (!TextUtils.isEmpty(notes)) {
            findViewById(R.id.ll_note_content).setVisibility(View.VISIBLE);
            tv_note_content.setText(notes);
        }
        if (!TextUtils.isEmpty(expressName)) {
            findViewById(R.id.ll_express_company).setVisibility(View.VISIBLE);
            tv_express_company.setText(expressName);
        }
        if (!TextUtils.isEmpty(parcelNo)) {
            findViewById(R.id.ll_post_number).setVisibility(View.VISIBLE);
            tv_post_number.setText(parcelNo);
        }
        if (!TextUtils.isEmpty(operateDesc)) {
            findViewById(R.id.ll_return_reason).setVisibility(View.VISIBLE);
            TextView tvReturnReason = (TextView) findViewById(R.id.tv_return_reason);
            tvReturnReason.setText(operateDesc);
        }

        // Only "02" and "03" change the bottom block; any other status leaves it as the layout and
        // earlier calls set it.
        if (status.equals("02")) {//已领取
            findViewById(R.id.v_return).setVisibility(View.VISIBLE);
            setBottomMargin();
            // substring(0, 16) keeps the first 16 characters, the same length as the yyyy-MM-dd
            // HH:mm text getCurrentTime produces, so server and local times read alike in this
            // field.
            tv_recevived_time.setText(signDate.substring(0, 16));
        } else if (status.equals("03")) {//已退件
            setReturnView();
            setBottomMargin();
            tv_return_or_get_title.setText("退件时间");
            tv_recevived_time.setText(returnDate.substring(0, 16));
            // A returned parcel shows no pickup button, whatever the layout or an earlier call
            // made visible.
            findViewById(R.id.btn_get_parcel).setVisibility(View.GONE);
        }
    }

    /**
     * 邮包状态为退件或领取时，去掉滚动布局的边距
     */
    private void setBottomMargin() {
        // Zeroes all four margins of the scroll area; it runs in every path that shows the
        // received or returned block: setDatas, initGetParcelResult and onActivityResult.
        ScrollView sv_parcel_info = (ScrollView) findViewById(R.id.sv_parcel_info);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sv_parcel_info.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        sv_parcel_info.setLayoutParams(params);
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // The pattern gives 16 characters, date then 24-hour hours and minutes with no seconds, in
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }

    public void onReturnClick(View v) {
        Intent intent = new Intent(this, ReturnParcelActivity.class);
        // "parcelID" is the key ReturnParcelActivity reads. Request code 1 is matched in
        // onActivityResult. The return button shows only in "get" mode, so the id is mGetDatas'.
        intent.putExtra("parcelID", mGetDatas.getParcelId());
        startActivityForResult(intent, 1);
    }

    /**
     * Asks for confirmation first; the pickup request is sent only from the confirm button, and
     * its reply comes to mHandler as message 2.
     */
    public void onGetParcelClick(View v) {
        SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setBlueTheme(true);
        dialog.setContentText("请确认是否领取邮包");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                ModifyParcelParamter paramter = new ModifyParcelParamter();
                paramter.setOperateDesc("");
                // Operate type "02" with an empty description marks a pickup; ReturnParcelActivity
                // sends "03" with the typed reason for a return.
                paramter.setOperateType("02");
                // The id comes from whichever of mGetDatas or mResult the current mode filled.
                paramter.setParcelId(getIntent().getBooleanExtra("get", false) ? mGetDatas.getParcelId() : mResult.getParcelId());

                BraveLinApplication.Instance().dispatch(new ModifyParcelSource(2, mHandler, paramter));
                sweetDialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                sweetDialog.dismiss();
            }
        });
        dialog.showCancelButton(false);
        dialog.show();
    }

    /**
     * On success the screen switches to the received state locally, using the device's current
     * time instead of a server time, and the detail is not fetched again.
     */
    protected void initGetParcelResult(ModifyParcelResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("已成功领取");
            findViewById(R.id.btn_return).setVisibility(View.GONE);
            findViewById(R.id.v_return).setVisibility(View.VISIBLE);
            tv_return_or_get_title.setText("领取时间");
            tv_recevived_time.setText(getCurrentTime());
            setBottomMargin();
            findViewById(R.id.v_owe).setVisibility(View.GONE);

            Intent backIntent = new Intent();
            // setResult only records the outcome; the page stays open, and the caller gets code 1
            // with "successId" when the user leaves.
            backIntent.putExtra("successId", getIntent().getBooleanExtra("get", false) ? mGetDatas.getParcelId() : mResult.getParcelId());
            setResult(1, backIntent);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Offers to phone the number stored in mResult; ACTION_CALL places the call without a dialer
     * step, which Android allows only with the CALL_PHONE permission.
     */
    public void onUrgeClick(View v) {
        SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setBlueTheme(true);
        // The dialog shows the full stored number, not the masked form that setDatas puts on
        // screen.
        dialog.setContentText("拨打 " + mResult.getMobile());
        dialog.setConfirmText("拨打");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mResult.getMobile()));
                startActivity(intent);

                sweetDialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                sweetDialog.dismiss();
            }
        });
        dialog.showCancelButton(false);
        dialog.show();
    }

    /**
     * 加载邮包照片并展示
     */
    private void showPicture(String imgUrls) {
        // A null or empty string leaves all three image views as the layout set them.
        if (TextUtils.isEmpty(imgUrls)) {
            return;
        }
        // Splits on commas into image URLs; the whole list is handed to the viewer even when it
        // has more than three entries.
        final ArrayList mImgList = StringUtil.stringToHttpImgsArrayList(imgUrls, ",");

        int[] imageViewIds = new int[]{R.id.iv_picture1, R.id.iv_picture2, R.id.iv_picture3};
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）  
                .showImageOnLoading(R.drawable.blocks)//设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.blocks)//设置图片加载/解码过程中错误时候显示的图片
                .build();
        ImageLoader loader = ImageLoader.getInstance();
        // At most three thumbnails: five URLs fill iv_picture1 to iv_picture3, while two URLs fill
        // the first two and leave the third untouched.
        int size = mImgList.size() > 3 ? 3 : mImgList.size();
        for (int i = 0; i < size; i++) {
            // A final copy of i lets each click listener open PicShowActivity at the picture that
            // was tapped.
            final int index = i;
            findViewById(imageViewIds[i]).setVisibility(View.VISIBLE);
            loader.displayImage((String) mImgList.get(i), (ImageView) findViewById(imageViewIds[i]), options);
            findViewById(imageViewIds[i]).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ParcelDetailActivity.this, PicShowActivity.class);
                    intent.putExtra("picList", mImgList);
                    intent.putExtra("index", index);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one onReturnClick uses; the result code is not checked.
        if (requestCode == 1) {
            // ReturnParcelActivity sets result data only after a successful submit, so backing out
            // gives null data and leaves the screen unchanged; non-null data switches the page to
            // the returned state with the device's current time and the entered reason.
            if (data != null) {
                setReturnView();

                setBottomMargin();
                tv_return_or_get_title.setText("退件时间");
                tv_recevived_time.setText(getCurrentTime());

                findViewById(R.id.ll_return_reason).setVisibility(View.VISIBLE);
                TextView tvReturnReason = (TextView) findViewById(R.id.tv_return_reason);
                tvReturnReason.setText(data.getStringExtra("returnReason"));
                // Result code 2 with the returned parcel's id is set only when the return page
                // reports success.
                if (data.getBooleanExtra("success", false)) {
                    Intent backIntent = new Intent();
                    backIntent.putExtra("backParcelId", mGetDatas.getParcelId());
                    setResult(2, backIntent);
                }
            }
        }
    }

    /**
     * 退件时展示的布局
     */
    private void setReturnView() {
        findViewById(R.id.v_read_last).setVisibility(View.VISIBLE);
        findViewById(R.id.sl_line).setVisibility(View.VISIBLE);
        findViewById(R.id.v_unpicked).setVisibility(View.VISIBLE);
        // Hiding the return button here removes the way to start a second return from this screen.
        findViewById(R.id.btn_return).setVisibility(View.GONE);
        findViewById(R.id.v_return).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: each onPageStart here is paired with onPageEnd in onPause under the
        // same class name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
