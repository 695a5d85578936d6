/*
 * Shows one approval process, fetched by its processId, and lets the user act on it. Requests go
 * out through the application's dispatch with myHandler and a what code: 1 for the detail load and
 * 2 for an operate call. The handler routes each reply to the matching init method. A successful
 * detail load fills the list header, the approval timeline adapter, the image grid and the action
 * buttons, whose visibility comes from the operate string. Actions either open another activity
 * with request code 1 or dispatch an operate call directly, and on success both paths reload the
 * detail and call setResult(119).
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailSource;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.CommonImageAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.MyGridView;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the XListView listener so that pull-to-refresh reloads the detail; loading more is
 * switched off.
 */
public class OfficeAutomationDetailActivity extends BaseActivity implements XListView.IXListViewListener {


    private TextView tv_office_content;
    private TextView tv_mark_office;
    private TextView tv_number;
    private TextView tv_office_contents;
    private TextView tv_date_number_show;
    private TextView tv_leave_content_show;
    private TextView tv_office_time_start_end;
    private MyGridView id_maintenance_gridView;
    private TextView tv_maintenance_item_phone;
    private TextView tv_office_apply_name;
    private TextView tv_name;
    /**
     * Last successfully loaded detail, which onEditClick passes on to the edit screen; a failed
     * reload leaves it at its previous value.
     */
    private OfficeAutomationDetailResult result;
    private View tv_state_pass;
    private View tv_state_cancel;
    private View tv_state_after_work;
    private View tv_cannot_start_comnucation;
    private View tv_state_answer;
    private View tv_state_edit;
    private View tv_state_not_pass;
    private View tv_state_circulation;
    private View tv_detail_title;
    private View tv_state_revoke;
    private View include_one_btn_ll;
    private XListView lv_office_detail_list;
    private View header;
    /**
     * Process id from the launching intent's "processId" extra, or -1 when it is absent; it is
     * sent with every detail and operate request.
     */
    private int id;
    /**
     * Process type from the last successful load: "02" sends edit to the leave form, and any other
     * value sends it to the general flow form.
     */
    private String apply_type;
    /**
     * Receives results posted by the dispatched sources. msg.what is the code passed to each
     * source's constructor, and msg.obj is cast to the result type that code implies, so each
     * source must be created with its matching code.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    OfficeAutomationDetailResult result = (OfficeAutomationDetailResult) msg.obj;
                    initOfficeAutomationDetailResult(result);
                    break;
                case 2:
                    OfficeAutomationOperateResult result2 = (OfficeAutomationOperateResult) msg.obj;
                    initOfficeAutomationOperateResult(result2);
                    break;
            }

        }


    
    };


    /**
     * All header views are looked up on the inflated header rather than the activity layout,
     * because the header is shown as the list's first row.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_office_automation_detail);
        header = LayoutInflater.from(this).inflate(R.layout.office_automation_detail_header, null);
        tv_office_content = (TextView) header.findViewById(R.id.tv_office_content);
        tv_mark_office = (TextView) header.findViewById(R.id.tv_mark_office);
        tv_number = (TextView) header.findViewById(R.id.tv_number);
        tv_office_contents = (TextView) header.findViewById(R.id.tv_office_contents);
        tv_date_number_show = (TextView) header.findViewById(R.id.tv_date_number_show);
        tv_leave_content_show = (TextView) header.findViewById(R.id.tv_leave_content_show);
        tv_office_time_start_end = (TextView) header.findViewById(R.id.tv_office_time_start_end);
        id_maintenance_gridView = (MyGridView) header.findViewById(R.id.id_maintenance_gridView);
        tv_maintenance_item_phone = (TextView) header.findViewById(R.id.tv_maintenance_item_phone);
        tv_office_apply_name = (TextView) header.findViewById(R.id.tv_office_apply_name);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        findAllButtton();
        lv_office_detail_list = (XListView) findViewById(R.id.lv_office_detail_list);
        lv_office_detail_list.setXListViewListener(this);
        lv_office_detail_list.setPullLoadEnable(false);
        // The header is added only when the list already reports exactly one header view; with any
        // other count this step adds nothing.
        if (lv_office_detail_list.getHeaderViewsCount() == 1) {
            lv_office_detail_list.addHeaderView(header);
        }
    }


    @Override
    public void initData() {
        setTitle("审批详情");

        Intent intent = getIntent();
        // When no id was passed, -1 is used and the request still goes out with it.
        this.id = intent.getIntExtra("processId", -1);
        // The dialog opened here is closed in initOfficeAutomationDetailResult, whether or not the
        // load succeeded.
        loadingDialog.showDialog();
        loadData();
    }


    /**
     * Sends the detail request with what = 1, and the reply reaches
     * initOfficeAutomationDetailResult through myHandler. It is called for the first load, for
     * pull-to-refresh and after each successful action.
     */
    public void loadData() {
        OfficeAutomationDetailParamter paramter = new OfficeAutomationDetailParamter();
        paramter.setId(id);
        BraveLinApplication.Instance().dispatch(
                new OfficeAutomationDetailSource(1, myHandler, paramter));
    }

