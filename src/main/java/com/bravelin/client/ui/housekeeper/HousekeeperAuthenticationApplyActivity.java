/*
 * Lets a housekeeper apply for certification: it shows the user's name and ID number and collects
 * company, working time, entry date, education and a diploma photo. initData starts a company-list
 * request and an application-info request. The info result arrives through myHandler with what 2
 * and decides whether education, working time and entry date stay editable. Pickers are started
 * with request codes 1000 to 1004, and onActivityResult writes each choice into its view or into
 * companyCode or picListString. applyBtn validates the form and asks for confirmation. submit then
 * uploads the picture, and submitContent dispatches the application; its result arrives with what
 * 1 and ends the screen with result code 100.
 */
package com.bravelin.client.ui.housekeeper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.HousekeeperApplyInfoSource;
import com.bravelin.client.model.source.HousekeeperApplySource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.user.HousekeeperApplyInfoResult;
import com.bravelin.client.model.user.HousekeeperApplyParamter;
import com.bravelin.client.model.user.HousekeeperApplyResult;
import com.bravelin.client.model.user.HousekeeperinfoParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customer.CustomerServiceUlit;
import com.bravelin.client.ui.housekeeper.model.Education;
import com.bravelin.client.ui.housekeeper.model.SubCompanyListResult;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  认证报名Activity
 */
public class HousekeeperAuthenticationApplyActivity extends BaseActivity {

    /**
     * Assigned by the ViewBinder during ButterKnife.bind and set back to null by its unbinder.
     */
    TextView applyName;
    TextView applyId;
    TextView applyCompany;
    TextView applyWorkingHours;
    TextView applyEntryTime;
    TextView applyEducation;
    ImageView applyDiploma;
    ImageView applyEducationIv;
    LinearLayout applyWorkingHoursLy;
    LinearLayout applyEntryTimeLy;

    /**
     * Set only in onActivityResult by matching the chosen name against companyDatalist. applyBtn
     * refuses to continue while it is empty.
     */
    private String companyCode;

    /**
     * 图像加载工具
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 图像加载设置
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .build();

    // 所属公司列表
    private List<SubCompanyListResult.ResultBean> companyDatalist = new ArrayList<>();
    /**
     * Holds the names from companyDatalist in the same order. It stays empty until the company
     * request succeeds, so a picker opened earlier has no entries.
     */
    private List<String> companyStringlist = new ArrayList<>();
    // 学历列表
    private List<Education> educationDatalist = null;
    /**
     * Built by initEducation and null until initData has run.
     */
    private List<String> educationStringlist = null;

    /**
     * These request codes tell onActivityResult which picker has returned, so each value must be
     * distinct.
     */
    public int APPLYCOMPANY = 1000;
    public int APPLYWORKINGHOURS = 1001;
    public int APPLYENTRYTIME = 1002;
    public int APPLYEDUCATION = 1003;
    public int APPLYDIPLOMA = 1004;

    /**
     * Taken from the launching intent, defaulting to 0, and sent as the operation id when
     * applying.
     */
    int position;
    /**
     * Receives results dispatched by the two sources: what 1 carries the apply result and what 2
     * the existing application info, matching the first argument given to each source.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initApplyCreateReeault((HousekeeperApplyResult) msg.obj);
                    break;

                case 2:
                    initApplyInfoReeault((HousekeeperApplyInfoResult)msg.obj);
                    break;
            }

        };
    };

    /**
     * Becomes true once the server reports an existing application; applyEducation then ignores
     * taps.
     */
    private Boolean isAccreditation=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind so that the views it looks up exist.
        setContentView(R.layout.activity_housekeeper_apply);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initData() {
        setTitle("认证报名");
        applyName.setText(UserInstance.getInstance().getUserInfo().getName());  // 从US获取的姓名信息
        applyId.setText(UserInstance.getInstance().getUserInfo().getCertificateId());     // 从US获取的身份证号

        // Created here, so applyBtn and the diploma branch of onActivityResult depend on initData
        // having run first.
        picListString =new ArrayList<String>();

        initCompanyData();
        initEducation();

        // The dialog is closed by initApplyInfoReeault when the info result arrives.
        loadingDialog.showDialog();
        HousekeeperinfoParamter paramter = new HousekeeperinfoParamter();
        // The certificate id is read from login JSON cached in the "USER_INFO" preferences. If
        // that data is missing, the request is sent without it.
        LoginResult loginResult = GsonUtil.jsonToObj(getSharedPreferences("USER_INFO", MODE_PRIVATE).getString("OfflineUserData", null), LoginResult.class);
        if (loginResult != null) {
            paramter.setCertificateId(loginResult.getResult().getCertificateId());
        }
        BraveLinApplication.Instance().dispatch(new HousekeeperApplyInfoSource(2,myHandler,paramter));
    }


