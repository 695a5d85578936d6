/*
 * Shows one goods-release work order and lets staff act on it. Loading runs as a chain of requests
 * whose results come back through myHandler: the deal list (code 3), then the order detail (code
 * 1), then the house contacts (code 5). Each callback stores its result in a field (detailList,
 * detail, userMessageList) and then starts the next request. The click handlers read those fields,
 * so they assume at least the detail step has succeeded. Accept and approve post status changes
 * (codes 2 and 4), and the sub-screens report back through onActivityResult; both paths end with
 * an EventBus event and a reload of the detail.
 */
package com.bravelin.client.ui.discharged;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.onlinework.OnLineUserCallParamter;
import com.bravelin.client.model.onlinework.OnLineUserCallResult;
import com.bravelin.client.model.onlinework.OnLineUserCallSource;
import com.bravelin.client.model.onlinework.OnLineWorkDealListParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;
import com.bravelin.client.model.onlinework.OnLineWorkDealListSource;
import com.bravelin.client.model.onlinework.OnLineWorkDealParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDealResult;
import com.bravelin.client.model.onlinework.OnLineWorkDealSource;
import com.bravelin.client.model.onlinework.OnLineWorkDetailParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDetailResult;
import com.bravelin.client.model.onlinework.OnLineWorkDetailSource;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.NoSlideListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-to-refresh is wired to onRefresh, which reloads only the detail and the contacts and not
 * the deal list. Load-more is switched off in initView.
 */
