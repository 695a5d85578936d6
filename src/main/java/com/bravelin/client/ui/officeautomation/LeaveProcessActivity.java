/*
 * Collects and submits a leave request, either as a new record or as an edit of an existing record
 * passed in the "result" intent extra. The leave type, start time, end time, photos and approvers
 * are chosen in other screens started with startActivityForResult and copied into the form in
 * onActivityResult. Submitting validates the form, uploads the photo list, and then either creates
 * the request or sends an edit, depending on whether result is null. Both requests answer through
 * myHandler, which closes the loading dialog and finishes with a result code on success. picList
 * is shared by the grid, the upload and the edit payload, and it keeps a single add-photo
 * placeholder at its end.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.WheelOaPlickActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.officeautomation.ApproversInfo;
import com.bravelin.client.model.officeautomation.OfficeAuomationCreateParamter;
import com.bravelin.client.model.officeautomation.OfficeAuomationCreateResult;
import com.bravelin.client.model.officeautomation.OfficeAuomationCreateSource;
import com.bravelin.client.model.officeautomation.OfficeAutomationDetailResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:请假流程
 */
public class LeaveProcessActivity extends BaseActivity {
    /**
     * 类型
     */
    private final String TYPE_STATUS = "02";
    private TextView tv_holiday;
    private EditText et_leavd_date;
    private EditText et_content;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private GridView showPicList;
    /**
     * Replaced with a new adapter each time showPicList rebuilds the grid.
     */
    private PicShowAdapter picAdapter;
    /**
     * Holds the chosen images and, while fewer than 9 images are present, the addPicModel
     * placeholder as its last entry.
     */
    private ArrayList<SelectPicModel> picList;
    /**
     * Placeholder cell that opens the picker; it is found and removed by identity, so the same
     * instance must be reused.
     */
    private SelectPicModel addPicModel;
    private String holiday;
    /**
     * Approver ids in the order they were picked; fixListToParamter turns each one into an
     * approval step.
     */
    private List<String> listId;
    private List<String> NameList;
    /**
     * Non-null only when an existing record is being edited; it switches submit, approver
     * selection and validation into edit mode.
     */
    private OfficeAutomationDetailResult result = null;
    private TextView tv_namelist_show;

