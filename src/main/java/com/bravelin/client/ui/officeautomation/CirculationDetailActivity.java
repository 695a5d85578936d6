/*
 * Loads one process by the "processId" extra, fills an inflated header with its fields, lists its
 * approvals, and shows any attached images in a grid. Of the header's action buttons, only
 * circulation is left visible. Tapping it opens ChoiceReviewerActivity with request code 1. A 500
 * result carrying "listIdList" dispatches a type "08" operation for the process id taken from the
 * loaded detail. myHandler routes what 1 to detail handling and what 2 to operation handling.
 * Result 119 tells the calling list to reload when this screen closes.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationCirulationDetailSource;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailResult;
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
 * 传阅详情
 */
public class CirculationDetailActivity extends BaseActivity implements XListView.IXListViewListener{
    private XListView lv_office_detail_list; //主列表
    private View header; //头部View

    private TextView tv_mark_office;//状态
    private TextView tv_number;//流水号
    private TextView tv_name;//申请人
    private TextView tv_maintenance_item_phone;//申请人电话
    private TextView tv_leave_content_show;//事由
    private MyGridView id_maintenance_gridView;//图片
    private TextView tv_date_number_show;//天数
    private TextView tv_office_content;//类型
    private TextView tv_office_contents;//内容
    private TextView tv_office_time_start_end;//请假时间
    private TextView tv_office_apply_name;//审批人
    /**
     * Comes from the "processId" extra, or -1 when absent, and is sent as the detail query id.
     */
    private int id;
    /**
     * Holds 0 until a detail response arrives; it is then set from that response and used by the
     * circulation request.
     */
    private int preccesId;

    //按钮
    private View tv_state_cancel;//撤销
    private View tv_state_pass;//同意
    private View tv_state_circulation;//传阅
    private View tv_state_edit;//编辑
    private View tv_state_not_pass;//驳回
    private View tv_state_after_work;//工作完成
    private View tv_state_answer;
    private View tv_cannot_start_comnucation;//无法开工