    /**
     * Left empty because pull-load is turned off in initView.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 初始化数据
     */
    protected void initOfficeAutomationDetailResult(OfficeAutomationDetailResult result) {
        // Handles a what = 1 reply. It stops the refresh indicator and closes the loading dialog
        // first, so both end even on failure, and fills the screen only when the code is
        // HttpCodes.SUCCESS.
        lv_office_detail_list.stopRefresh();
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            this.result = result;
            tv_mark_office.setText(selectStatus(result.getResult().getStatus()));
            tv_number.setText(result.getResult().getProcessNo());
            tv_name.setText(result.getResult().getName());
            tv_maintenance_item_phone.setText(result.getResult().getMobile());
            tv_office_apply_name.setText(
                    fixListToParamter(result.getResult().getApprovers()));
            // Kept for onEditClick, which picks the edit screen from it.
            apply_type = result.getResult().getType();

            // Only status "02" is coloured green; every other status, including unknown ones, is
            // red.
            if (result.getResult().getStatus().equals("02")) {
                tv_mark_office.setTextColor(getResources().getColor(R.color.green_state));
            } else {
                tv_mark_office.setTextColor(getResources().getColor(R.color.red_state));
            }
            // Type "01" shows the general-flow section with plain content and title. Any other
            // type shows the leave sections, prefixes the title with "请假 - " and fills in days,
            // reason and the time range.
            if (result.getResult().getType().equals("01")) {
                tv_office_contents.setText(result.getResult().getContent());
                header.findViewById(R.id.include_leave_type_ll).setVisibility(View.GONE);
                header.findViewById(R.id.include_leave_between_rl).setVisibility(View.GONE);
                header.findViewById(R.id.include_che_bu_time).setVisibility(View.VISIBLE);
                header.findViewById(R.id.include_get_car_type_ll).setVisibility(View.GONE);
                tv_office_content.setText(result.getResult().getTitle());
            } else {
                header.findViewById(R.id.include_leave_type_ll).setVisibility(View.VISIBLE);
                header.findViewById(R.id.include_leave_between_rl).setVisibility(View.VISIBLE);
                header.findViewById(R.id.include_che_bu_time).setVisibility(View.GONE);
                header.findViewById(R.id.include_get_car_type_ll).setVisibility(View.VISIBLE);
                tv_office_content.setText("请假 - " + result.getResult().getTitle());
                // Days get a 天 suffix, so 3 shows as "3天"; the range reads start + " 至 " + end.
                tv_date_number_show.setText(result.getResult().getDays() + "天");
                tv_leave_content_show.setText(result.getResult().getContent());
                tv_office_time_start_end.setText(result.getResult().getStartTime() + " 至 " + result.getResult().getEndTime());
            }
            // Each successful load sets a new adapter, replacing the previous approval timeline.
            OfficeAutomationDetailAdatper adatper = new OfficeAutomationDetailAdatper(this, result.getResult().getApprovals());
            lv_office_detail_list.setAdapter(adatper);
            // Buttons are reset after the content, so each reload recomputes them from the current
            // operate string.
            initDetailImages(result);
            setOperationButton(result);
        } else {
            // On failure the previously shown values and result stay in place, and only the
            // server's message is shown with its code.
            showToast(result.getDesc(), result.getCode());
        }

    }

    /**
     * Maps the two-digit status code to its label; any code not listed here, such as "04", yields
     * "未知".
     */
    public String selectStatus(String status) {
        if (status.equals("00")) {

            return "废弃";
        }
        if (status.equals("01")) {

            return "待审";
        }
        if (status.equals("02")) {

            return "通过";
        }
        if (status.equals("03")) {

            return "驳回";
        }
        if (status.equals("99")) {

            return "已撤回";
        }

        return "未知";
    }

    /**
     * Pull-to-refresh reload; the indicator is stopped when the reply is handled.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Runs only when the detail has an img string; otherwise the grid keeps its current visibility
     * and adapter.
     */
    private void initDetailImages(OfficeAutomationDetailResult result) {
        if (result.getResult().getImg() != null) {
            //图片的集合
            final ArrayList mImageList = StringUtil
                    .stringToHttpImgsArrayList(result.getResult().getImg(),",");
            // The same list is given to the adapter and captured by the click listener, so the
            // viewer opens at the tapped index of the list shown.
            CommonImageAdapter adapter = new CommonImageAdapter(this, mImageList);
            adapter.setImgList(mImageList);
            adapter.setMode(1);
            // Tapping a thumbnail opens PicShowActivity with every image and with the tapped
            // position as the start index.
            id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Intent inIntent = new Intent(OfficeAutomationDetailActivity.this,
                            PicShowActivity.class);
                    inIntent.putExtra("picList", mImageList);
                    inIntent.putExtra("index", position);
                    startActivity(inIntent);
                }
            });
            id_maintenance_gridView.setAdapter(adapter);
            id_maintenance_gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dials the number currently shown in the phone field. ACTION_DIAL only opens the dialer with
     * it filled in; the user still has to place the call.
     */
    public void onCallPhoneClick(View v) {

        startActivity(new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + tv_maintenance_item_phone.getText()
                        .toString())
        ));
    }

    /**
     * Joins the elements' string forms with mark, then removes one trailing character. For a
     * one-character mark this drops exactly the last separator. With the three-space mark from
     * fixListToParamter, ["A","B"] becomes "A   B  ", with two spaces left at the end. An empty
     * list gives "".
     */
    public String ListtoString(List<?> list, String mark) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(mark);
        }
        if (sb.toString().length() > 0) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            return "";
        }
    }


    /**
     * 把approvers中的approver参数提取出来，方便转成字符串
     */
    public String fixListToParamter(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> appLists) {
        // Collects each approver name in list order for the header; an empty list yields "".
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < appLists.size(); i++) {
            stringList.add(appLists.get(i).getApprover());
        }
        return ListtoString(stringList, "   ");
    }


    /**
     * Looks up the action buttons, and the title whose height is used for padding, on the header
     * rather than the activity layout.
     */
    private void findAllButtton() {
        include_one_btn_ll = header.findViewById(R.id.include_one_btn_ll);
        tv_detail_title = header.findViewById(R.id.tv_detail_title);
        tv_state_pass = header.findViewById(R.id.tv_state_pass);
        tv_state_cancel = header.findViewById(R.id.tv_state_cancel);
        tv_state_after_work = header.findViewById(R.id.tv_state_after_work);
        tv_cannot_start_comnucation = header.findViewById(R.id.tv_cannot_start_comnucation);
        tv_state_answer = header.findViewById(R.id.tv_state_answer);
        tv_state_edit = header.findViewById(R.id.tv_state_edit);
        tv_state_not_pass = header.findViewById(R.id.tv_state_not_pass);
        tv_state_circulation = header.findViewById(R.id.tv_state_circulation);
        tv_state_revoke = header.findViewById(R.id.tv_state_revoke);
    }


    /**
     * Hides every button first, then shows those whose position in the operate string holds "1"; a
     * null operate leaves them all hidden.
     */
    private void setOperationButton(OfficeAutomationDetailResult result) {
        GoneAllUiButton();
        if (result.getResult().getOperate() == null) return;
        // Splitting on the empty pattern breaks the operate string into pieces. Each piece is
        // passed with its index to buttonOperation, which acts on indexes 1 to 9 only.
        String[] state_button = result.getResult().getOperate().split("");
        if (state_button.length > 0) {
            // Counts every "1", including one at index 0 that maps to no button.
            int countOnes = 0;
            for (int i = 0; i < state_button.length; i++) {
                if (state_button[i].equals("1")) countOnes++;
                buttonOperation(state_button, i);
            }
            // With more than three "1" pieces, the button row gets top padding equal to the title
            // view's height; otherwise the padding is left as it was.
            if(countOnes>3){
                include_one_btn_ll.setPadding(0
                        , tv_detail_title.getHeight(), 0, 0);
            }
        }
    }
    

    /**
     * 先把所有控件先隐藏
     */
    private void GoneAllUiButton() {
        // Covers all nine action buttons, so a reload never leaves a button visible from an
        // earlier operate string.
        tv_state_pass.setVisibility(View.GONE);
        tv_state_after_work.setVisibility(View.GONE);
        tv_cannot_start_comnucation.setVisibility(View.GONE);
        tv_state_cancel.setVisibility(View.GONE);
        tv_state_answer.setVisibility(View.GONE);
        tv_state_edit.setVisibility(View.GONE);
        tv_state_not_pass.setVisibility(View.GONE);
        tv_state_circulation.setVisibility(View.GONE);
        tv_state_revoke.setVisibility(View.GONE);
    }


    /**
     * 控件的显示与逻辑操作
     */
    private void buttonOperation(String[] state_button, int i) {

        // Index to button: 1 edit, 2 not pass, 3 pass, 4 cancel, 5 after-work, 6 cannot start
        // communication, 7 answer, 8 circulation, 9 revoke. Index 0 and any index above 9 change
        // nothing; for example, pieces ["0","0","0","1"] show only pass.
        switch (i) {
            case 1:
                if (state_button[i].equals("1")) {
                    tv_state_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_state_edit.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (state_button[i].equals("1")) {
                    tv_state_not_pass.setVisibility(View.VISIBLE);
                } else {
                    tv_state_not_pass.setVisibility(View.GONE);

                }
                break;
            case 3:
                if (state_button[i].equals("1")) {
                    tv_state_pass.setVisibility(View.VISIBLE);
                } else {
                    tv_state_pass.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (state_button[i].equals("1")) {
                    tv_state_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_state_cancel.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (state_button[i].equals("1")) {
                    tv_state_after_work.setVisibility(View.VISIBLE);
                } else {
                    tv_state_after_work.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (state_button[i].equals("1")) {
                    tv_cannot_start_comnucation.setVisibility(View.VISIBLE);
                } else {
                    tv_cannot_start_comnucation.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (state_button[i].equals("1")) {
                    tv_state_answer.setVisibility(View.VISIBLE);
                } else {
                    tv_state_answer.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (state_button[i].equals("1")) {
                    tv_state_circulation.setVisibility(View.VISIBLE);
                } else {
                    tv_state_circulation.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (state_button[i].equals("1")) {
                    tv_state_revoke.setVisibility(View.VISIBLE);
                } else {
                    tv_state_revoke.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 通过
     */
    public void onPassClick(View v) {
        // Actions that need more input go through OfficeAutomationOperateActivity with an operate
        // type: 01 pass, 02 cancel, 03 cannot start communication, 04 answer, 05 after-work. The
        // outcome comes back in onActivityResult.
        paramterType = "01";
        IntentToOperateActivity(paramterType);
    }

    /**
     * 废弃
     */
    public void onCancelClick(View v) {
        paramterType = "02";
        IntentToOperateActivity(paramterType);
    }

    /**
     * 开始事后补流程
     */
    public void onStartAfterClick(View v) {
        paramterType = "05";
        IntentToOperateActivity(paramterType);
    }

    /**
     * 无法开始沟通
     */
    public void onComnucationClick(View v) {
        paramterType = "03";
        IntentToOperateActivity(paramterType);
    }


    /**
     * 回复
     */
    public void onAnswerClick(View v) {
        paramterType = "04";
        IntentToOperateActivity(paramterType);
    }


    /**
     * Type of the last action started. initOfficeAutomationOperateResult reads it to choose the
     * success message, so it must be set before the matching operate request is dispatched.
     */
    private String paramterType = "00";

    /**
     * 撤回的人的操作
     */
    public void onRevokeClick(View v) {
        paramterType = "09";
        // Revoke skips the operate screen: once the user confirms, it sends type 09 with empty
        // content straight away, using what = 2.
        final OfficeAutomationOperateParamter paramter = new OfficeAutomationOperateParamter();
        paramter.setProcessId(id);
        paramter.setContent("");
        paramter.setType(paramterType);
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("确定要撤回流程吗？")
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                BraveLinApplication.Instance().dispatch(
                                        new OfficeAutomationOperateSource(2, myHandler, paramter));
                                sweetAlertDialog.dismiss();
                            }
                        }).setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();

    }

    /**
     * 编辑
     */
    public void onEditClick(View v) {
        // Both branches hand over the last loaded result under the "result" key and use request
        // code 1, so the edit screen reports back through onActivityResult.
        if (apply_type.equals("02")) {//etypr的参数是01是待通用流程（比如待报销，出差...），是02是待请假流程
            Intent intent = new Intent(this, LeaveProcessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", result);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, GeneralFlowActivity.class);

            intent.putExtra("result", result);
            startActivityForResult(intent, 1);
        }


    }


    /**
     * 不通过
     */
    public void onNotPassClick(View v) {
        // Not pass also dispatches directly after confirmation, with type 07; unlike revoke, it
        // sets no content.
        paramterType = "07";
        final OfficeAutomationOperateParamter paramter = new OfficeAutomationOperateParamter();
        paramter.setProcessId(id);
        paramter.setType(paramterType);
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("是否确认废弃流程？")
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                BraveLinApplication.Instance().dispatch(
                                        new OfficeAutomationOperateSource(2, myHandler, paramter));
                                sweetAlertDialog.dismiss();
                            }
                        }).setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();

    }

    /**
     * 传阅
     */
    public void onCirculationClick(View v) {
        // Opens the reviewer picker in circulation mode. A pick comes back with result code 500
        // and is sent as type 08 in onActivityResult.
        Intent intent = new Intent(this, ChoiceReviewerActivity.class);
        intent.putExtra("isCirulation", true);
        intent.putExtra("title", "选择传阅人");
        startActivityForResult(intent, 1);

    }

    /**
     * Handles a what = 2 reply. On success it reloads the detail and sets result 119 for the
     * caller; on failure it only shows the server's message.
     */
    protected void initOfficeAutomationOperateResult(
            OfficeAutomationOperateResult result2) {

        if (result2.getCode() == HttpCodes.SUCCESS) {
            // The message follows paramterType: 07 abandoned, 09 withdrawn, and any other value,
            // such as 08 from circulation, circulated.
            if (paramterType.equals("07")) {
                showToast("流程已废弃");
            } else if (paramterType.equals("09")) {
                showToast("流程已撤回");
            } else {
                showToast("流程已传阅");
            }
            loadData();
            setResult(119);
        } else {
            showToast(result2.getDesc(), result2.getCode());
        }

    }


    /**
     * Every screen started from this activity uses request code 1, so onActivityResult tells
     * replies apart by result code alone.
     */
    public void IntentToOperateActivity(String type) {

        Intent intent = new Intent(this, OfficeAutomationOperateActivity.class);
        intent.putExtra("processId", id);
        intent.putExtra("operateType", type);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10000 from a started screen triggers a reload and passes 119 back to this
        // activity's caller.
        if (resultCode == 10000) {
            loadData();
            setResult(119);
        }
        // Result 500 carries the chosen readers in "listIdList", and they are dispatched as the
        // forRead of a type 08 operate request with what = 2. A null data is ignored.
        if (resultCode == 500) {//选中传阅人
            if (requestCode == 1) {
                if (data != null) {
                    paramterType = "08";
                    final OfficeAutomationOperateParamter paramter = new OfficeAutomationOperateParamter();
                    paramter.setProcessId(id);
                    paramter.setType(paramterType);
                    paramter.setForRead(data.getStringExtra("listIdList"));
                    BraveLinApplication.Instance().dispatch(
                            new OfficeAutomationOperateSource(2, myHandler, paramter));
                }
            }
        }
    }
}