    /**
     * msg.what matches the request code passed to each source (1 for create, 2 for edit), which
     * decides how msg.obj is cast.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://请假
                    OfficeAuomationCreateResult out_result1 = (OfficeAuomationCreateResult) msg.obj;
                    initOfficeLeaveResult(out_result1);
                    break;
                case 2://编辑
                    OfficeAutomationOperateResult out_result2 = (OfficeAutomationOperateResult) msg.obj;
                    initOfficeAutomationOperateResult(out_result2);
                    break;
            }
        }
    };

    /**
     * Display text of the chosen approvers; an empty value means none are chosen, which blocks a
     * new submission.
     */
    private String namelist = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_leave_process);

        tv_holiday = (TextView) findViewById(R.id.tv_holiday);
        tv_namelist_show = (TextView) findViewById(R.id.tv_namelist_show);

        et_leavd_date = (EditText) findViewById(R.id.et_leavd_date);
        // 新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString("请输入数字");
        // 新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置hint
        et_leavd_date.setHint(new SpannedString(ss));
        // Allows decimal day counts such as 1.5 as well as whole numbers.
        et_leavd_date.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);//只能输入整数、小数
        et_content = (EditText) findViewById(R.id.et_content);

        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
    }

    @Override
    public void initData() {
        // When the extra is missing, result stays null and the screen works in create mode.
        result = (OfficeAutomationDetailResult) getIntent().getSerializableExtra("result");
        setTitle("请假流程");
        // Must run before initResult, because initResult appends to picList, which is created
        // here.
        initGridView();
        if (result != null) {
            initResult();
        }

    }

    /**
     * Copies the existing record into the form; days is a number, so it is turned into text by
     * concatenating an empty string.
     */
    public void initResult() {
        tv_holiday.setText(result.getResult().getTitle());
        tv_namelist_show.setText(fixListTools(result.getResult().getApprovers()));
        tv_namelist_show.setTextSize(16);
        tv_namelist_show.setTextColor(getResources().getColor(R.color.black));
        et_leavd_date.setText(result.getResult().getDays() + "");
        et_content.setText(result.getResult().getContent());
        tv_start_time.setText(result.getResult().getStartTime());
        tv_end_time.setText(result.getResult().getEndTime());
        // Existing images arrive as one comma-separated string; each one is stored with type 2 so
        // it can be told apart from newly picked photos.
        List<String> localList = StringUtil.stringToHttpImgsArrayList(result.getResult().getImg(), ",");
        if (localList != null) {
            for (String localItem : localList) {
                picList.add(new SelectPicModel(2, localItem));
            }
            // Rebuilds the grid so the placeholder moves back behind the images that were just
            // appended.
            showPicList();
        }
    }

    /**
     * 初始化图片列表
     */
    public void initGridView() {
        showPicList = (GridView) findViewById(R.id.showPicList);
        // Type 0 marks this as the add-photo cell rather than a real image.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The placeholder is missing only when 9 images are already present, so no click
                // opens the picker then; while it is present, a click on any cell opens it, since
                // position is not checked.
                if (!picList.contains(addPicModel)) {
                    return;
                }
                Intent intent = new Intent(LeaveProcessActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("default_list", new ArrayList<>());
                    // picList still holds the placeholder at this point, so this is the number of
                    // free slots; with 3 images and the placeholder, size is 4 and 9 - 4 + 1 = 6.
                    intent.putExtra("num", 9 - picList.size() + 1);
                }
                startActivityForResult(intent, 2);
            }


        });
    }

    /**
     * Keeps the placeholder last and caps the grid at 9 images by removing the placeholder and
     * adding it back only when fewer than 9 entries remain.
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        // The close listener goes on each new adapter, so it must be set again after every
        // rebuild.
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button's tag carries the model it belongs to; removing it and calling
                // showPicList again brings the placeholder back if the count drops below 9.
                SelectPicModel closePicModel = (SelectPicModel) v.getTag();
                if (closePicModel != null) {
                    picList.remove(closePicModel);
                    showPicList();
                }
            }
        });
    }

    /**
     * 发表点击
     */
    public void onSubmitClick(View view) {
        // Checks run in this order and stop at the first failure, so only one toast is shown per
        // tap.
        if (TextUtils.isEmpty(tv_holiday.getText().toString())) {
            showToast("请输入请假类型");
            return;
        }

        if (TextUtils.isEmpty(et_leavd_date.getText().toString())) {
            showToast("请输入请假天数");
            return;
        }

        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入请假说明");
            return;
        }

        if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
            showToast("请输入请假开始时间");
            return;
        }

        if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
            showToast("请输入请假结束时间");
            return;
        }

        // An approver is required only for new requests; edits keep the approvers that are already
        // on the record.
        if (result == null && TextUtils.isEmpty(namelist)) {
            showToast("请选择审批人");
            return;
        }

        // Compares the two time strings through TimeUtil; when the call returns false the request
        // is refused with the message below.
        if (!TimeUtil.setTimeTowComparison(tv_start_time.getText().toString(), tv_end_time.getText().toString())) {
            showToast("请假结束时间不能早于开始时间");
            return;
        }

        // The loading dialog stays open across both the upload and the submit request and is
        // closed in the handler callbacks.
        loadingDialog.showDialog();
        //上传图片
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList,
                SystemConfig.OA, new BaseSource.HttpCallBack() {

            @Override
            public void onComplete(Object object) {
                UploadImgResult imgResult = (UploadImgResult) object;
                submitContent(imgResult);
            }
        }));
    }

    /**
     * 提交内容
     */
    private void submitContent(UploadImgResult result) {
        // The parameter named result holds the upload outcome, while this.result holds the record
        // being edited and decides the branch.
        if (this.result != null) {//编辑
            operateContent(result);
        } else {//新增
            OfficeAuomationCreateParamter parmeter = new OfficeAuomationCreateParamter();
            parmeter.setContent(et_content.getText().toString());
            parmeter.setTitle(tv_holiday.getText().toString());
            parmeter.setDays(et_leavd_date.getText().toString());
            parmeter.setStartTime(tv_start_time.getText().toString());
            parmeter.setEndTime(tv_end_time.getText().toString());
            parmeter.setType(TYPE_STATUS);
            // Converts the ordered approver ids into numbered steps.
            parmeter.setApprovers(fixListToParamter(listId));
            // Without an upload outcome the image field is simply left unset.
            if (result != null) {
                parmeter.setImg(result.getUploadStr());
            }

            BraveLinApplication.Instance().dispatch(new OfficeAuomationCreateSource(1, myHandler, parmeter));
        }
    }

    /**
     * 编辑内容
     */
    private void operateContent(UploadImgResult result) {
        OfficeAutomationOperateParamter operParamter = new OfficeAutomationOperateParamter();
        operParamter.setProcessId(this.result.getResult().getProcessId());
        // Edits use type "06", while new requests use TYPE_STATUS.
        operParamter.setType("06");
        operParamter.setContent(et_content.getText().toString());
        operParamter.setTitle(tv_holiday.getText().toString());
        operParamter.setDays(et_leavd_date.getText().toString());
        operParamter.setStartTime(tv_start_time.getText().toString());
        operParamter.setEndTime(tv_end_time.getText().toString());
        // Combines the record's remaining http image URLs with the string of newly uploaded
        // images, so an edit keeps older photos the user did not remove.
        operParamter.setImg(selectHttpImg(picList, result == null ? "" : result.getUploadStr()));

        BraveLinApplication.Instance().dispatch(new OfficeAutomationOperateSource(2, myHandler, operParamter));
    }

    /**
     * 编辑回调
     */
    protected void initOfficeAutomationOperateResult(OfficeAutomationOperateResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Result code 10000 tells the caller an edit succeeded, while a successful create uses
            // 500.
            setResult(10000);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private String selectHttpImg(ArrayList<SelectPicModel> list, String imgs) {
        if (list == null && TextUtils.isEmpty(imgs)) {
            return "";
        }

        List<String> httpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath() != null) {
                if (list.get(i).getPath().startsWith("http") || list.get(i).getPath().startsWith("https")) {
                    httpList.add(list.get(i).getPath());
                }
            }
        }

        // With no http paths the upload string is returned as it is.
        if (httpList.size() < 1) {
            return imgs;
        }

        if (httpList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String s : httpList) {
                // With one URL no comma is added; with several, each URL is followed by a comma,
                // which either runs straight into imgs or is cut off when imgs is empty.
                if (httpList.size() == 1) {
                    buffer.append(s);
                } else {
                    buffer.append(s + ",");
                }
            }
            if (TextUtils.isEmpty(imgs)) {
                return httpList.size() == 1 ? buffer.toString() : buffer.substring(0, buffer.length() - 1);
            } else {
                if (httpList.size() == 1) {
                    return buffer.toString() + "," + imgs;
                } else {
                    return buffer.toString() + imgs;
                }
            }
        }
        return "";
    }

    protected void initOfficeLeaveResult(OfficeAuomationCreateResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("提交成功");
            // Result code 500 tells the caller a new request was created.
            setResult(500);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 添加一张照片
        if (requestCode == 2 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("picList");
            for (String item : list) {
                picList.add(new SelectPicModel(1, item));
            }
            showPicList();
        }

        //请假类型
        if (requestCode == 1 && data != null && resultCode == 1) {
            holiday = data.getStringExtra("holiday");
            tv_holiday.setText(holiday);

        }

        //开始时间
        if (requestCode == 3 && data != null) {
            String startTime = data.getStringExtra("time");
            tv_start_time.setText(startTime);
        }

        if (requestCode == 4 && data != null) {
            String stopTime = data.getStringExtra("time");
            tv_end_time.setText(stopTime);
        }

        // Approver results are matched by result code 500 alone, not by the request code 250 used
        // to start the chooser.
        if (resultCode == 500 && data !=null ) {
            // namelist is assigned inside the condition, so an empty return also clears the stored
            // approver text.
            if (!TextUtils.isEmpty(namelist = data.getStringExtra("namelist"))){
                tv_namelist_show.setTextSize(16);
                tv_namelist_show.setTextColor(getResources().getColor(R.color.black));
                tv_namelist_show.setText(data.getStringExtra("namelist"));
                listId = data.getStringArrayListExtra("listId");
                NameList = data.getStringArrayListExtra("NameList");
            }else {
                // When nothing was chosen, the grey placeholder prompt comes back and the id and
                // name lists are cleared.
                tv_namelist_show.setTextSize(14);
                tv_namelist_show.setTextColor(getResources().getColor(R.color.c7a7b81));
                tv_namelist_show.setText("请按顺序选择审核人");
                listId =null;
                NameList = null;
            }
        }
    }

    public void onSelectHolidayClick(View view) {
        Intent intent = new Intent(this, WheelOaPlickActivity.class);
        intent.putExtra("isBluetheme", true);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }

    /**
     * 开始时间点击
     */
    public void onStartTimeClick(View view) {
        Intent intent = new Intent(LeaveProcessActivity.this, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("isOaLeave", true);
        intent.putExtra("StartTime", true);
        startActivityForResult(intent, 3);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }

    /**
     * 结束时间
     */
    public void onEndTimeClick(View view) {
        Intent intent = new Intent(LeaveProcessActivity.this, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("isOaLeave", true);
        intent.putExtra("EndTime", true);
        startActivityForResult(intent, 4);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }

    /**
     * 选择审批人
     */
    public void onChoiceReviewerClick(View view) {
        // A record that already exists keeps its approvers, so the chooser is not opened in edit
        // mode.
        if (result != null) {
            showToast("已驳回流程不能变更审批人");
        } else {
            Intent intent = new Intent(this, ChoiceReviewerActivity.class);
            // The current selection is passed to the chooser, so reopening it starts from the
            // approvers already picked.
            intent.putExtra("listId", (Serializable) listId);
            intent.putExtra("NameList", (Serializable) NameList);
            startActivityForResult(intent, 250);
        }
    }

    /**
     * Turns ordered ids into approval steps numbered from 1; for ["12", "x", "7"] the result is
     * (12, step 1), (12, step 2), (7, step 3).
     */
    public List<ApproversInfo> fixListToParamter(List<String> list) {
        List<ApproversInfo> list1 = new ArrayList<>();
        // 转换失败时沿用上一个审批人的 id
        int employeeId = 0;
        // Steps count from 1 while the list index counts from 0, which is why index i - 1 is read.
        for (int i = 1; i <= list.size(); i++) {
            ApproversInfo info = new ApproversInfo();
            try {
                employeeId = Integer.parseInt(list.get(i - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace(); // 转换失败
            }
            info.setEmployeeId(employeeId);
            info.setStep(i);
            list1.add(info);
        }
        return list1;
    }

    /**
     * list转String
     */
    public String ListtoString(List<?> list, String i) {
        StringBuilder sb = new StringBuilder();
        for (int a = 0; a < list.size(); a++) {
            sb.append(list.get(a));
            sb.append(i);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Joins the approver names of an existing record with spaces for the approver row in edit
     * mode.
     */
    public String fixListTools(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> list) {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i).getApprover());
        }
        return ListtoString(list1, " ");
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the title bar's back button.
        onBackClick(null);
    }

    @Override
    public void onBackClick(View view) {
        // The screen closes at once only when every text field is empty and no approver has been
        // chosen; in every other case the user is asked to confirm first.
        if ((TextUtils.isEmpty(tv_holiday.getText().toString())
                && TextUtils.isEmpty(et_leavd_date.getText().toString())
                && TextUtils.isEmpty(et_content.getText().toString())
                && TextUtils.isEmpty(tv_end_time.getText().toString())
                && TextUtils.isEmpty(tv_start_time.getText().toString()))
                && (namelist == null && TextUtils.isEmpty(namelist))) {
            finish();
            hideSoftKeyboard();
        } else {
            onPassClick();
        }
    }

    /**
     * Warns that unsubmitted input will be lost, and finishes only if the user confirms;
     * cancelling just closes the dialog.
     */
    public void onPassClick() {

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("是否确认返回?")
                .setContentText("您的申请未提交，直接返回会导致已填写内容丢失")
                .setConfirmClickListener(new SweetAlertDialog
                        .OnSweetClickListener
                        () {
                    @Override
                    public void onClick(SweetAlertDialog
                                                sweetAlertDialog) {
                        finish();
                    }
                })
                .setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();
    }
}