    /**
     * Response codes match those passed to the sources: 1 for the detail load in loadData, 2 for
     * the circulation operation in onActivityResult.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initOfficeAutomationDetailResult((OfficeAutomationDetailResult) msg.obj);
                    break;
                case 2:
                    initOfficeAutomationOperateResult((OfficeAutomationOperateResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_office_cirulation_detail);
        // Inflated without a parent and attached as a list header, so every field and button
        // lookup goes through header rather than the activity layout.
        header = LayoutInflater.from(this).inflate(R.layout.layout_office_detail_header, null);

        tv_office_content = (TextView) header.findViewById(R.id.tv_office_content);
        tv_mark_office = (TextView) header.findViewById(R.id.tv_mark_office);
        tv_number = (TextView) header.findViewById(R.id.tv_number);
        tv_office_contents = (TextView) header.findViewById(R.id.tv_office_contents);
        tv_date_number_show = (TextView) header.findViewById(R.id.tv_date_number_show);
        tv_leave_content_show = (TextView)header.findViewById(R.id.tv_leave_content_show);
        tv_office_time_start_end = (TextView)header.findViewById(R.id.tv_office_time_start_end);
        id_maintenance_gridView = (MyGridView)header.findViewById(R.id.id_maintenance_gridView);
        tv_maintenance_item_phone =(TextView)header.findViewById(R.id.tv_maintenance_item_phone);
        tv_office_apply_name = (TextView) header.findViewById(R.id.tv_office_apply_name);
        tv_name = (TextView)header.findViewById(R.id.tv_name);
        findAllButtton();
        lv_office_detail_list = (XListView) findViewById(R.id.lv_office_detail_list);
        lv_office_detail_list.setXListViewListener(this);
        // The approvals list is not paged, which is why onLoadMore does nothing.
        lv_office_detail_list.setPullLoadEnable(false);
        // Adds the header only while exactly one header is present, so a second call cannot add it
        // twice.
        if(lv_office_detail_list.getHeaderViewsCount() == 1){
            lv_office_detail_list.addHeaderView(header);
        }

    }

    @Override
    public void initData() {
        setTitle("审批详情");
        id = getIntent().getIntExtra("processId",-1);
        // The dialog is closed in initOfficeAutomationDetailResult. A pull refresh through
        // onRefresh reloads without showing it.
        loadingDialog.showDialog();
        loadData();
    }

    public void loadData(){
        OfficeAutomationDetailParamter param = new OfficeAutomationDetailParamter();
        param.setId(id);
        BraveLinApplication.Instance().dispatch(new OfficeAutomationCirulationDetailSource(1, myHandler, param));
    }

    protected void initOfficeAutomationDetailResult(OfficeAutomationDetailResult result){
        lv_office_detail_list.stopRefresh();
        loadingDialog.closeDialog();
        if(result.getCode() == HttpCodes.SUCCESS){
            // Expects a non-null status and type. Each getResult() call reads the same detail
            // object from the response.
            tv_mark_office.setText(selectStatus(result.getResult().getStatus()));
            tv_number.setText(result.getResult().getProcessNo());
            tv_name.setText(result.getResult().getName());
            tv_maintenance_item_phone.setText(result.getResult().getMobile());
            tv_office_apply_name.setText(fixListToParamter(result.getResult().getApprovers()));
            String type = result.getResult().getType();
            // Type "01" shows title and content with the leave section hidden. Any other type
            // shows the leave layout, e.g. title "X" becomes "请假 - X" and the dates read "start 至
            // end".
            if(type.equals("01")){
                tv_office_contents.setText(result.getResult().getContent());
                header.findViewById(R.id.tv_leave_content).setVisibility(View.GONE);
                header.findViewById(R.id.tv_maintenance_gridView).setVisibility(View.GONE);
                header.findViewById(R.id.tv_office_time).setVisibility(View.VISIBLE);
                header.findViewById(R.id.ll_leave_date).setVisibility(View.GONE);
                tv_office_content.setText(result.getResult().getTitle());
            }else{
                header.findViewById(R.id.tv_leave_content).setVisibility(View.VISIBLE);
                header.findViewById(R.id.tv_maintenance_gridView).setVisibility(View.VISIBLE);
                header.findViewById(R.id.tv_office_time).setVisibility(View.GONE);
                header.findViewById(R.id.ll_leave_date).setVisibility(View.VISIBLE);
                tv_office_content.setText("请假" + " - " + result.getResult().getTitle());
                tv_date_number_show.setText(result.getResult().getDays());
                tv_leave_content_show.setText(result.getResult().getContent());
                tv_office_time_start_end.setText(result.getResult().getStartTime() + " 至 " + result.getResult().getEndTime());
            }
            OfficeAutomationDetailAdatper adatper = new OfficeAutomationDetailAdatper(CirculationDetailActivity.this,result.getResult().getApprovals());
            lv_office_detail_list.setAdapter(adatper);
            // Stored here because the circulation request in onActivityResult needs it after the
            // response is gone.
            preccesId = result.getResult().getProcessId();
            initDetailImages(result);
            // Runs after the approvals adapter is set, so the header buttons are reset on every
            // successful load, including pull refreshes.
            setOperationButton(result);
        }else{
            showToast(result.getDesc(),result.getCode());
        }
    }

    /**
     * Maps "00" to "03" to fixed labels, e.g. "02" gives "通过"; any other non-null code gives "未知".
     */
    public String selectStatus(String status){
        if(status.equals("00")){
            return "废弃";
        }
        if(status.equals("01")){
            return "待审";
        }
        if(status.equals("02")){
            return "通过";
        }
        if(status.equals("03")){
            return "驳回";
        }
        return "未知";
    }

    @Override
    public void onRefresh(){
        // The pull indicator is stopped by stopRefresh at the top of
        // initOfficeAutomationDetailResult.
        loadData();
    }

    @Override
    public void onLoadMore(){
    }

