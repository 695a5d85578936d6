/*
 * Screen for writing and submitting a general approval request with a subject, body text, up to
 * nine pictures and an ordered list of approvers. When started with a serialized detail result in
 * the "result" extra, it prefills those fields, and submit then sends an operate request for that
 * process instead of a create request. Submit first uploads pictures through UploadImgSource, and
 * the upload callback builds the create or operate parameter. The server reply comes back through
 * myHandler under what code 1 or 2 and closes the screen with result code 500 or 10000. Picture
 * and approver choices return through onActivityResult.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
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
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeneralFlowActivity extends BaseActivity {
    /**
     * Non-null puts the screen in re-edit mode: submit goes through operateContent, the approver
     * check in onSubmitClick is skipped, and onChoiceReviewerClick refuses to open the picker.
     */
    private OfficeAutomationDetailResult result;
    /**
     * 提交人选择后的人名列表
     */
    private String namelist = null;

    private EditText et_leavd_date;
    private EditText et_content;
    /**
     * Approver ids in the order chosen in the reviewer picker; fixListToParamter turns each
     * position into a step number starting at 1.
     */
    private List<String> listId;
    /**
     * Approver names returned together with listId; they are only handed back to the picker so it
     * can show the earlier choice.
     */
    private List<String> NameList;
    /**
     * Type code sent with a new request; operateContent sends "06" instead.
     */
    private final String TYPE_STATUS = "01";
    private TextView tv_namelist_show;
    /** 显示的照片列表 */
    private GridView showPicList;
    /** 最后一个张无法选中的图片 */
    private SelectPicModel addPicModel;
    /**
     * Grid contents: remote images (first constructor argument 2), local picked files (argument
     * 1), and addPicModel as the trailing add tile while fewer than nine pictures are held.
     */
    private ArrayList<SelectPicModel> picList;
    private PicShowAdapter picAdapter;
    private String currentUploadPath;

    @Override
    public void initView() {
        setContentView(R.layout.activity_general_flow);
        tv_namelist_show = (TextView) findViewById(R.id.tv_namelist_show);
        et_content = (EditText) findViewById(R.id.et_content);
        et_leavd_date = (EditText) findViewById(R.id.et_leavd_date);

    }

    @Override
    public void initData() {
        setTitle("通用流程");
        result = (OfficeAutomationDetailResult) getIntent().getSerializableExtra("result");
        // Must run before initResult, which appends to picList and calls showPicList, both of
        // which need the list, adapter and grid created here.
        initGridView();
        if(result != null){
            initResult();
        }
    }

    /**
     * 初始化参数
     */
    public void initResult() {
        et_leavd_date.setText(result.getResult().getTitle());
        // The approver line gets black text at size 16, the same style onActivityResult applies
        // after a choice, replacing the hint styling.
        tv_namelist_show.setText(fixListTools(result.getResult().getApprovers()));
        tv_namelist_show.setTextSize(16);
        tv_namelist_show.setTextColor(getResources().getColor(R.color.black));
        et_content.setText(result.getResult().getContent());
        if(result.getResult().getImg() != null && result.getResult().getImg().length() > 0){
            // Each piece of the comma separated image string becomes a remote entry, so it shows
            // in the grid and is kept later by selectHttpImg.
            List<String> httpImg = StringUtil.stringToHttpImgsArrayList(result.getResult().getImg(), ",");
            for (String img :
                    httpImg) {
                SelectPicModel selectHttpPicModel = new SelectPicModel(2, img);
                picList.add(selectHttpPicModel);
            }
        }
        // Moves the add tile, added first by initGridView, back behind the loaded images.
        showPicList();
    }

    /***
     * 初始化 gridview
     */
    public void initGridView() {
        showPicList = (GridView) findViewById(R.id.gv_picshow);
        // Placeholder add tile with an empty path; showPicList and the click listener find it by
        // object identity.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps open the picker only while the add tile is present, which means fewer than
                // nine pictures; once the grid is full, taps do nothing.
                if (picList != null && !picList.contains(addPicModel)) {
                    return;
                }
                Intent intent = new Intent(GeneralFlowActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("default_list", new ArrayList<String>());
                    // picList still includes the add tile here, so the allowance is nine minus the
                    // real pictures: with 3 pictures the size is 4 and num is 9 - 4 + 1 = 6.
                    intent.putExtra("num", 9 - picList.size() + 1);
                }
                // Request code 2 is matched in onActivityResult to append the chosen files.
                startActivityForResult(intent, 2);
            }
        });
    }
    /**
     * 显示图片列表
     */
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // Removing and then re-adding keeps the add tile last and drops it when the grid is full:
        // with 9 pictures the size after removal is 9, so the tile is not added back.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }

        // A new adapter is built on every refresh, so the close listener has to be set again each
        // time.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The close view carries its SelectPicModel as the tag; calling showPicList after
                // removal brings the add tile back once the count falls below nine.
                SelectPicModel tag = (SelectPicModel) view.getTag();
                if (tag != null) {
                    picList.remove(tag);
                    showPicList();
                }
            }
        });
    }

    public void onSubmitClick(View view) {


        if (TextUtils.isEmpty(et_leavd_date.getText().toString())) {
            showToast("请输入审批主题");
            return;
        }

        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入审批内容");
            return;
        }
        // Only a new request needs an approver choice; a re-edit keeps the approvers of the
        // existing process.
        if (result == null && TextUtils.isEmpty(namelist)) {
            showToast("请选择审批人");
            return;
        }
        // The dialog is closed only by the two result handlers once the server replies.
        loadingDialog.showDialog();
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.OA, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object object) {
                UploadImgResult result = (UploadImgResult) object;
                // The local result shadows the detail field of the same name; submitContent
                // reaches the detail through this.result.
                submitContent(result);
            }
        }));


    }

    /**
     * 提交申请内容
     */
    private void submitContent(UploadImgResult result) {
        // With no detail result this is a new request: the upload string becomes the image field
        // as is, and the approvers come from listId.
        if (this.result == null) {
            OfficeAuomationCreateParamter paramter = new OfficeAuomationCreateParamter();
            paramter.setContent(et_content.getText().toString().toString());
            paramter.setTitle(et_leavd_date.getText().toString().toString());
            paramter.setType(TYPE_STATUS);
            paramter.setApprovers(fixListToParamter(listId));
            if (result != null) {
                paramter.setImg(result.getUploadStr());
            }
            // What code 1 routes the reply through myHandler to initOfficeAuomationCreateResult.
            BraveLinApplication.Instance().dispatch(new OfficeAuomationCreateSource(1, myHandler, paramter));

        } else {
            operateContent(result);
        }

    }


    /**重新编辑 提炼网络连接的图片*/
    private String selectHttpImg(ArrayList<SelectPicModel> picList, String uploadStr) {
        // Returns empty only when the list is null and the upload string is empty at the same
        // time.
        if(picList == null && TextUtils.isEmpty(uploadStr)){
            return "";
        }

        List<String> httpImages = new ArrayList<>();

        // Only entries whose path starts with http are kept as remote images; newly uploaded local
        // files arrive through uploadStr instead.
        for (int j = 0; j < picList.size(); j++) {
            String path = picList.get(j).getPath();
            if(path != null && (path.startsWith("http") || path.startsWith("https"))){
                httpImages.add(path);
            }
        }
        // With no remote images, the upload string is returned unchanged.
        if(httpImages.size() <1){
            return uploadStr;
        }
        if (httpImages.size() > 0){
            StringBuffer buffer = new StringBuffer();
            // Each url gets a trailing comma unless it is the only one, so the buffer ends with a
            // comma exactly when it holds two or more urls.
            for (String s : httpImages) {
                if(httpImages.size()==1){
                    buffer.append(s);
                }else{
                    buffer.append(s+",");
                }

            }


            // Worked cases: url a with upload u gives "a,u"; urls a and b with u give "a,b,u"; a
            // and b with no upload give "a,b" once the trailing comma is cut; a alone gives "a".
            if (TextUtils.isEmpty(uploadStr)) {
                return httpImages.size() == 1 ? buffer.toString() : buffer.substring(0, buffer.length() - 1);
            } else {
                if(httpImages.size()==1){
                    return buffer.toString()+","+uploadStr;
                }else{
                    return buffer.toString()+uploadStr;
                }

            }
        }
        return "";


    }

    /**
     * 操作文本内容
     */
    private void operateContent(UploadImgResult result) {
        OfficeAutomationOperateParamter paramter = new OfficeAutomationOperateParamter();
        ///获取id
        paramter.setProcessId(this.result.getResult().getProcessId());
        paramter.setType("06");
        paramter.setContent(et_content.getText().toString());
        paramter.setTitle(et_leavd_date.getText().toString());
        // The image field merges the remote urls still in the grid with the newly uploaded ones; a
        // null upload result counts as an empty string.
        paramter.setImg(selectHttpImg(picList,result ==null? "" : result.getUploadStr()));
        // What code 2 routes the reply through myHandler to initOfficeAutomationOperateResult.
        BraveLinApplication.Instance().dispatch(new OfficeAutomationOperateSource(2, myHandler, paramter));
    }


    protected void initOfficeAutomationOperateResult(OfficeAutomationOperateResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Result code 10000 tells the caller that a re-edit succeeded; the create path uses
            // 500.
            setResult(10000);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    protected void initOfficeAuomationCreateResult(OfficeAuomationCreateResult result) {

        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("提交成功");
            // Result code 500 tells the caller that a new request was created.
            setResult(500);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * result methods run there and may touch views; the what codes match the ids given to the
     * create and operate sources.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initOfficeAuomationCreateResult((OfficeAuomationCreateResult) msg.obj);
                    break;
                case 2:
                    initOfficeAutomationOperateResult((OfficeAutomationOperateResult) msg.obj);
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned path becomes a local entry, then showPicList moves the add tile behind the
        // new pictures.
        if (requestCode == 2 && data != null) {
            ArrayList<String> list1 = data.getStringArrayListExtra("picList");
            for (String filePath : list1) {
                picList.add(new SelectPicModel(1, filePath));
            }
            showPicList();
        }

        // The approver choice is recognised by result code 500 rather than by request code. An
        // empty name string restores the grey hint and clears both lists, so a later new submit is
        // rejected until approvers are chosen again.
        if (resultCode == 500 && data != null) {
            namelist = data.getStringExtra("namelist");
            if (!TextUtils.isEmpty(namelist)) {
                tv_namelist_show.setTextSize(16);
                tv_namelist_show.setTextColor(getResources().getColor(R.color.black));
                tv_namelist_show.setText(data.getStringExtra("namelist"));
                listId = data.getStringArrayListExtra("listId");
                NameList = data.getStringArrayListExtra("NameList");
            } else {
                tv_namelist_show.setTextSize(14);
                tv_namelist_show.setTextColor(getResources().getColor(R.color.gary));
                tv_namelist_show.setText("请按顺序选择审核人");
                listId = null;
                NameList = null;
            }

        }

    }

    /**
     * Builds approvers with steps 1 to n in list order from the string ids; for example ["12","7"]
     * gives employee 12 at step 1 and employee 7 at step 2.
     */
    public List<ApproversInfo> fixListToParamter(List<String> list) {
        List<ApproversInfo> approversList = new ArrayList<>();
        int employeeId = 0;
        for (int i = 1; i <= list.size(); i++) {
            ApproversInfo approversInfo = new ApproversInfo();
            try {
                employeeId = Integer.parseInt(list.get(i - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            approversInfo.setEmployeeId(employeeId);
            approversInfo.setStep(i);
            approversList.add(approversInfo);
        }
        return approversList;
    }

    public void onChoiceReviewerClick(View view) {
        // A prefilled request keeps its approvers; the toast calls it a rejected flow.
        if (result != null) {
            showToast("已驳回流程不能变更审批人");
        } else {
            Intent intent = new Intent(this, ChoiceReviewerActivity.class);
            // Passes the current choice so the picker can start from it; the picker's reply is
            // recognised in onActivityResult by result code 500.
            intent.putExtra("listId", (Serializable) listId);
            intent.putExtra("NameList", (Serializable) NameList);
            startActivityForResult(intent, 250);
        }
    }

    @Override
    public void onBackClick(View view) {
        // Leaves at once only when the subject, the content and the approver names are all empty;
        // otherwise it asks before discarding input.
        if (TextUtils.isEmpty(et_leavd_date.getText().toString()) && TextUtils.isEmpty(et_content.getText().toString())) {
            if (TextUtils.isEmpty(namelist)) {
                finish();
                hideSoftKeyboard();
                return;
            }
        }
        onPassClick();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same check as the toolbar button, with a null view.
        onBackClick(null);
    }

    public void onPassClick() {
        // Only the confirm button is given a listener, and that listener finishes the screen.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("是否确认返回?");
        dialog.setContentText("您的申请未提交，直接返回会导致已填写内容丢失");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                GeneralFlowActivity.this.finish();
            }
        });
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setBlueTheme(true);
        dialog.show();
    }

    /**
     * Joins the items with the separator, then cuts the last character, which removes a
     * one-character separator such as the space fixListTools uses; an empty list gives "".
     */
    public String ListtoString(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);

        }
        if (sb.toString().length() > 0) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    /**
     * 拼接审批人姓名
     */
    public String fixListTools(List<OfficeAutomationDetailResult.OfficeAutomationDetailInfos.ApproversList> list) {

        List<String> items = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i).getApprover());
        }

        // Approver names joined by single spaces, so names A and B give "A B".
        return ListtoString(items, " ");
    }

}