public class DischargedDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView listview;

    /**
     * The header is inflated once and added to listview; every detail field is found inside it
     * with header.findViewById and not on the activity.
     */
    private View header;

    /**
     * Holds the materials list built from the deal-list response.
     */
    private NoSlideListView lv_data;

    private TextView tv_content_mark;

    private TextView tv_use_type;

    /**
     * Shows the status label text, not an image; initDetailView sets its text, colour and
     * background from the status code.
     */
    private TextView iv_select_image;
    private TextView btn_operator;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * Set only when a detail response succeeds and null until then; every click handler that calls
     * detail.getResult() depends on this.
     */
    private OnLineWorkDetailResult detail;

    /**
     * Read from the "detailId" intent extra and sent as the work-order id in the list, detail,
     * accept, approve and check requests.
     */
    private String detailId;
    /**
     * Shown only while the status is "01", the state in which the order can be taken.
     */
    private TextView tv_button_take;
    /**
     * Shown only while the status is "02".
     */
    private LinearLayout buttong_on_float;
    /**
     * Shown only while the status is "03".
     */
    private TextView tv_button_sure;
    private TextView tv_appointment_date;
    private SignSkillsDao signSkillsDao;

    /**
     * Taken from the deal-list result only when that list is non-empty, and later passed to
     * NewDischargedMaterialsActivity; it stays null if the list is empty.
     */
    private List<OnLineWorkDealListResult.OnLineWorkDealModel> detailList;

    /**
     * Each request source is given a what code and this handler, and posts its result here. The
     * cast in each case must match the result type of the source that used that code: 1 detail, 2
     * accept, 3 deal list, 4 approve, 5 contacts.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDetailResult((OnLineWorkDetailResult) msg.obj);
                    break;
                case 2:
                    initAccpetResult((OnLineWorkDealResult) msg.obj);
                    break;
                case 3:
                    initListResult((OnLineWorkDealListResult) msg.obj);
                    break;
                case 4:
                    initResult((OnLineWorkDealResult) msg.obj);
                    break;
                case 5:
                    initPhoneResult((OnLineUserCallResult) msg.obj);
                    break;
            }
        }
    };
    /**
     * The contacts for the house, replaced only when the contact query succeeds.
     */
    private List<OnLineUserCallResult.UserCallIfon> userMessageList;
    /**
     * Holds user names at the same indices as userMessageList, so a name picked in the selector
     * can be matched back to a contact.
     */
    private ArrayList<String> listSelectPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_randevu);
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so that the activity context exists.
        signSkillsDao = new SignSkillsDao(this);
    }

    @Override
    public void initView() {
        // Inflated with no parent, so the header is attached only through addHeaderView below.
        header = LayoutInflater.from(this).inflate(R.layout.header_online_refuse, null);
        listview = findViewById(R.id.listview);
        tv_button_take = findViewById(R.id.tv_button_take);
        buttong_on_float = findViewById(R.id.buttong_on_float);
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(false);
        // The header is added before any adapter is set on the list.
        listview.addHeaderView(header);
        lv_data = header.findViewById(R.id.lv_data);
        tv_content_mark = header.findViewById(R.id.tv_content_mark);
        tv_use_type = header.findViewById(R.id.tv_use_type);
        iv_select_image = header.findViewById(R.id.iv_select_image);
        tv_appointment_date = header.findViewById(R.id.tv_appointment_date);
        tv_button_sure = findViewById(R.id.tv_button_sure);

    }

    @Override
    public void initData() {
        setTitle("物品放行");
        // A missing extra leaves detailId null, and the null is then sent in every request.
        detailId = getIntent().getStringExtra("detailId");
        refreshData();
    }

    public void onCallPhoneClick(View view) {
        // Dials the applicant's mobile from the loaded detail.
        onCallPhoneClick(detail.getResult().getMobile());
    }

    /**
     * With one contact it dials directly. With several it opens a name picker under request code
     * 1, which onActivityResult answers. With no list, or an empty one, it shows a toast.
     */
    public void onCallPhoneTypeOne(View view){
        if (userMessageList != null && userMessageList.size() == 1) {
            onCallPhoneClick(userMessageList.get(0).getMobile());
        } else if (userMessageList != null && userMessageList.size() > 1) {
            Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
            intent.putExtra("listSelect", listSelectPhone);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.fragment_open_enter, R.anim.fragment_open_exit);
        } else {
            showToast("房屋业主电话查询无");
        }
    }



    /**
     * Requests the order detail under code 1; the result goes to initDetailResult.
     */
    private void initDetailData() {
        OnLineWorkDetailParamter paramter = new OnLineWorkDetailParamter(detailId);
        BraveLinApplication.Instance().dispatch(new OnLineWorkDetailSource(1, myHandler, paramter));
    }

    private void refreshData() {
        // This starts a chain: deal list (3), then detail (1), then owner phones (5). The dialog
        // opened here is closed in initPhoneResult at the end of the chain, or where a step fails.
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(new OnLineWorkDealListSource(3, myHandler, new OnLineWorkDealListParamter(detailId)));
    }

    /**
     * On failure the dialog is closed here and the chain stops, so the detail is never requested.
     */
    private void initListResult(OnLineWorkDealListResult obj) {
        if (obj.getCode()==HttpCodes.SUCCESS) {
            initAdapter(obj.getResult());
        } else {
            loadingDialog.closeDialog();
            showToast(obj.getDesc(), obj.getCode());
        }
    }

    /**
     * The detail request is sent before the empty check, so the chain goes on even when the deal
     * list is empty. In that case lv_data keeps its old adapter and detailList keeps its old
     * value.
     */
    private void initAdapter(List<OnLineWorkDealListResult.OnLineWorkDealModel> result) {
        initDetailData();
        if (result == null || result.size() == 0) {
            return;
        }
        this.detailList = result;
        MaterialsDetailAdapter adapter = new MaterialsDetailAdapter(this, result);
        lv_data.setAdapter(adapter);
    }

    /**
     * The pull header is reset whether or not the request succeeded. On failure the chain ends
     * here and the contacts are not queried.
     */
    private void initDetailResult(OnLineWorkDetailResult obj) {
        listview.stopRefresh();
        listview.stopLoadMore();
        if (obj.getCode() == HttpCodes.SUCCESS) {
            detail = obj;
            initDetailView();
        } else {
            loadingDialog.closeDialog();
            showToast(obj.getDesc(), obj.getCode());
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void onCallPhoneClick(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Buttons are shown by status. For example, with "02" the take button and the confirm button
     * are hidden, the float bar and the check-order entry are shown, and the label reads 待审核 in
     * the scheme colour. With "04" all four are hidden and the label turns gray. The images, the
     * deal list and the contact query are all rebuilt from the same detail.
     */
    private void initDetailView() {

        if ("01".equals(detail.getResult().getStatus())) {
            tv_button_take.setVisibility(View.VISIBLE);
        } else {
            tv_button_take.setVisibility(View.GONE);
        }

        if ("02".equals(detail.getResult().getStatus())) {
            buttong_on_float.setVisibility(View.VISIBLE);
        } else {
            buttong_on_float.setVisibility(View.GONE);
        }

        if ("03".equals(detail.getResult().getStatus())) {
            tv_button_sure.setVisibility(View.VISIBLE);
        } else {
            tv_button_sure.setVisibility(View.GONE);
        }
        if ("01".equals(detail.getResult().getStatus())||"02".equals(detail.getResult().getStatus())||"03".equals(detail.getResult().getStatus())){
            findViewById(R.id.tv_check_order).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_check_order).setVisibility(View.GONE);
        }

        // Shows the formatted appointment end time followed by the release label.
        tv_appointment_date.setText(TimeUtil.getSimpleDate(detail.getResult().getAppointmentEndTime()) + "  放行");
        tv_content_mark.setText(detail.getResult().getAddr());
        // Shows the contact name with the relation label; for example, relation "01" gives
        // "name(业主)".
        tv_use_type.setText(detail.getResult().getContactor() + "(" + getUserVital(detail.getResult().getRelationType()) + ")");

        iv_select_image.setText(getStatusStr(detail.getResult().getStatus()));
        if ("02".equals(detail.getResult().getStatus()) || "01".equals(detail.getResult().getStatus()) || "03".equals(detail.getResult().getStatus())) {
            iv_select_image.setTextColor(getResources().getColor(R.color.scheme_color));
            iv_select_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_angle));
        } else {
            iv_select_image.setTextColor(getResources().getColor(R.color.text_gray));
            iv_select_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_angle_light));
        }
        // The comma-separated imgUrl string is split into a list of image URLs by StringUtil.
        final ArrayList<String> imagesList = StringUtil.stringToHttpImgsArrayList(detail.getResult().getImgUrl(), ",");


        RecyclerView imgRecycleView = header.findViewById(R.id.rvItemImage);
        // A new layout manager and adapter are set on each refresh, replacing the previous ones.
        imgRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_custom_img, imagesList);
        // the view is rebuilt on every refresh, so the spacing is added only once
        if (imgRecycleView.getItemDecorationCount() == 0) {
            imgRecycleView.addItemDecoration(new SpaceItemDecoration(5));
        }
        imgRecycleView.setAdapter(imageAdapter);
        // A tap opens PicShowActivity with the whole URL list and the tapped position, so the
        // viewer can page through all the images.
        imageAdapter.setOnItemClickListener(new com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(DischargedDetailActivity.this, PicShowActivity.class);
                intent.putExtra("picList", imagesList);
                intent.putExtra("index", i);
                startActivity(intent);
            }
        });
        // When the detail carries no deal list, the previous adapter on listview stays in place.
        if (detail.getResult().getDealList() != null) {
            DischargedDetailAdapter adapter = new DischargedDetailAdapter(this, detail.getResult().getDealList());
            listview.setAdapter(adapter);
        }
        // Goes on to the last step of the chain, the contact query for this house.
        LodingPhoneForUser(detail.getResult().getHouseCode());
    }

    /**
     * Sends the house code under request code 5; initPhoneResult handles the result.
     */
    private void LodingPhoneForUser(String houseCode) {
        OnLineUserCallParamter paramter = new OnLineUserCallParamter();
        paramter.setHouseCode(houseCode);
        BraveLinApplication.Instance().dispatch(new OnLineUserCallSource(5, myHandler, paramter));
    }

    /**
     * Ends the load chain by closing the dialog. listSelectPhone is recreated first, so after a
     * failed query it is empty while userMessageList keeps its earlier value.
     */
    private void initPhoneResult(OnLineUserCallResult callResult) {
        loadingDialog.closeDialog();
        listSelectPhone = new ArrayList<>();
        if (callResult.getCode() == HttpCodes.SUCCESS) {
            userMessageList = callResult.getResult();
            if (userMessageList != null && userMessageList.size() > 0) {
                for (int i = 0; i < userMessageList.size(); i++) {
                    listSelectPhone.add(userMessageList.get(i).getUserName());
                }
            }
        } else {
            showToast(callResult.getDesc(), callResult.getCode());
        }
    }

    /**
     * Accepts the order by sending status "02" together with the signed-in user's image, mobile
     * and name. The reply arrives under code 2.
     */
    public void onTakeClick(View button) {
        loadingDialog.showDialog();
        OnLineWorkDealParamter paramter = new OnLineWorkDealParamter();
        paramter.setStatus("02");
        paramter.setOnlineWorkId(detailId);
        paramter.setOnlineWorkNo(detail.getResult().getOnlineWorkNo());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        BraveLinApplication.Instance().dispatch(new OnLineWorkDealSource(2, myHandler, paramter));
    }

    /**
     * On success an EventBus event is posted for any subscribers and the detail is reloaded. On
     * failure the server message is shown, and the reload runs only after the user confirms.
     */
    private void initAccpetResult(OnLineWorkDealResult obj) {
        loadingDialog.closeDialog();
        if (obj.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new FirstEvent(""));
            showToast("操作成功");
            onRefresh();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText(obj.getDesc())
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            onRefresh();
                            sweetAlertDialog.dismiss();
                        }
                    }).setConfirmText("知道了").setBlueTheme(true).show();
        }
    }

    /**
     * Approves the order by sending status "03" with a fixed description under code 4. When the
     * relation type is "01" it is sent at once; for any other relation the user must first confirm
     * in a warning dialog.
     */
    public void onSoureClick(View button) {
        final OnLineWorkDealParamter paramter = new OnLineWorkDealParamter();
        paramter.setStatus("03");
        paramter.setOnlineWorkId(detailId);
        paramter.setDescription("您的申请已登记，仅为申请搬运日期当天有效");
        paramter.setOnlineWorkNo(detail.getResult().getOnlineWorkNo());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        // This dialog is shown only in the non-owner branch.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        if ("01".equals(detail.getResult().getRelationType())) {
            loadingDialog.showDialog();
            BraveLinApplication.Instance().dispatch(new OnLineWorkDealSource(4, myHandler, paramter));
        } else {
            sweetAlertDialog.setContentText("业主还未进行审核，是否已跟业主沟通确认过该放行条内容")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The loading dialog is shown before the request is sent, so that
                            // initResult's closeDialog has something to close.
                            loadingDialog.showDialog();
                            sweetAlertDialog.dismiss();
                            BraveLinApplication.Instance().dispatch(new OnLineWorkDealSource(4, myHandler, paramter));
                        }
                    }).setCancelText("取消").setConfirmText("确认审核").setBlueTheme(true).show();
        }
    }

    /**
     * Handles the approve reply under code 4 the same way initAccpetResult handles the accept
     * reply.
     */
    private void initResult(OnLineWorkDealResult obj) {
        loadingDialog.closeDialog();
        if (obj.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new FirstEvent(""));
            showToast("操作成功");
            onRefresh();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText(obj.getDesc())
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            onRefresh();
                        }
                    }).setConfirmText("知道了").setBlueTheme(true).show();
        }
    }

    /**
     * Opens the check screen with type "01" under request code 100; a result code of 1000 triggers
     * a reload.
     */
    public void onInSoureClick(View button) {
        final Intent intent = new Intent(this, DischargedCheckActivity.class);
        intent.putExtra("onlineWorkNo", detail.getResult().getOnlineWorkNo());
        intent.putExtra("onlineWorkId", detailId);
        intent.putExtra("type", "01");
        startActivityForResult(intent, 100);

    }
    /**
     * Request 100 with result 1000 (check done) and request 200 with result 2000 (release slip
     * submitted) both post the refresh event and reload. Request 1 with result 100 carries the
     * chosen name in "datas"; the loop does not stop at a match, so each contact whose name is
     * equal is dialed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 1000) {// 处理
            EventBus.getDefault().post(new FirstEvent(""));
            onRefresh();
        }
        if (requestCode == 200 && resultCode == 2000) {// 提交放行条
            EventBus.getDefault().post(new FirstEvent(""));
            onRefresh();
        }
        if (requestCode == 1 && data != null && resultCode == 100) {
            if (userMessageList != null && userMessageList.size() > 1) {
                for (int i = 0; i < userMessageList.size(); i++) {
                    if (data.getStringExtra("datas").equals(userMessageList.get(i).getUserName())) {
                        onCallPhoneClick(userMessageList.get(i).getMobile());
                    }
                }
            }
        }
    }

    /**
     * Takes the work id from the loaded detail rather than from detailId, and passes detailList as
     * a Serializable. Request code 200 pairs with result 2000 in onActivityResult.
     */
    public void onSureClick(View button) {
        Intent intent = new Intent(this, NewDischargedMaterialsActivity.class);
        intent.putExtra("onlineWorkNo", detail.getResult().getOnlineWorkNo());
        intent.putExtra("onlineWorkId", detail.getResult().getOnlineWorkId());
        intent.putExtra("detailList", (Serializable) detailList);
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the materials detail without waiting for a result.
     */
    public void onMaterialsDetailClick(View button) {
        Intent intent = new Intent(this, MaterialsDetailActivity.class);
        intent.putExtra("onlineWorkId", detailId);
        startActivity(intent);
    }

    /**
     * Reloads the detail and then the contacts only, so the deal list and detailList stay as first
     * loaded; initPhoneResult still closes the loading dialog at the end.
     */
    @Override
    public void onRefresh() {
        initDetailData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng page tracking under the class name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Maps relation codes to labels, with any other code giving "其他". type must not be null,
     * because a switch on a null String throws a NullPointerException.
     */
    private String getUserVital(String type) {
        String value = "";
        switch (type) {
            case "01":
                value = "业主";
                break;
            case "02":
                value = "租户";
                break;
            case "03":
                value = "业主亲属";
                break;
            default:
                value = "其他";
                break;
        }
        return value;
    }

    /**
     * Maps status codes "00" to "08" to labels; null or any other value gives "未知".
     */
    public String getStatusStr(String status) {
        if ("00".equals(status)) {
            return "已取消";
        } else if ("01".equals(status)) {
            return "待接受";
        } else if ("02".equals(status)) {
            return "待审核";
        } else if ("03".equals(status)) {
            return "待放行";
        } else if ("04".equals(status)) {
            return "已放行";
        } else if ("05".equals(status)) {
            return "已失效";
        } else if ("06".equals(status)) {
            return "已评价";
        } else if ("07".equals(status)) {
            return "审核不通过";
        } else if ("08".equals(status)) {
            return "已拒绝";
        } else {
            return "未知";
        }
    }

    /**
     * Each item is an image URL loaded into iv_icon through the shared ImageLoader.
     */
    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String string) {
            // The options are rebuilt on every bind and stored in the activity field. They cache
            // in memory and on disk, honour EXIF orientation, and show app_default while loading
            // and on failure.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageOnLoading(R.drawable.app_default)
                    .showImageOnFail(R.drawable.app_default)
                    .build();
            imageLoader.displayImage(string, (ImageView) baseViewHolder.getView(R.id.iv_icon), options);
        }
    }

}