    private void initDetailImages(OfficeAutomationDetailResult result){
        // With no image string the grid's adapter and visibility are left as they were.
        if(result.getResult().getImg() == null || result.getResult().getImg().length() <= 0){
            return ;
        }
        // Final so the click listener can pass the same list, with the tapped index, to
        // PicShowActivity.
        final ArrayList mImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getImg(), ",");
        CommonImageAdapter adapter = new CommonImageAdapter(CirculationDetailActivity.this, mImageList);
        adapter.setImgList(mImageList);
        adapter.setMode(1);
        id_maintenance_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(CirculationDetailActivity.this, PicShowActivity.class);
                intent.putExtra("picList", mImageList);
                intent.putExtra("index", arg2);
                startActivity(intent);
            }
        });
        id_maintenance_gridView.setAdapter(adapter);
        id_maintenance_gridView.setVisibility(View.VISIBLE);
    }

    public void onCallPhoneClick(View view){
        // ACTION_DIAL opens the dialer with the number shown in the header instead of placing the
        // call.
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tv_maintenance_item_phone.getText().toString())));
    }

    /**
     * Appends each element followed by split, then drops the final character. For example
     * ["A","B"] with "," gives "A,B," and then "A,B", while an empty list gives "".
     */
    public String ListtoString(List<?> list, String split) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i)).append(split);
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.toString().substring(0, builder.toString().length()-1);
    }

    /**
     * Expects a non-null list. It joins each entry's approver with three spaces for the approver
     * field.
     */
    public String fixListToParamter(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> approversLists){
        List<Object> mList = new ArrayList<Object>();
        for(int i = 0;i < approversLists.size();i++){
            mList.add( approversLists.get(i).getApprover());
        }
        return  ListtoString(mList,"   ");
    }

    /**
     * 控件初始化
     */
    private void findAllButtton() {
        tv_state_pass = header.findViewById(R.id.tv_state_pass);
        tv_state_cancel = header.findViewById(R.id.tv_state_cancel);
        tv_state_after_work = header.findViewById(R.id.tv_state_after_work);
        tv_cannot_start_comnucation = header.findViewById(R.id.tv_cannot_start_comnucation);
        tv_state_answer = header.findViewById(R.id.tv_state_answer);
        tv_state_edit = header.findViewById(R.id.tv_state_edit);
        tv_state_not_pass = header.findViewById(R.id.tv_state_not_pass);
        tv_state_circulation = header.findViewById(R.id.tv_state_circulation);
    }

    /**
     * 设置操作按钮
     * @param result
     */
    private void setOperationButton(OfficeAutomationDetailResult result){

        GoneAllUiButton();
    }

    /**
     * 隐藏所有操作按钮，只显示传阅
     */
    private void GoneAllUiButton() {
        tv_state_pass.setVisibility(View.GONE);
        tv_state_after_work.setVisibility(View.GONE);
        tv_cannot_start_comnucation.setVisibility(View.GONE);
        tv_state_cancel.setVisibility(View.GONE);
        tv_state_answer.setVisibility(View.GONE);
        tv_state_edit.setVisibility(View.GONE);
        tv_state_not_pass.setVisibility(View.GONE);
        // Circulation is the only action this screen offers.
        tv_state_circulation.setVisibility(View.VISIBLE);
    }

    /**
     * 传阅
     */
    public void onCirculationClick(View v){
        // Request code 1 matches the check in onActivityResult. The extras put the chooser in
        // circulation mode with its title.
        Intent i = new Intent(this, ChoiceReviewerActivity.class);
        i.putExtra("isCirulation", true);
        i.putExtra("title","选择传阅人");
        startActivityForResult(i,1);
    }

    protected void initOfficeAutomationOperateResult(OfficeAutomationOperateResult result) {
        if(result.getCode() == HttpCodes.SUCCESS) {
            showToast("流程已传阅");
            // Result 119 makes CirculationActivity reload its list once this screen finishes. The
            // detail itself is not reloaded here.
            setResult(119);
        }else{
            showToast(result.getDesc(),result.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code returning 10000 reloads the detail and still flags the list for reload.
        if(resultCode == 10000){
            loadData();
            setResult(119);
        }
        if(resultCode == 500 && requestCode == 1) {
            // Without data there is no "listIdList" to send, so no request is made.
            if(data == null){
                return;
            }
            OfficeAutomationOperateParamter param = new OfficeAutomationOperateParamter();
            // preccesId comes from the last detail response and is still 0 if none has arrived.
            param.setProcessId(preccesId);
            param.setType("08");
            param.setForRead(data.getStringExtra("listIdList"));
            BraveLinApplication.Instance().dispatch(new OfficeAutomationOperateSource(2, myHandler, param));
        }
    }
}