    // 选择所属公司
    public void applyCompany(){
        if(companyStringlist==null){
            return;
        }
        // The picker returns the chosen name in the "datas" extra under request code 1000.
        CustomerServiceUlit.IntentToChoseActivity(companyStringlist,APPLYCOMPANY,"所属公司",this);
    }

    // 选择工作时间
    public void applyWorkingHours(){
        // The picker answers through onActivityResult with the chosen value in the "time" extra.
        CustomerServiceUlit.onGiveTimeClicks(HousekeeperAuthenticationApplyActivity.this,"工作时间",APPLYWORKINGHOURS);
    }
    //选择入职时间
    public void applyEntryTime(){
        CustomerServiceUlit.onGiveTimeClicks(HousekeeperAuthenticationApplyActivity.this,"入职时间",APPLYENTRYTIME);
    }

    // 选择学历
    public void applyEducation(){
        if(isAccreditation){  // 认证后学历不能编辑
            return;
        }
        CustomerServiceUlit.IntentToChoseActivity(educationStringlist,APPLYEDUCATION,"学历",this);
    }

    // 证书图片加载
    ArrayList<String> picListString;
    public void applyDiploma(){

        // Asks the picker for a single image; the chosen paths come back as the "picList" extra
        // under APPLYDIPLOMA.
        Intent picselect=new Intent(HousekeeperAuthenticationApplyActivity.this, PicSelectActivity.class);
        picselect.putExtra("isBluetheme", true);
        picselect.putExtra("num", 1);
        picselect.putExtra("select_count_mode", 0);
        startActivityForResult(picselect, APPLYDIPLOMA);

    }


