/*
 * Shows one rectification item and lets the reviewer pass or reject it. initData calls loadData,
 * which sends a request built from the qualityCode and checkId extras. The reply arrives on
 * handler as message 1, and initDataResult fills the text views and both image grids and records
 * mendId. Passing sends audit status "01" after a confirm dialog; rejecting first opens
 * QualityCheckChangeDetailResultActivity for a reason, then onActivityResult sends status "00".
 * The audit reply comes back as message 2, and on success initDealResult posts a QualitycheckEvent
 * and closes the screen.
 */
package com.bravelin.client.ui.qualitycheck;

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
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckProblemAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualityCheckProblemParamter;
import com.bravelin.client.ui.qualitycheck.model.QualityCheckProblemResult;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckEvent;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckMendAuditParamter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualityCheckChangeDetailActivity extends BaseActivity {

    private TextView tv_problem_title;
    private TextView tv_problem_desc;
    private RecyclerView rv_quality_images;
    private TextView tv_project_name;
    private TextView tv_souce_desc;
    private TextView tv_change_time;
    private TextView tv_no_pass_button;
    private TextView tv_pass_button;
    private TextView tv_problem_change_desc;
    private RecyclerView rv_quality_change_images;
    private TextView tv_souce_change_name;
    private QualitycheckProblemAdapter topAdapter;
    private QualitycheckProblemAdapter buttomAdapter;
    private TextView tv_change_change_time;
    /**
     * Id of the rectification record, copied from the loaded mend info. It stays null until
     * initDataResult sees mend info, so an audit tapped before the load finishes carries whatever
     * value the field holds at that moment.
     */
    private String mendId;

    /**
     * Both extras are read back in loadData to build the detail request, so callers must pass the
     * ids this screen should query.
     */
    public static void actionStart(Activity context,String qualityCode,String checkId){
        Intent intent = new Intent(context, QualityCheckChangeDetailActivity.class);
        intent.putExtra("qualityCode",qualityCode);
        intent.putExtra("checkId",checkId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.view_detail_change);
        tv_problem_title=(TextView)findViewById(R.id.tv_problem_title);
        tv_problem_desc = (TextView) findViewById(R.id.tv_problem_desc);
        rv_quality_images = (RecyclerView) findViewById(R.id.rv_quality_images);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_souce_desc = (TextView) findViewById(R.id.tv_souce_desc);
        tv_change_time = (TextView) findViewById(R.id.tv_change_time);
        tv_problem_change_desc = (TextView) findViewById(R.id.tv_problem_change_desc);
        rv_quality_change_images = (RecyclerView) findViewById(R.id.rv_quality_change_images);
        tv_souce_change_name = (TextView) findViewById(R.id.tv_souce_change_name);
        tv_change_change_time = (TextView) findViewById(R.id.tv_change_change_time);
        // The top grid shows the images from the original check and the bottom grid shows the
        // rectification images; both use four columns.
        topAdapter = new QualitycheckProblemAdapter(R.layout.view_gridview_img_item);
        rv_quality_images.setLayoutManager(new GridLayoutManager(this,4));
        rv_quality_images.setAdapter(topAdapter);

        buttomAdapter = new QualitycheckProblemAdapter(R.layout.view_gridview_img_item);
        rv_quality_change_images.setLayoutManager(new GridLayoutManager(this,4));
        rv_quality_change_images.setAdapter(buttomAdapter);
        tv_pass_button =(TextView)findViewById(R.id.tv_pass_button);
        tv_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog guards the pass action: only its confirm button submits, and
                // cancelling sends nothing.
                final SweetAlertDialog dialog = new SweetAlertDialog(QualityCheckChangeDetailActivity.this);
                dialog.setContentText("请确认该问题已完成整改，审核通过？");
                dialog.setConfirmText("审核通过");
                dialog.setCancelText("取消");
                dialog.setBlueTheme(true);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Passing sends status "01" with an empty audit note, using the mendId
                        // field as it stands when the button is pressed.
                        upLoadData("01", mendId,"");
                        dialog.dismiss();
                    }
                });
                dialog.show();



            }
        });
        tv_no_pass_button = (TextView) findViewById(R.id.tv_no_pass_button);
        tv_no_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reason screen with request code 1; the entered text comes back through
                // onActivityResult, which then sends the rejection.
                QualityCheckChangeDetailResultActivity.actionStart(QualityCheckChangeDetailActivity.this);

            }
        });
    }

    @Override
    public void initData() {
        setTitle("整改详情");
        loadData();
    }


    private void loadData() {
        // The loading dialog is closed in initDataResult when the reply arrives. The 1 passed to
        // EnjoyBaseSource pairs with case 1 in handler.
        loadingDialog.showDialog();
        QualityCheckProblemParamter qualityParamter = new QualityCheckProblemParamter();
        qualityParamter.setQualityCode(getIntent().getStringExtra("qualityCode"));
        qualityParamter.setCheckId(getIntent().getStringExtra("checkId"));
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,
                handler, qualityParamter, QualityCheckProblemResult.class));
    }

    /**
     * Routes replies by msg.what: 1 is the detail load from loadData and 2 is the audit submission
     * from upLoadData. Any other value is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualityCheckProblemResult) msg.obj);
                    break;
                case 2:
                    initDealResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    private void initDataResult(QualityCheckProblemResult result) {
        loadingDialog.closeDialog();
        // On a non-success code only a toast with the server description is shown, and the views
        // keep their layout defaults.
        if (HttpCodes.SUCCESS == result.getCode()) {
            // Mend info and quality info are checked separately, so a reply carrying only one of
            // them still fills its part of the screen.
            if(result.getResult()!=null&&result.getResult().getMendInfo()!=null){
                mendId = result.getResult().getMendInfo().getMendId();
                tv_problem_title.setText(result.getResult().getMendInfo().getOptionName());
                tv_problem_desc.setText(result.getResult().getMendInfo().getQuestion());
                // Type 1 selects the check images and type 2 selects the rectification images for
                // the same mend info.
                initTopImages(result,rv_quality_images,topAdapter,1);
                initTopImages(result,rv_quality_change_images,buttomAdapter,2);
                tv_problem_change_desc.setText(result.getResult().getMendInfo().getMendResult());
                tv_souce_change_name.setText("整改人："+result.getResult().getMendInfo().getEmployeeName());
                tv_change_change_time.setText("整改提交时间："+ TimeUtil.parseDateTime(result.getResult().getMendInfo().getMendDate()));
                tv_change_time.setText("整改时限："+TimeUtil.parseDateTime(result.getResult().getMendInfo().getMendLimitDate()));
            }
            if(result.getResult()!=null&&result.getResult().getQualityInfo()!=null){
                tv_project_name.setText("项目："+result.getResult().getQualityInfo().getProjectName());
                // The source line joins the department and the period label. For example, period
                // "02" gives the department, then ",  ", then the monthly label from getPeriod.
                tv_souce_desc.setText("来源："+result.getResult().getQualityInfo().getDepartment()+",  "+ getPeriod(result.getResult().getQualityInfo().getPeriod()));
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Reads a comma-separated image string from mend info twice: once through stringToArrayList
     * for the grid adapter and once through stringToHttpImgsArrayList for the full-screen viewer.
     * Type 2 reads mendImage and any other type reads checkImgUrl. Callers must already have
     * checked that getMendInfo() is non-null, as initDataResult does.
     */
    private void initTopImages(QualityCheckProblemResult result, RecyclerView rv_quality_images, QualitycheckProblemAdapter topAdapter,int type) {
        List<String> picList =null;
        final ArrayList<String> httpImageList;
       if(type==2){
           picList =StringUtil.stringToArrayList(result.getResult().getMendInfo().getMendImage(),",");
           httpImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getMendInfo().getMendImage(),",");
       }else{
           picList =StringUtil.stringToArrayList(result.getResult().getMendInfo().getCheckImgUrl(),",");
           httpImageList = StringUtil.stringToHttpImgsArrayList(result.getResult().getMendInfo().getCheckImgUrl(),",");
       }
       // A null or empty list hides the grid instead of leaving a blank area.
       if(picList==null||picList.size()==0){
           rv_quality_images.setVisibility(View.GONE);
       }else{
           rv_quality_images.setVisibility(View.VISIBLE);
           topAdapter.setNewData(picList);
           topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   Intent intent=new Intent(QualityCheckChangeDetailActivity.this, PicShowActivity.class);
                   // The viewer gets the http list and the tapped position as its start index, so
                   // the two lists are expected to line up item for item.
                   intent.putExtra("picList",httpImageList);
                   intent.putExtra("index",position);
                   startActivity(intent);

               }
           });
       }



    }

    /**
     * Maps codes "01" to "05" to the weekly, monthly, quarterly, half-yearly and yearly check
     * labels. Any other value, including null, gives the unknown label; no exception occurs
     * because equals is called on the literal, not on period.
     */
    private String getPeriod(String period){
        if("01".equals(period)){
            return "周检查";
        }else if("02".equals(period)){
            return "月检查";
        }else if("03".equals(period)){
            return "季度检查";
        }else if("04".equals(period)){
            return "半年度检查";
        }else if("05".equals(period)){
            return "年度检查";
        }else {
            return "未知";
        }
    }

    @Override
    protected void onDestroy() {
        // Checks registration first, so unregistering is skipped when this screen was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the reason screen was left without submitting, so nothing is sent.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // 1000 is the result code QualityCheckChangeDetailResultActivity sets together
                // with the "content" extra. That text becomes the note of a status "00"
                // submission.
                if (resultCode == 1000) {
                    upLoadData("00", mendId,data.getStringExtra("content"));
                }
                break;
        }
    }

    /**
     * Sends the audit decision for the given mendId with its note, and the reply is handled as
     * message 2 by initDealResult. It is called with "01" and an empty note for a pass, and with
     * "00" and the entered reason for a rejection.
     */
    private void upLoadData(String status, String mendId,String auditDesc){
        QualitycheckMendAuditParamter paramter = new QualitycheckMendAuditParamter();
        paramter.setAuditStatus(status);
        paramter.setMendId(mendId);
        paramter.setAuditDesc(auditDesc);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2,
                handler, paramter, QualityCheckProblemResult.class));

    }

    private void initDealResult(BaseResultModel result){
        loadingDialog.closeDialog();

        if (HttpCodes.SUCCESS == result.getCode()) {
            // The event carries the tag "QualitycheckChangeResultActivity", the same tag
            // QualitycheckChangeResultActivity posts on its own success. The screen then finishes.
            EventBus.getDefault().post(new QualitycheckEvent("QualitycheckChangeResultActivity"));
            finish();

        } else {

            showToast(result.getDesc(), result.getCode());
        }

    }

}
