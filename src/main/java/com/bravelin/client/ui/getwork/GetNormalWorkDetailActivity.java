/*
 * Shows the detail of one grabbable work order and lets the current user either take it or hand it
 * to a chosen handler. initData wires the buttons, reads the order id from the launching Intent
 * and calls loadData. loadData posts that id to the scramble-detail endpoint, fills the views
 * through setResultData and keeps the response in mResult. Grabbing goes through a confirmation
 * dialog to getWork with deal type "01" and the logged-in user's id. Assigning opens
 * WorkOrderAssignActivity, and a returned userId reaches getWork through onActivityResult with
 * "02"; any dialog opened by showMessage finishes the activity once its listener is called.
 */
package com.bravelin.client.ui.getwork;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.getwork.adapter.GetPtmWorkImageAdapter;
import com.bravelin.client.ui.getwork.fragment.MessageDialogFragment;
import com.bravelin.client.ui.getwork.model.GetWorkDetailResult;
import com.bravelin.client.ui.workorder.WorkOrderAssignActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.WorkStateConversionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetNormalWorkDetailActivity extends BaseActivity {
    private TextView tv_appoint_work;
    private RecyclerView rv_images;
    private GetPtmWorkImageAdapter getPtmWorkImageAdapter;
    private TextView tv_get_work;
    private TextView tv_get_work_tow;
    /**
     * Taken from the Intent extra "workId"; when it is null or empty, loadData and getWork both
     * stop with a toast instead of sending a request.
     */
    private String workId;
    /**
     * Set only after a successful detail response, so until then the assign button's click does
     * nothing.
     */
    private GetWorkDetailResult mResult;

    @Override
    public void initView() {
        setContentView(R.layout.page_getworkdetail_activity_layout_normal_work);
        tv_appoint_work = findViewById(R.id.tv_appoint_work);
        rv_images = findViewById(R.id.rv_images);
        // Horizontal layout lets the order's images scroll side by side in one row.
        rv_images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getPtmWorkImageAdapter = new GetPtmWorkImageAdapter(R.layout.ptm_work_item_image);
        rv_images.setAdapter(getPtmWorkImageAdapter);
        tv_get_work = findViewById(R.id.tv_get_work);
        tv_get_work_tow = findViewById(R.id.tv_get_work_tow);
    }

    @Override
    public void initData() {
        setTitle("报事详情");
        setImmersionBar(R.color.white);
        // Both grab buttons open the same confirmation; loadData makes exactly one of them visible
        // depending on the dispatch flag.
        tv_get_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeSure();
            }
        });
        tv_get_work_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeSure();
            }
        });
        tv_appoint_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResult == null) return;
                chageWork(mResult);
            }
        });
        // The id has to be read before loadData runs, because it is the key of the detail request.
        workId = getIntent().getStringExtra("workId");
        loadData();
    }

    private void showMakeSure() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("抢单成功后，代表你已接受该工单，请及时处理。确定抢单吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Appending "" turns the user id into a String for the request; deal type
                        // "01" grabs the order for the logged-in user.
                        getWork(workId, "01", UserInstance.getInstance().getUserInfo().getUserId() + "");
                    }
                })
                .setCancelText("我再想想")
                .setConfirmText("确定抢单")
                .setBlueTheme(true)
                .show();
    }

    private void loadData() {
        if (TextUtils.isEmpty(workId)) {
            showToast("无工单Id");
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("workOrderId", workId);
        HttpClient.post("bravelin/workOrder/getScrambleDetail.do", info, new SimpleHttpListener<GetWorkDetailResult>() {
            @Override
            public void onSucceed(GetWorkDetailResult result) {
                // Only the SUCCESS code fills the page; any other code just shows its description,
                // leaving mResult null.
                if (result.getCode() == HttpCodes.SUCCESS) {
                    setResultData(result.getResult().getWorkOrder());
                    // Dispatch flag "01" shows the assign button with the first grab button; any
                    // other value, including null, hides assign and shows only the second grab
                    // button.
                    if (TextUtils.equals(result.getResult().getDispatchFlag(), "01")) {
                        tv_appoint_work.setVisibility(View.VISIBLE);
                        tv_get_work.setVisibility(View.VISIBLE);
                        tv_get_work_tow.setVisibility(View.GONE);
                    } else {
                        tv_appoint_work.setVisibility(View.GONE);
                        tv_get_work.setVisibility(View.GONE);
                        tv_get_work_tow.setVisibility(View.VISIBLE);
                    }
                    // only status "02" keeps the order open for grabbing
                    if (TextUtils.equals(result.getResult().getWorkOrder().getStatus(), "00")) {
                        showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_ONE, "");
                        findViewById(R.id.bottom_view_tow).setVisibility(View.GONE);
                    } else if (!TextUtils.equals(result.getResult().getWorkOrder().getStatus(), "02")) {
                        showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_TOW, "");
                        findViewById(R.id.bottom_view_tow).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.bottom_view_tow).setVisibility(View.VISIBLE);
                    }
                    // Stored last, after the views are filled, so the assign action only sees a
                    // complete successful response.
                    mResult = result;
                } else {
                    showToast(result.getDesc());
                }
            }

            @Override
            public void onFailed(GetWorkDetailResult result) {
                // Closes the shared loading dialog and passes the failure code along with the
                // description to the toast.
                loadingDialog.closeDialog();
                showToast(result.getDesc(), result.getCode());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity with result code 999 and data triggers an assignment; the request
        // code is not compared.
        if (resultCode == 999 && data != null) {
            String userId = data.getStringExtra("userId");
            // Deal type "02" hands the order to the handler picked in the assign screen instead of
            // the current user.
            getWork(workId, "02", userId);
        }
    }

    private void setResultData(GetWorkDetailResult.GetWorkDetailInfo result) {
        // The comma-separated URL string becomes a list of image URLs; when it is null or empty,
        // the adapter is left as it was and no click listener is added.
        if (result.getImgUrl() != null && result.getImgUrl().length() > 0) {
            ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(result.getImgUrl(), ",");
            getPtmWorkImageAdapter.setNewData(mImageList);
            getPtmWorkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GetNormalWorkDetailActivity.this, PicShowActivity.class);
                    // The full list and the tapped position go to the viewer, so it can open at
                    // that image and page through the rest.
                    intent.putExtra("picList", mImageList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
        }
        ((TextView) findViewById(R.id.tv_status_info)).setText("【" + result.getServiceName() + "】" + result.getContent());
        ((TextView) findViewById(R.id.tv_work_myself)).setText("来源：" + WorkStateConversionUtil.StatusSourceString(result.getSource()) + "  " + result.getCreateDate());
        // The abbreviation row is shown only when a value exists, and hidden otherwise.
        if (!TextUtils.isEmpty(result.getAbbreviation())) {
            ((TextView) findViewById(R.id.work_order_name)).setText("工单编号简称：" + result.getAbbreviation());
            ((TextView) findViewById(R.id.work_order_name)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.work_order_name)).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_address)).setText(result.getAddress());
        ((TextView) findViewById(R.id.tv_contract)).setText(result.getContactor());
        ((TextView) findViewById(R.id.tv_contractway)).setText(StringUtil.getPhoneEncryption(result.getContactMobile()));
        // The label shows the masked number from getPhoneEncryption, but tapping dials the
        // unmasked contact mobile.
        findViewById(R.id.tv_contractway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + result.getContactMobile()));
                startActivity(intent);
            }
        });
        // Both times set and equal, e.g. begin = end, gives that time plus " (立即)"; different
        // values give "begin 至 end". Only one set shows that one alone, and neither set shows
        // "未设置预约时间".
        String appointmentBeginTime = result.getAppointmentBeginTime();
        String appointmentEndTime = result.getAppointmentEndTime();
        if (!TextUtils.isEmpty(appointmentBeginTime) && !TextUtils.isEmpty(appointmentEndTime)) {
            if (appointmentBeginTime.equals(appointmentEndTime)) {
                ((TextView) findViewById(R.id.tv_plan_enter_time)).setText(TimeUtil.parseDateTime(appointmentBeginTime) + " (立即)");
            } else {
                ((TextView) findViewById(R.id.tv_plan_enter_time)).setText(TimeUtil.parseDateTime(appointmentBeginTime) + " 至 " + TimeUtil.parseDateTime(appointmentEndTime));
            }
        } else if (!TextUtils.isEmpty(appointmentBeginTime)) {
            ((TextView) findViewById(R.id.tv_plan_enter_time)).setText(TimeUtil.parseDateTime(appointmentBeginTime));
        } else if (!TextUtils.isEmpty(appointmentEndTime)) {
            ((TextView) findViewById(R.id.tv_plan_enter_time)).setText(TimeUtil.parseDateTime(appointmentEndTime));
        } else {
            ((TextView) findViewById(R.id.tv_plan_enter_time)).setText("未设置预约时间");
        }

    }

    /**
     * 打开指派页面选择处理人
     */
    private void chageWork(GetWorkDetailResult mResult) {
        // Passes the order's project code, skill code and id to the assign screen; isNeedHttp is
        // false and request code 99 is used.
        Intent intent = new Intent(this, WorkOrderAssignActivity.class);
        intent.putExtra("projectCode", mResult.getResult().getWorkOrder().getProjectCode());
        intent.putExtra("skillCode", mResult.getResult().getWorkOrder().getSkillCode());
        intent.putExtra("WorkorderId", mResult.getResult().getWorkOrder().getWorkorderId());
        intent.putExtra("isNeedHttp", false);
        startActivityForResult(intent, 99);
    }

    /**
     * @param dealType "01"：自己抢单 "02"：指派给所选处理人
     */
    private void getWork(String workorderId, final String dealType, String userId) {
        // The loading dialog is shown before the id check, so the empty-id path has to close it
        // again before returning.
        loadingDialog.showDialog();
        if (TextUtils.isEmpty(workorderId)) {
            loadingDialog.closeDialog();
            showToast("无工单Id");
            return;
        }

        Map<String, Object> info = new HashMap<>();
        // Sends the order id, the deal type and the handler's user id; the handler is the current
        // user for "01" or the chosen one for "02".
        info.put("workorderId", workorderId);
        info.put("dealType", dealType);
        info.put("dealUserId", userId);
        HttpClient.post("bravelin/workOrder/scrambleWorkOrder.do", info, new SimpleHttpListener<BaseResultModel>() {
            @Override
            public void onSucceed(BaseResultModel result) {
                loadingDialog.closeDialog();
                if (result.getCode() == HttpCodes.SUCCESS) {
                    // The success message depends on who took the order: "01" shows
                    // SUCCESS_TYPE_SHOW_TOW, anything else SUCCESS_TYPE_SHOW_ONE.
                    if (TextUtils.equals(dealType, "01")) {
                        showMessage(MessageDialogFragment.SUCCESS_TYPE_SHOW_TOW, "");
                    } else {
                        showMessage(MessageDialogFragment.SUCCESS_TYPE_SHOW_ONE, "");
                    }
                } else {
                    // A non-success code shows the server description both in the error dialog and
                    // as a toast.
                    showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_ONE, result.getDesc());
                    showToast(result.getDesc());
                }
            }

            @Override
            public void onFailed(BaseResultModel result) {
                loadingDialog.closeDialog();
                showToast(result.getDesc(), result.getCode());

            }
        });
    }


    /**
     * 弹窗
     */
    private void showMessage(String type, String message) {
        // Shown under the fixed tag "MessageDialogFragment" through the activity's fragment
        // manager.
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(type, message);
        messageDialogFragment.show(getSupportFragmentManager(), "MessageDialogFragment");
        // The listener is attached after show(); it ignores the text it receives and always
        // finishes the activity.
        messageDialogFragment.setDialogListener(new MessageDialogFragment.DialogListener() {
            @Override
            public void dialogListener(String text) {
                finish();
            }
        });
    }
}