    public void applyBtn(){
        // Checks run in form order and stop at the first gap. For example, with a company chosen
        // but no working time, only the working-time toast appears. A company name whose code was
        // never matched also fails here.
        if(TextUtils.isEmpty(applyCompany.getText().toString())||TextUtils.isEmpty(companyCode)){
            showToast("请选择所属公司");
        }
        else if(TextUtils.isEmpty(applyWorkingHours.getText().toString())){
            showToast("请选择工作时间");
        }

        else if(TextUtils.isEmpty(applyEntryTime.getText().toString())){
            showToast("请选择入职时间");
        }

        else if(TextUtils.isEmpty(applyEducation.getText().toString())){
            showToast("请选择学历");
        }
        else if(picListString.size()==0){
            showToast("请选择学历证书");
        }
        else{
            // The upload and the application are sent only after the user confirms in this dialog.
            final SweetAlertDialog_Authentication alertDialog = new SweetAlertDialog_Authentication(
                    this, SweetAlertDialog_Authentication.CONFIRMSUB_TYPE);
            alertDialog
                    .setConfirmClickListener(new SweetAlertDialog_Authentication.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog_Authentication sDialog) {
                            submit();

                        }
                    });
            alertDialog.show();

        }
    }



    /**
     * OSS图像上传
     */
    private ArrayList<SelectPicModel> picList;
    public void submit() {
        /*
         * 第一步需重oss 获取图片 上传 获取 URL字段
		 */
        loadingDialog.showDialog();
        // The list is rebuilt from the chosen paths on every submit, so a retry does not upload
        // duplicates; each path is tagged with type 1.
        picList = new ArrayList<SelectPicModel>();
        for (String path : picListString) {
            picList.add(new SelectPicModel(1, path));
        }
        BraveLinApplication
                .Instance()
                .dispatch(
                        new UploadImgSource(picList,
                                SystemConfig.BRAVELIN,
                                new BaseSource.HttpCallBack() {

                                    @Override
                                    public void onComplete(Object response) {
                                        // A null response ends the attempt and closes the dialog,
                                        // leaving the form for another try. On success the dialog
                                        // stays open until the apply result closes it.
                                        if (response != null) {
                                            submitContent((UploadImgResult) response);
                                        } else {
                                            loadingDialog.closeDialog();
                                        }
                                    }
                                }));
    }


    /**
     * 申请信息返回结果
     * @param applyInfoResult
     */
    public void initApplyInfoReeault(HousekeeperApplyInfoResult applyInfoResult){
        loadingDialog.closeDialog();
        // A null result means there is no earlier application, so every picker stays available.
        // Otherwise the server's working date, entry date and education are shown and their picker
        // rows are hidden.
        if (applyInfoResult.getCode() == HttpCodes.SUCCESS) {
            if(applyInfoResult.getResult()==null){
                isAccreditation=false;
                applyEducationIv.setVisibility(View.VISIBLE);
                applyWorkingHoursLy.setVisibility(View.VISIBLE);
                applyEntryTimeLy.setVisibility(View.VISIBLE);
            }else{
                applyEducationIv.setVisibility(View.GONE);
                applyWorkingHoursLy.setVisibility(View.GONE);
                applyEntryTimeLy.setVisibility(View.GONE);
                applyWorkingHours.setText(applyInfoResult.getResult().getWorkingDate());
                applyEntryTime.setText(applyInfoResult.getResult().getEntryDate());
                applyEducation.setText(applyInfoResult.getResult().getEducation());
                isAccreditation=true;
            }
        } else {
            showToast(applyInfoResult.getDesc(), applyInfoResult.getCode());
        }
    }

    /**
     * 结果返回报名结果
     */
    public void initApplyCreateReeault(HousekeeperApplyResult result){

        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Result code 100 tells the calling screen that the application was accepted.
            setResult(100);
            finish();

        } else {
            showToast(result.getDesc(), result.getCode());
        }



    }


    /**
     * 提交报名资料
     */
    public void submitContent(UploadImgResult uploadImgResult){

            HousekeeperApplyParamter applyParamter = new HousekeeperApplyParamter();
            SharedPreferences sp = getSharedPreferences("USER_INFO",
                    Context.MODE_PRIVATE);
            String userId = sp.getString("UserID",
                    null);
            // The user id is stored as a string in preferences and converted to the integer the
            // request expects.
            applyParamter.setEmployeeId(Integer.parseInt(userId));
            applyParamter.setOperationId(position);
            applyParamter.setCompanyName(applyCompany.getText().toString());
            applyParamter.setCompanyCode(companyCode);
            applyParamter.setName(UserInstance.getInstance().getUserInfo().getName());  // 从US获取的姓名信息
            applyParamter.setCertificateId(UserInstance.getInstance().getUserInfo().getCertificateId());     // 从US获取的身份证号

            applyParamter.setWorkingDate(applyWorkingHours.getText().toString()); // 工作时间
            applyParamter.setEntryDate(applyEntryTime.getText().toString());     // 入职时间
            applyParamter.setEducation(applyEducation.getText().toString());     // 学历
            // Only the first uploaded URL is sent, matching the single picture the picker allows.
            applyParamter.setEducationPicUrl(uploadImgResult.getResult().get(0));
            // Request code 1 makes myHandler route the reply to initApplyCreateReeault.
            BraveLinApplication.Instance().dispatch(new HousekeeperApplySource(1, myHandler, applyParamter));

    }

    /**
     * 获取子公司信息
     */
    private void  initCompanyData() {
        doPost("app/bravelin/company/list.do",
                new BaseParamterModel(), false,
                SubCompanyListResult.class,
                new NewHttpListener<SubCompanyListResult>(
                        SubCompanyListResult.class) {

                    @Override
                    public void onSucceed(SubCompanyListResult response) {
                        // Names are appended in the server's order, which keeps index i of both
                        // lists on the same company.
                        if(response.getResult()!=null){
                            companyDatalist = response.getResult();
                            for (int i=0;i<companyDatalist.size();i++){
                                companyStringlist.add(companyDatalist.get(i).getCompanyName());
                            }
                        }
                    }

                    @Override
                    public void onFailed(SubCompanyListResult response) {

                    }
                });
    }

    /**
     * 初始化学历
     */
    private void initEducation(){

        // Only the names reach the picker. The codes "1" to "3" are stored on each Education but
        // are not sent.
        educationDatalist = new ArrayList<>();
        educationDatalist.add(new Education("大专（含本科在读）","1"));
        educationDatalist.add(new Education("本科","2"));
        educationDatalist.add(new Education("研究生","3"));

        educationStringlist = new ArrayList<>();
        for (int i=0;i<educationDatalist.size();i++){
            educationStringlist.add(educationDatalist.get(i).getEducationName());
        }

    }


    /**
     * success Back
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择所属公司
        if (requestCode == APPLYCOMPANY && data != null) {
            applyCompany.setText(data.getStringExtra("datas"));
            // The loop keeps the last matching code. If no name matches, companyCode keeps its
            // earlier value, which may be null.
            for (int i=0;i<companyDatalist.size();i++){
                if(TextUtils.equals(applyCompany.getText().toString(),companyDatalist.get(i).getCompanyName())){
                    companyCode=companyDatalist.get(i).getCompanyCode();
                }
            }
        }
        // 选择工作时间
        if (requestCode == APPLYWORKINGHOURS && data != null) {
            applyWorkingHours.setText(data.getStringExtra("time"));
        }

        // 选择入职时间
        if (requestCode == APPLYENTRYTIME && data != null) {
            applyEntryTime.setText(data.getStringExtra("time"));
        }

        // 选择学历
        if (requestCode == APPLYEDUCATION && data != null) {
            applyEducation.setText(data.getStringExtra("datas"));
        }

        // 选择证书图片
        if (requestCode == APPLYDIPLOMA && data != null) {
            picListString.clear();
            picListString.addAll(data.getStringArrayListExtra("picList"));
            if (picListString != null && picListString.size() > 0) {
                imageLoader.displayImage("file://"
                        + picListString.get(0), applyDiploma, options);

            }
        }


    }


}
