/*
 * Shows the item rows of one release-and-carry work order and, unless opened with state 6, lets
 * the user fill in carried counts, plate, driver licence, a remark and up to nine photos before
 * submitting. initData reads the intent, seeds the photo grid and requests the rows. The reply
 * arrives on myHandler as what 1, builds DischargedMaterialsDetailAdapter, and then setViewState
 * switches between read-only record mode (state 6) and edit mode. onSubmitClick validates and
 * uploads picList, and the upload callback calls submitContent. submitContent posts the finish
 * request, whose reply comes back as what 2 and closes the screen on success. picList is shared by
 * the grid, the picker and the upload, and showPicList keeps it ending with the add-tile
 * placeholder while it holds fewer than nine photos.
 */
package com.bravelin.client.ui.discharged;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.onlinework.OnLineWorkDealListParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;
import com.bravelin.client.model.onlinework.OnLineWorkDealListSource;
import com.bravelin.client.model.onlinework.OnLineWorkFinishParamter;
import com.bravelin.client.model.onlinework.OnLineWorkFinishResult;
import com.bravelin.client.model.onlinework.OnLineWorkFinishSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.MyGridView;
import com.bravelin.client.ui.ptm.newptmui.NewPicShowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上工单详情（放行搬运类）
 */

public class DischargedMaterialsDetailActivity extends BaseActivity {
    private LinearLayout ll_et;
    private ListView lv_data;
    private EditText et_car;
    private TextView tv_submit;
    private MyGridView id_gridView;
    private NewPicShowAdapter picAdapter;
    private ArrayList<SelectPicModel> picList;
    private SelectPicModel addPicModel;
    private EditText et_description;
    private EditText et_driverLicense;
    private LinearLayout ll_number_plates;
    private LinearLayout ll_drivers_license;
    private View line_view_number;
    /**
     * Default "0" is replaced in initData by the intent extra, which is null if the caller did not
     * pass one.
     */
    private String onlineWorkId = "0";
    private String onlineWorkNo = "0";//工单号
    /**
     * Image URLs of the saved record, filled only in state 6 from the first row's comma-separated
     * imgUrl; the grid click handler hands them to the full-screen viewer.
     */
    private ArrayList<String> imagesList;
    /**
     * Screen mode from the intent extra "state", default 0; 6 means viewing a finished release
     * record, any other value means confirming a release.
     */
    private int state;
    private DischargedMaterialsDetailAdapter adapter;
    /**
     * Routes replies by the what code each request was dispatched with: 1 from refreshData, 2 from
     * submitContent. It is created with the activity, so its UI updates run on the main thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //同步线上工单详情子类表
                    initListResult((OnLineWorkDealListResult) msg.obj);
                    break;
                case 2://线上工单服务完成
                    initOnLineWorkFinishResult((OnLineWorkFinishResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_discharged_materials_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        et_car = findViewById(R.id.et_car);
        lv_data = findViewById(R.id.lv_data);
        ll_et = findViewById(R.id.ll_et);
        tv_submit = findViewById(R.id.tv_submit);
        id_gridView = findViewById(R.id.id_gridView);
        et_description = findViewById(R.id.et_description);
        line_view_number = findViewById(R.id.line_view_number);
        et_driverLicense = findViewById(R.id.et_driverLicense);
        ll_number_plates = findViewById(R.id.ll_number_plates);
        ll_drivers_license = findViewById(R.id.ll_drivers_license);

    }

    @Override
    public void initData() {
        state = getIntent().getIntExtra("state", 0);
        if (state == 6) {//查看放行记录
            setTitle("放行记录");
        } else {
            setTitle("确认放行");
        }
        onlineWorkId = getIntent().getStringExtra("onlineWorkId");
        onlineWorkNo = getIntent().getStringExtra("onlineWorkNo");
        //设置默认添加图片样式
        addPicModel = new SelectPicModel(0, "");
        // picList starts with only the add tile, a type 0 model with an empty path, which
        // showPicList later keeps at the end.
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new NewPicShowAdapter(DischargedMaterialsDetailActivity.this, picList);
        id_gridView.setAdapter(picAdapter);

        //初始化请求
        loadingDialog.showDialog();
        // The dialog shown above is closed in initListResult whatever the result code.
        refreshData();
        id_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In state 6 the grid holds uploaded images, so a tap opens the viewer at that
                // index; it does nothing until setViewState has filled imagesList.
                if (state == 6) {
                    Intent intent = new Intent(DischargedMaterialsDetailActivity.this, PicShowActivity.class);
                    if (imagesList == null || imagesList.size() < 1) {
                        return;
                    }
                    intent.putExtra("picList", imagesList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                } else {
                    //点击事件
                    Intent intent = new Intent(DischargedMaterialsDetailActivity.this, PicSelectActivity.class);
                    // Otherwise a tap on any tile, photo or add tile, opens the picker with the
                    // current selection; its result comes back to onActivityResult under request
                    // code 1, which replaces picList wholesale.
                    if (picList != null) {
                        intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                    }
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Needs adapter already built, because record mode calls adapter.setEditViewState;
     * initListResult therefore calls initAdapter first. Record mode also reads list.get(0), so it
     * expects at least one row and takes plate, licence and images from the first row only.
     */
    private void setViewState(List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
        if (state == 6) {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_et).setVisibility(View.GONE);
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
            et_car.setEnabled(false);
            adapter.setEditViewState(6);
            ll_et.setVisibility(View.GONE);
            et_driverLicense.setEnabled(false);
            tv_submit.setVisibility(View.GONE);
            et_car.setText(list.get(0).getLicensePlate());
            et_driverLicense.setText(list.get(0).getDriverLicenseNo());
            ll_number_plates.setVisibility(TextUtils.isEmpty(list.get(0).getLicensePlate()) ? View.GONE : View.VISIBLE);
            ll_drivers_license.setVisibility(TextUtils.isEmpty(list.get(0).getDriverLicenseNo()) ? View.GONE : View.VISIBLE);
            // The divider is hidden only when both the plate and licence rows are hidden; a record
            // with a plate but no licence keeps it.
            if (ll_number_plates.getVisibility() == View.GONE &&
                    ll_drivers_license.getVisibility() == View.GONE) {
                line_view_number.setVisibility(View.GONE);
            }
            // Swaps the grid to a read-only CommonImageAdapter in mode 1, replacing the picker
            // adapter built in initData; with no images the grid is hidden instead.
            imagesList = StringUtil.stringToHttpImgsArrayList(list.get(0).getImgUrl(), ",");
            if (imagesList != null && imagesList.size() > 0) {
                id_gridView.setVisibility(View.VISIBLE);
                CommonImageAdapter adapter = new CommonImageAdapter(DischargedMaterialsDetailActivity.this, imagesList);
                adapter.setMode(1);
                id_gridView.setAdapter(adapter);
            } else {
                id_gridView.setVisibility(View.GONE);
            }
        } else {
            // Edit mode keeps the picker grid and rebuilds it so the add tile sits at the end.
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            showPicList();
        }
    }

    private void refreshData() {
        BraveLinApplication.Instance().dispatch(new OnLineWorkDealListSource(1,
                myHandler, new OnLineWorkDealListParamter(onlineWorkId)));
    }

    private void initListResult(OnLineWorkDealListResult result) {
        loadingDialog.closeDialog();
        // On success the grid is made visible before the rows are bound; on failure the rows and
        // grid are left as they were and only the server description is shown.
        if (result.getCode() == HttpCodes.SUCCESS) {
            findViewById(R.id.id_gridView).setVisibility(View.VISIBLE);
            //设置显示数据
            initAdapter(result.getResult());
            setViewState(result.getResult());
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initOnLineWorkFinishResult(OnLineWorkFinishResult result) {
        loadingDialog.closeDialog();
        // The dialog opened in onSubmitClick is closed either way; only a successful result ends
        // the screen.
        if (result.getCode() == HttpCodes.SUCCESS) {//提交成功
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * The adapter keeps this same list object, so counts typed into rows are written into these
     * models and read back by onSubmitClick and submitContent.
     */
    private void initAdapter(List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
        adapter = new DischargedMaterialsDetailAdapter(DischargedMaterialsDetailActivity.this, list);
        lv_data.setAdapter(adapter);
    }

    /**
     * 显示图片集合列表
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // The placeholder is removed first and re-added only below nine entries, so it always sits
        // last: eight photos show eight tiles plus the add tile, nine photos show no add tile.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is set on every call, and the close listener re-enters this method after
        // removing the tapped model, so deleting a photo rebuilds the grid and can bring the add
        // tile back.
        picAdapter = new NewPicShowAdapter(DischargedMaterialsDetailActivity.this, picList);
        id_gridView.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel picModel = (SelectPicModel) v.getTag();
                if (picModel != null) {
                    picList.remove(picModel);
                    showPicList();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片以后
        if (requestCode == 1 && data != null) {
            // Picker results replace the whole selection: the old models, placeholder included,
            // are cleared, each returned path becomes a type 1 model, and showPicList re-adds the
            // add tile.
            if (picList != null) {
                picList.removeAll(picList);
            }
            // Expects the picker to return a "picList" extra whenever it sends data back; results
            // for other request codes are ignored.
            ArrayList<String> sources = data.getStringArrayListExtra("picList");
            for (String source : sources) {
                picList.add(new SelectPicModel(1, source));
            }
            showPicList();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Center and Enter key events, both down and up, are consumed here, so they never reach
        // the focused EditText or list; every other key goes through the normal dispatch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onSubmitClick(View view) {
        // A row passes if either its executed or planned content is non-empty, so untouched rows
        // still holding the planned amount are accepted; the check on the actual field text
        // happens in submitContent.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (TextUtils.isEmpty(adapter.getList().get(i).getExecuteContent())
                    && TextUtils.isEmpty(adapter.getList().get(i).getExtraContent())) {
                showToast("请完整填写搬运数量单位");
                return;
            }
        }
        if (TextUtils.isEmpty(et_description.getText().toString().trim())) {
            showToast("请填写备注内容");
            return;
        }
        loadingDialog.showDialog();
        //上传图片
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object response) {
                UploadImgResult result = (UploadImgResult) response;
                submitContent(result);
            }
        }));
    }

    /**
     * 提交内容
     */
    private void submitContent(UploadImgResult result) { //用户提交
        OnLineWorkFinishParamter paramter = new OnLineWorkFinishParamter();
        List<OnLineWorkFinishParamter.LineWorkFinish> list = new ArrayList<>();
        // Counts come from the on-screen EditText when the row is visible, else from the model,
        // since getChildAt returns null outside the visible range. With first visible position 3,
        // row 5 reads child 2, while row 1 asks for child -2 and falls back.
        for (int i = 0; i < adapter.getList().size(); i++) {
            View view = lv_data.getChildAt(i - lv_data.getFirstVisiblePosition());
            String count;
            if (view != null) {
                EditText et_count = view.findViewById(R.id.et_count);
                count = et_count.getText().toString().trim();
            } else {
                String content = adapter.getList().get(i).getExecuteContent() != null
                        ? adapter.getList().get(i).getExecuteContent() : adapter.getList().get(i).getExtraContent();
                count = content == null ? "" : content.trim();
            }
            OnLineWorkFinishParamter.LineWorkFinish finish = paramter.new LineWorkFinish();
            // Any empty count stops the submission before anything is sent and closes the dialog.
            if (!TextUtils.isEmpty(count)) {
                finish.setExecuteContent(count);
            } else {
                loadingDialog.closeDialog();
                showToast("请完整填写搬运数量单位");
                return;
            }
            finish.setOnlineWorkDetailId(adapter.getList().get(i).getOnlineWorkDetailId());
            list.add(finish);
        }
        paramter.setDescription(et_description.getText().toString());//描述
        // userType is sent as the fixed code "02"; the user fields come from the logged-in user
        // held by UserInstance.
        paramter.setUserType("02");
        paramter.setOnlineWorkId(onlineWorkId);
        paramter.setOnlineWorkNo(onlineWorkNo);
        paramter.setLicensePlate(et_car.getText().toString());
        paramter.setDriverLicenseNo(et_driverLicense.getText().toString());
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        // imgUrl is left unset when the upload callback delivers no result.
        if (result != null) {
            paramter.setImgUrl(result.getUploadStr());
        }
        // The detail list holds one entry per row in list order, each with its count and detail
        // id; the request is dispatched with what code 2 so the reply lands in
        // initOnLineWorkFinishResult.
        paramter.setDetailList(list);
        //放行后提交
        BraveLinApplication.Instance().dispatch(new OnLineWorkFinishSource(2, myHandler,
                paramter));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the class name so the
        // analytics library can time the visit.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
