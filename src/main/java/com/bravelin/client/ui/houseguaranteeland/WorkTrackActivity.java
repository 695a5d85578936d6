/*
 * Shows the work-tracking detail of one house warranty sub-order passed in through the intent.
 * loadData sends a request whose reply comes back on the handler with what 1 and fills the header,
 * progress list, action buttons and evaluation section. Each button's label depends on the order
 * status, and a click is routed by that label text, usually into the shared edit screen. That
 * screen's callback sends a deal request whose reply arrives with what 2; on success the detail is
 * reloaded and a refresh event is posted. EventBus is registered in initData and unregistered in
 * onDestroy, so the screen also reloads when a case-screen refresh event arrives.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.GuaranteeCaseAdapter;
import com.bravelin.client.ui.houseguaranteeland.adapter.WorkTrackAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditModel;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackParamter;
import com.bravelin.client.ui.houseguaranteeland.model.WorkTrackResult;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the views and the last loaded result; all network replies come back through the handler,
 * so view updates happen on the thread that created it.
 */
public class WorkTrackActivity extends BaseActivity {

    private RecyclerView rv_progress;
    private WorkTrackAdapter workTrackAdapter;
    private RecyclerView rv_images;
    private GuaranteeCaseAdapter guaranteeCaseAdapter;
    /**
     * Read from the intent on every loadData call, so each reload asks for the same sub-order.
     */
    private HouseGuarantDetailResult.SbHouseWarrantyInfo sbHouseWarrantyInfo;
    private TextView tv_deal_name;
    private TextView tv_deal_phone;
    private TextView tv_deal_company_name;
    /**
     * Last successful detail result, null until the first reply succeeds; the button actions and
     * doDealWrok read their sub-order and process data from it.
     */
    private WorkTrackResult.WorkTrackInfo myData;

    private TextView tv_left_button;

    private TextView tv_right_button;
    private LinearLayout ly_evaluate_view;
    private TextView tv_evaluate_content;
    private RatingBar rb_mainrenance_ratingbar;

    /**
     * The extra key must match the one loadData reads, or the screen opens with no request sent.
     */
    public static void actionStart(Activity activity, HouseGuarantDetailResult.SbHouseWarrantyInfo sbHouseWarrantyInfo) {
        Intent intent = new Intent(activity, WorkTrackActivity.class);
        intent.putExtra("sbHouseWarrantyInfo", sbHouseWarrantyInfo);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // Binds every view first, because initData's request can answer into these fields.
        setContentView(R.layout.activity_work_track_layout);
        rv_images = findViewById(R.id.rv_images);
        rv_progress = findViewById(R.id.rv_progress);
        tv_deal_name = findViewById(R.id.tv_deal_name);
        tv_deal_phone = findViewById(R.id.tv_deal_phone);
        tv_deal_company_name = findViewById(R.id.tv_deal_company_name);
        tv_left_button = findViewById(R.id.tv_left_button);
        tv_right_button = findViewById(R.id.tv_right_button);
        ly_evaluate_view = findViewById(R.id.ly_evaluate_view);
        tv_evaluate_content = findViewById(R.id.tv_evaluate_content);
        rb_mainrenance_ratingbar = findViewById(R.id.rb_mainrenance_ratingbar);

        guaranteeCaseAdapter = new GuaranteeCaseAdapter(R.layout.item_img_show);
        // Evaluation images are laid out three to a row; the progress list below is a plain
        // vertical list.
        rv_images.setLayoutManager(new GridLayoutManager(WorkTrackActivity.this, 3));
        rv_images.setAdapter(guaranteeCaseAdapter);

        workTrackAdapter = new WorkTrackAdapter(R.layout.item_work_track);
        rv_progress.setLayoutManager(new LinearLayoutManager(WorkTrackActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_progress.setAdapter(workTrackAdapter);
    }

    @Override
    public void initData() {
        // loadData runs before registration, and it returns early without a request if the intent
        // lacks the sub-order.
        setTitle("工作追踪详情");
        loadData();
        registerEventBus();
    }


    private void loadData() {
        sbHouseWarrantyInfo = getIntent().getParcelableExtra("sbHouseWarrantyInfo");
        if (sbHouseWarrantyInfo == null) {
            return;
        }
        WorkTrackParamter workTrackParamter = new WorkTrackParamter();
        workTrackParamter.setSubHouseWarrantyNo(sbHouseWarrantyInfo.getSubHouseWarrantyNo());
        // Request id 1 makes the handler route the reply to initDetailResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, workTrackParamter, WorkTrackResult.class));
    }


    /**
     * Replies with a non-success code or a null result are dropped without feedback, leaving the
     * views and myData unchanged.
     */
    private void initDetailResult(WorkTrackResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                return;
            }
            // Stored before the views are filled so that button clicks act on the same data that
            // is displayed.
            myData = result.getResult();
            initHeaderView(result.getResult());
            initProgressView(result.getResult());
            setButtonView(result.getResult());
            setEvaData(result.getResult());
        }

    }

