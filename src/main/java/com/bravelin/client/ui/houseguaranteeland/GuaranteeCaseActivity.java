/*
 * Shows one submitted repair plan for review and lets the user approve or reject it. actionStart
 * passes a WorkTrackProcess as the "itemProcess" parcelable extra. initView binds the views and
 * the image grid, and initData reads that extra and fills in the name, notes, submit time and
 * images. Either button opens a confirmation dialog whose confirm calls passDataClick, which
 * dispatches request 1 with the current user's details and the plan's warranty id and number. The
 * handler's case 1 passes the reply to initResult, which closes the loading dialog and, on
 * success, posts a refresh event and finishes.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.GuaranteeCaseAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackResult;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GuaranteeCaseActivity extends BaseActivity {

    /**
     * Set only in initData from the launching intent. It stays null when the extra is missing, and
     * passDataClick then sends nothing.
     */
    private WorkTrackResult.WorkTrackProcess itemProcess;

    private RecyclerView img_recyclerview;
    private TextView tv_no_pass_button;
    private TextView tv_pass_button;
    private TextView tv_guarantee_name;
    private TextView tv_case_content;
    private TextView tv_submit_time;
    private GuaranteeCaseAdapter guaranteeCaseAdapter;


    /**
     * Routes replies by msg.what: the 1 given to EnjoyBaseSource in passDataClick matches case 1
     * here, whose obj is cast to BaseResultModel. Other what values are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    /**
     * The key "itemProcess" must match the one read in initData, since the process travels as a
     * parcelable extra.
     */
    public static void actionStart(Activity context, WorkTrackResult.WorkTrackProcess itemProcess) {
        Intent intent = new Intent(context, GuaranteeCaseActivity.class);
        intent.putExtra("itemProcess", itemProcess);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_detail);
        img_recyclerview = (RecyclerView) findViewById(R.id.img_recyclerview);
        tv_guarantee_name = (TextView) findViewById(R.id.tv_guarantee_name);
        tv_no_pass_button = (TextView) findViewById(R.id.tv_no_pass_button);
        tv_pass_button = (TextView) findViewById(R.id.tv_pass_button);
        tv_case_content = (TextView) findViewById(R.id.tv_case_content);
        tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
        guaranteeCaseAdapter = new GuaranteeCaseAdapter(R.layout.layout_img_item);
        // Thumbnails are laid out three per row.
        img_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        img_recyclerview.setAdapter(guaranteeCaseAdapter);
        // Reject path: the confirm button dismisses the dialog and calls passDataClick with pass
        // "0". Cancelling sends nothing.
        tv_no_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(GuaranteeCaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("是否驳回方案，并让承建方重新填写？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                passDataClick("05", "0");
                            }
                        })
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setBlueTheme(true)
                        .show();
            }
        });

        // Approve path: the same request as reject, differing only in pass "1".
        tv_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(GuaranteeCaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("是否审核通过？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                passDataClick("05", "1");
                            }
                        })
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setBlueTheme(true)
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        setTitle("审核保修方案");
        itemProcess = getIntent().getParcelableExtra("itemProcess");
        // Without the extra the screen stays blank, and both buttons later return from
        // passDataClick without a request.
        if (itemProcess == null) {
            return;
        }

        tv_case_content.setText(itemProcess.getDealNotes());
        tv_guarantee_name.setText(itemProcess.getUserName());
        tv_submit_time.setText(itemProcess.getCreateDate());
        // The grid shows the parts of the comma-separated imgUrl; for example "a.jpg,b.jpg" gives
        // two cells.
        ArrayList<String> linkedList =StringUtils.stringToArrayList(itemProcess.getImgUrl(), ",");
        guaranteeCaseAdapter.setNewData(linkedList);
        // A second list built from the same string is handed to the image viewer, and the tapped
        // grid position indexes into it, so both splits must keep the same order and count. It is
        // final so the anonymous listener can capture it.
        final ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(itemProcess.getImgUrl(), ",");
        guaranteeCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GuaranteeCaseActivity.this, PicShowActivity.class);
                intent.putExtra("picList", mImageList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    /**
     * type is "05" from both buttons and pass is "0" or "1". The fixed fields are set before the
     * null check, but loadingDialog is shown only after it, so a missing itemProcess returns
     * without leaving a dialog open.
     */
    private void passDataClick(String type, String pass) {

        WorkTrackDealParamter paramter = new WorkTrackDealParamter();
        paramter.setType(type);
        paramter.setUserType("02");
        if (itemProcess == null) {
            return;
        }

        loadingDialog.showDialog();

        // Name, mobile, image and id are read from UserInstance on each call; the numeric id
        // becomes a string by appending "".
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");


        paramter.setPass(pass);
        paramter.setSubHouseWarrantyId(itemProcess.getSubHouseWarrantyId() + "");
        paramter.setSubHouseWarrantyNo(itemProcess.getSubHouseWarrantyNo());

        // Request id 1 ties the reply to the handler's case 1, where initResult closes the dialog
        // opened above.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, BaseResultModel.class));

    }

    /**
     * The loading dialog is closed for every reply. Only code 10000 posts the refresh event and
     * finishes; any other code leaves the screen open and shows the reply's description.
     */
    private void initResult(BaseResultModel model) {
        loadingDialog.closeDialog();
        if (model.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("GuaranteeCaseActivityOnRefresh"));
            finish();
        } else {
            showToast(model.getDesc());
        }
    }

}