    /**
     * Full http URLs for the image viewer, kept apart from the raw strings the adapter shows; the
     * click listener reads this field at click time, so it always sees the latest load.
     */
    private ArrayList<String> mImageList;

    private void setEvaData(WorkTrackResult.WorkTrackInfo result) {
        if (result.getSubHouseWarranty() == null) {
            return;
        }
        // Only status "08" reveals the evaluation block, but its rating, text and images are still
        // bound for every status.
        if ("08".equals(result.getSubHouseWarranty().getStatus())) {
            ly_evaluate_view.setVisibility(View.VISIBLE);
        } else {
            ly_evaluate_view.setVisibility(View.GONE);
        }
        // The stored image string is comma-separated, e.g. "a.jpg,b.jpg" becomes two grid items.
        ArrayList<String> arrayList = StringUtils.stringToArrayList(result.getSubHouseWarranty().getEvaImgUrl(), ",");
        rb_mainrenance_ratingbar.setRating(result.getSubHouseWarranty().getScore());
        // Indicator mode makes the rating display-only.
        rb_mainrenance_ratingbar.setIsIndicator(true);
        tv_evaluate_content.setText(result.getSubHouseWarranty().getEvaDesc());
        guaranteeCaseAdapter.setNewData(arrayList);
        mImageList = StringUtil.stringToHttpImgsArrayList(result.getSubHouseWarranty().getEvaImgUrl(), ",");
        // Set again on every load, replacing the previous listener; the tapped position becomes
        // the viewer's starting index.
        guaranteeCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WorkTrackActivity.this, PicShowActivity.class);
                intent.putExtra("picList", mImageList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Maps the status code to button labels; those labels are what onDetailClick later matches.
     * For example, "06" shows both buttons, left "不通过" in grey and right "通过并评价" in blue.
     */
    private void setButtonView(WorkTrackResult.WorkTrackInfo result) {
        if (result.getSubHouseWarranty() == null) {
            return;
        }
        String status = result.getSubHouseWarranty().getStatus();
        // The option bar is shown whenever a sub-order exists, even in the else branch where both
        // buttons end up hidden.
        findViewById(R.id.ly_option_bar).setVisibility(View.VISIBLE);
        if ("04".equals(status) || "02".equals(status) || "03".equals(status)) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_right_button.setVisibility(View.GONE);
            tv_left_button.setText("关闭");
            tv_left_button.setTextColor(Color.parseColor("#226fff"));
        } else if ("05".equals(status)) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_right_button.setVisibility(View.GONE);
            tv_left_button.setText("审核");
            tv_left_button.setTextColor(Color.parseColor("#226fff"));
        } else if ("06".equals(status)) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_right_button.setVisibility(View.VISIBLE);
            tv_left_button.setText("不通过");
            tv_right_button.setText("通过并评价");
            tv_right_button.setTextColor(Color.parseColor("#226fff"));
            tv_left_button.setTextColor(Color.parseColor("#6B6F7E"));
        } else if ("30".equals(status) || "40".equals(status)) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_right_button.setVisibility(View.VISIBLE);
            tv_left_button.setText("不关闭");
            tv_right_button.setText("关闭");
            tv_right_button.setTextColor(Color.parseColor("#226fff"));
            tv_left_button.setTextColor(Color.parseColor("#6B6F7E"));
        } else {
            tv_left_button.setVisibility(View.GONE);
            tv_right_button.setVisibility(View.GONE);
        }
        // The click routes by the button's current text, not by status, so the label strings here
        // and in onDetailClick must stay identical.
        tv_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick(tv_left_button.getText().toString());
            }
        });
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick(tv_right_button.getText().toString());
            }
        });
    }

    private void initProgressView(WorkTrackResult.WorkTrackInfo result) {
        // The process list is handed to the adapter as is, and each load replaces the previous
        // rows.
        workTrackAdapter.setNewData(result.getProcessList());
    }

    private void initHeaderView(WorkTrackResult.WorkTrackInfo result) {
        if (result.getSubHouseWarranty() == null) {
            return;
        }
        tv_deal_name.setText(result.getSubHouseWarranty().getDealUserName());
        // The label shows a masked number, while the dial intent below uses the unmasked one.
        tv_deal_phone.setText(StringUtil.getPhoneEncryption(result.getSubHouseWarranty().getDealUserMobile()));
        tv_deal_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getSubHouseWarranty().getDealUserMobile()));
                startActivity(intent);
            }
        });
        tv_deal_company_name.setText(result.getSubHouseWarranty().getCompanyName());
    }


    /**
     * Matches exact label strings set by setButtonView; an empty label does nothing. "审核" opens
     * the case screen for the first process entry and is ignored when no process list has loaded.
     */
    public void onDetailClick(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if ("审核".equals(value)) {
            if (myData == null
                    || myData.getProcessList() == null
                    || myData.getProcessList().size() < 1) {
                return;
            }
            GuaranteeCaseActivity.actionStart(WorkTrackActivity.this, myData.getProcessList().get(0));
            return;
        }

        if ("关闭".equals(value)) {
            closeWork();
            return;
        }

        if ("不通过".equals(value)) {
            GuaranteeDataPublicEditActivity.actionStart(WorkTrackActivity.this, getNoPassModel());
            return;
        }

        if ("通过并评价".equals(value)) {
            PassEvaluateActivity.actionStart(WorkTrackActivity.this, myData.getSubHouseWarranty());
            return;
        }
        if ("不关闭".equals(value)) {
            noCloseWork();
        }
    }

    /**
     * Reject form: up to 200 characters with at least 10; on submit it sends deal type "06" with
     * pass flag "0", and a missing upload becomes an empty image string.
     */
    private GuaranteeDataPublicEditModel getNoPassModel() {
        GuaranteeDataPublicEditModel guaranteeDataPublicEditModel = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult uploadImgResult) {
                doDealWrok("06", "0", desc, uploadImgResult == null ? "" : uploadImgResult.getUploadStr());
            }
        });
        guaranteeDataPublicEditModel.setAllWordNumber(200);
        guaranteeDataPublicEditModel.setButtonText("确认");
        guaranteeDataPublicEditModel.setHint("请输入验收结果，至少输入十个字");
        guaranteeDataPublicEditModel.setTitle("不通过");
        guaranteeDataPublicEditModel.setAtLastWordNumber(10);
        return guaranteeDataPublicEditModel;
    }

    public void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN delivery lets the handler reload and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(HouseGuaranteeDetailEvnet event) {
        if (event == null) {
            return;
        }

        if ("GuaranteeCaseActivityOnRefresh".equals(event.getMsg())) {
            loadData();
            // Passes the refresh on under the detail screen's message so that screen reloads as
            // well.
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDetailActivityOnRefresh"));
        }
    }

    /**
     * Builds the deal request from the caller's type and pass flag plus the logged-in user's
     * identity, with user type fixed to "02". Numeric ids become strings by concatenation, e.g. 15
     * becomes "15".
     */
    private void doDealWrok(String type, String isPass, String content, String images) {
        WorkTrackDealParamter paramter = new WorkTrackDealParamter();
        paramter.setType(type);
        paramter.setUserType("02");
        // Returning before the dialog is shown means a missing sub-order leaves no loading dialog
        // open.
        if (myData.getSubHouseWarranty() == null) {
            return;
        }
        loadingDialog.showDialog();
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        paramter.setPass(isPass);
        paramter.setImgUrl(images);
        paramter.setDealNotes(content);
        paramter.setSubHouseWarrantyId(myData.getSubHouseWarranty().getSubHouseWarrantyId() + "");
        paramter.setSubHouseWarrantyNo(myData.getSubHouseWarranty().getSubHouseWarrantyNo());
        // Request id 2 routes the reply to initDealResult, which closes the dialog.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    private void closeWork() {
        GuaranteeDataPublicEditActivity.actionStart(WorkTrackActivity.this, closeWorkModel());
    }

    /**
     * Close form: deal type "09" with pass flag "1", needing at least 1 character; the no-close
     * form uses the same type with pass flag "0".
     */
    private GuaranteeDataPublicEditModel closeWorkModel() {
        GuaranteeDataPublicEditModel guaranteeDataPublicEditModel = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult uploadImgResult) {
                doDealWrok("09", "1", desc, uploadImgResult == null ? "" : uploadImgResult.getUploadStr());
            }
        });
        guaranteeDataPublicEditModel.setAllWordNumber(200);
        guaranteeDataPublicEditModel.setButtonText("确认关闭");
        guaranteeDataPublicEditModel.setHint("请输入关闭原因，关闭原因将告知承建人员。");
        guaranteeDataPublicEditModel.setTitle("关闭");
        guaranteeDataPublicEditModel.setAtLastWordNumber(1);
        return guaranteeDataPublicEditModel;
    }

    private void noCloseWork() {
        GuaranteeDataPublicEditActivity.actionStart(WorkTrackActivity.this, noCloseWorkModel());
    }

    /**
     * Same as closeWorkModel except pass flag "0" and its texts, so the server tells close from
     * no-close only by that flag.
     */
    private GuaranteeDataPublicEditModel noCloseWorkModel() {
        GuaranteeDataPublicEditModel guaranteeDataPublicEditModel = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int type, String desc, UploadImgResult uploadImgResult) {
                doDealWrok("09", "0", desc, uploadImgResult == null ? "" : uploadImgResult.getUploadStr());
            }
        });
        guaranteeDataPublicEditModel.setAllWordNumber(200);
        guaranteeDataPublicEditModel.setButtonText("不关闭");
        guaranteeDataPublicEditModel.setHint("请输入不关闭原因，不关闭原因将告知承建人员。");
        guaranteeDataPublicEditModel.setTitle("不关闭");
        guaranteeDataPublicEditModel.setAtLastWordNumber(1);
        return guaranteeDataPublicEditModel;
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity; msg.what
     * matches the ids given to EnjoyBaseSource, and other values are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDetailResult((WorkTrackResult) msg.obj);
                    break;
                case 2:
                    initDealResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    private void initDealResult(BaseResultModel result) {
        // The dialog is closed before the code is checked, so it never stays open after a reply.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On success the detail is reloaded so the buttons reflect the new status, and the
            // detail screen is told to refresh; on failure the server's description is shown.
            loadData();
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDetailActivityOnRefresh"));
        } else {
            showToast(result.getDesc());
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
