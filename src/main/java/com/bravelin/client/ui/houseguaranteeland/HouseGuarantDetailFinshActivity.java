/*
 * Collects a written description, up to nine photos, a repair type and a responsible company for
 * one house warranty item, then uploads the photos and hands everything back through the listener
 * carried by the launching model. actionStart packs the model, the warranty bean and the current
 * type name into the Intent, which initData reads before it asks for the business units in the
 * background. That list comes back to the handler as message 1, and initResult applies it. The
 * photo, type and company pickers each return through onActivityResult under request codes 1, 100
 * and 200. submitButton checks the input in a fixed order, uploads the photos, passes the result
 * to the model's listener and closes the screen.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.model.BusinessUnitParamter;
import com.bravelin.client.ui.houseguaranteeland.model.BusinessUnitResult;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditFinshModel;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseGuarantDetailFinshActivity extends BaseActivity {

    private TextView tv_submit_button;
    private TextView tv_word_tip;
    private EditText et_input_content;
    private TextView tv_chose_type;
    private TextView tv_fix_type;
    private TextView tv_chose_unit;
    private TextView tv_business_unit;
    private GridView showPicList;
    /**
     * Placeholder entry (type 0, empty path) that the grid shows as the add button. It is kept as
     * the last item while there are fewer than nine photos, and it is left out when photos are
     * counted.
     */
    private SelectPicModel addPicModel;
    private ArrayList<SelectPicModel> picList;
    private PicShowAdapter picAdapter;
    /**
     * Upload response, set in the upload callback just before it is passed to the model's
     * listener.
     */
    private UploadImgResult result;
    private HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean;

    /**
     * Chosen company. It is filled automatically when the server returns exactly one unit, or
     * later from the picker, and submitButton requires it to have a non-empty name.
     */
    private BusinessUnitResult.BusinessUnitInfo businessinfo;
    /**
     * Units returned by the server. It stays null until loading succeeds and feeds both the picker
     * options and the name-to-code lookup.
     */
    private List<BusinessUnitResult.BusinessUnitInfo> dataResult;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Its only
     * case, 1, matches the request id given to EnjoyBaseSource in loadBusinessUnit.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    BusinessUnitResult businessUnitResult = (BusinessUnitResult) msg.obj;
                    initResult(businessUnitResult);
                    break;
            }
        }
    };


    /**
     * Static, so one model is shared by every instance of this screen. initData sets it, and the
     * text watcher and submitButton read it.
     */
    private static GuaranteeDataPublicEditFinshModel model;

    public interface PublicLister{
        public void publicListerFish(int houseWarrantyId, String jsonStr, UploadImgResult result,BusinessUnitResult.BusinessUnitInfo info);
    }
    private PublicLister publicLister;

    /**
     * The extra keys written here must match those read in initData, where the data and the bean
     * are read back with getParcelableExtra.
     */
    public static void actionStart(Activity activity, GuaranteeDataPublicEditFinshModel data,HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean, String type){
        Intent intent = new Intent(activity, HouseGuarantDetailFinshActivity.class);
        intent.putExtra("PublicData", data);
        intent.putExtra("oldTypeName",type);
        intent.putExtra("HouseWarrantyBean",houseWarrantyBean);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guarantee_publick_layout);
        et_input_content = findViewById(R.id.et_input_content);
        tv_submit_button = findViewById(R.id.tv_submit_button);
        tv_chose_type = findViewById(R.id.tv_chose_type);
        tv_word_tip = findViewById(R.id.tv_word_tip);
        et_input_content.addTextChangedListener(textWatcher);
        tv_fix_type = findViewById(R.id.tv_fix_type);
        tv_chose_unit = findViewById(R.id.tv_chose_unit);
        tv_business_unit = findViewById(R.id.tv_business_unit);

        tv_chose_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once at least one unit has loaded. With a single unit the
                // button is hidden anyway.
                if (dataResult!=null&&dataResult.size()>=1){
                    // Request code 200 routes the picked name to the company branch of
                    // onActivityResult.
                    IntentToChoseActivity(makeBusinessData(dataResult),200,"选择责任单位",HouseGuarantDetailFinshActivity.this);
                }
            }
        });

        tv_fix_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuaranteeChooseTypeActivity.actionStart(HouseGuarantDetailFinshActivity.this,houseWarrantyBean);
            }
        });
        initPicView();
    }

    private TextWatcher textWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rebuilds the counter after each edit. For example, 12 characters with a limit of 200
            // give "12/200".
            tv_word_tip.setText(s.length() + "/" + model.getAllWordNumber());
            SpannableString spannableString = new SpannableString(tv_word_tip.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF226fff"));
            // The span ends at the index of "/", so only the current count ("12" in the example)
            // is coloured.
            spannableString.setSpan(foregroundColorSpan, 0, tv_word_tip.getText().toString().indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_word_tip.setText(spannableString);
        }
    };

    @Override
    public void initData() {
        model = this.getIntent().getParcelableExtra("PublicData");
        houseWarrantyBean = this.getIntent().getParcelableExtra("HouseWarrantyBean");
        tv_chose_type.setText(getIntent().getStringExtra("oldTypeName"));
        setTitle(model.getTitle());




        et_input_content.setHint(model.getHint());
        tv_submit_button.setText(model.getButtonText());
        tv_word_tip.setText(model.getPresentWordNumber() + "/" + model.getAllWordNumber());
        SpannableString spannableString = new SpannableString(tv_word_tip.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF226fff"));
        spannableString.setSpan(foregroundColorSpan, 0, tv_word_tip.getText().toString().indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_word_tip.setText(spannableString);
        // The length filter caps typing at getAllWordNumber, so the counter's first number cannot
        // pass the second while typing.
        et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getAllWordNumber())});


        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton();
            }
        });

        // With no sub-type name, the id is set to -1. submitButton rejects that value, so the user
        // must pick a second-level type first.
        if (TextUtils.isEmpty(houseWarrantyBean.getSubWarrantyTypeName())){
            houseWarrantyBean.setSubWarrantyTypeId(-1);
        }

        // The units arrive later through the handler, so businessinfo may still be null if the
        // user submits early.
        loadBusinessUnit();
    }

    private void initPicView() {
        showPicList = (GridView) findViewById(R.id.et_showPicList);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到图片选择页面
                Intent toSelectPic = new Intent(HouseGuarantDetailFinshActivity.this, PicSelectActivity.class);
                // The default_list extra pre-selects the current photos in the picker, and request
                // code 1 brings the new selection back.
                toSelectPic.putExtra("isBluetheme", true);
                if (picList != null) {
                    toSelectPic.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                startActivityForResult(toSelectPic, 1);
            }
        });
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);//只是一个添加按钮显示而已
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
    }

    private void loadBusinessUnit() {
        BusinessUnitParamter param=new BusinessUnitParamter();
        // The numeric id is sent as text, so 123 becomes "123".
        param.setHouseWarrantyId(houseWarrantyBean.getHouseWarrantyId()+"");
        // Request id 1 becomes the msg.what value that the handler switches on.
        EnjoyBaseSource<BusinessUnitParamter, BusinessUnitResult> source = new EnjoyBaseSource<>(1,handler,param,BusinessUnitResult.class);
        BraveLinApplication.Instance().dispatch(source);
    }

    private void initResult(BusinessUnitResult result) {
        // If the call fails, the server's description is shown and dataResult keeps its earlier
        // value.
        if (result.getCode()==HttpCodes.SUCCESS){
            dataResult = result.getResult();
            if (dataResult!=null&&dataResult.size()>=1){
                // With one unit it is chosen for the user and the chooser is hidden. With several,
                // the chooser is shown and businessinfo stays unset until a name is picked.
                if (dataResult.size()==1){
                    //只有一条数据   不显示修改按钮
                    businessinfo = result.getResult().get(0);
                    tv_chose_unit.setVisibility(View.GONE);
                    tv_business_unit.setText(businessinfo.getCompanyName());
                }else {
                    tv_chose_unit.setVisibility(View.VISIBLE);
                    makeBusinessData(dataResult);
                }
            }else{
                // With an empty or missing list the chooser is hidden, and businessinfo stays as
                // it was.
                tv_chose_unit.setVisibility(View.GONE);
            }
        }else{
            showToast(result.getDesc());
        }
    }

    /**
     * 将数据转化为字符串类型
     */
    private List<String> makeBusinessData(List<BusinessUnitResult.BusinessUnitInfo> result) {
        // Returns null for a null or empty list, which IntentToChoseActivity treats as nothing to
        // show.
        if (result==null||result.size()<1)
            return null;
        List<String> data = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            data.add(result.get(i).getCompanyName());
        }
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            //循环清楚原先数据
            if (picList != null) {
                // Clears every entry, including the placeholder. showPicList adds it back after
                // the returned paths, each of which is wrapped as type 1.
                picList.removeAll(picList);
            }
            ArrayList<String> picStringList = data.getStringArrayListExtra("picList");
            for (String Str : picStringList) {
                picList.add(new SelectPicModel(1, Str));
            }
            showPicList();
        }

        // The type result counts only with result code 1000. Missing ints default to -1, which
        // submitButton rejects for the sub-type.
        if (100==requestCode&&resultCode==1000&&data!=null){
            Bundle bundle = data.getBundleExtra("bundle");
            tv_chose_type.setText(bundle.getString("typeName").toString());
            houseWarrantyBean.setWarrantyTypeId(bundle.getInt("warrantyTypeId",-1));
            houseWarrantyBean.setSubWarrantyTypeId(bundle.getInt("subWarrantyTypeId",-1));
        }

        if (200==requestCode&&resultCode==1&&data!=null){
            // The picker returns only the company name, so the name is mapped back to the full
            // unit to recover its code.
            businessinfo = getBusinessUnitData(data.getStringExtra("datas"));
            tv_business_unit.setText(businessinfo.getCompanyName());

        }
    }

    /**
     * Searches for a unit by name. When several units share a name the last match wins, and with
     * no match the returned info has nothing copied into it.
     */
    private BusinessUnitResult.BusinessUnitInfo getBusinessUnitData(String companyName) {
        BusinessUnitResult.BusinessUnitInfo info = new BusinessUnitResult.BusinessUnitInfo();
        if (dataResult==null)
            return info;
        for (int i = 0; i < dataResult.size(); i++) {
            if (TextUtils.equals(companyName,dataResult.get(i).getCompanyName())){
                info.setCompanyCode(dataResult.get(i).getCompanyCode());
                info.setCompanyName(dataResult.get(i).getCompanyName());
            }
        }
        return info;
    }

    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // The placeholder is removed, then added back at the end only while there are fewer than
        // nine photos. Eight photos give nine tiles including the add button, and nine photos give
        // no add button.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is built on every call, so the close listener must be attached again each
        // time, as the next lines do.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button's tag holds the photo to remove. After removing it, the method
                // calls itself to rebuild the grid and re-place the placeholder.
                SelectPicModel selectPicModel = (SelectPicModel) view.getTag();
                if (selectPicModel != null) {
                    //点击了关闭按钮
                    picList.remove(selectPicModel);
                    showPicList();
                }
            }
        });
    }

    private void submitButton(){
        // The checks run in order: text length at least getAtLastWordNumber, then a chosen
        // company, then the photo count, then the sub-type. The first one that fails shows a toast
        // and stops the submit.
        if (et_input_content.getText()!=null&&!TextUtils.isEmpty(et_input_content.getText())&&et_input_content.getText().toString().length()>=model.getAtLastWordNumber()){
            if (businessinfo!=null&&!TextUtils.isEmpty(businessinfo.getCompanyName())){
                // The photo count leaves out the placeholder. For example, three photos plus the
                // add tile give a size of 4, so 3 is compared with getPicture.
                if ((picList.contains(addPicModel) ? picList.size() - 1 : picList.size())<model.getPicture()){
                    showToast("请输入至少"+model.getPicture()+"张图片");
                    return;
                }

                if (houseWarrantyBean.getSubWarrantyTypeId()==-1){
                    showToast("请选择二级保修类型");
                    return;
                }

                //在该方法下进行图片网络上传处理
                loadingDialog.showDialog();
                // The loading dialog opened just above is closed only in this callback.
                BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.WORKORDER , new BaseSource.HttpCallBack() {
                    @Override
                    public void onComplete(Object result) {
                        loadingDialog.closeDialog();
                        HouseGuarantDetailFinshActivity.this.result = (UploadImgResult) result;
                        // The listener receives the model's code, the typed text, the upload
                        // result and the chosen company, and the screen then finishes either way.
                        if (model.getPublicLister()!=null)
                            model.getPublicLister().publicListerFish(model.getCode(),et_input_content.getText().toString(),HouseGuarantDetailFinshActivity.this.result,businessinfo);
                        HouseGuarantDetailFinshActivity.this.finish();
                    }
                }));
            }else{
                showToast("请选择责任单位");
            }
        }else{
            showToast(model.getHint());
        }
    }

    /**
     * The context is cast to Activity, so it must be one. A null list opens nothing, and otherwise
     * the list is sent as the Serializable extra minData with a slide-up animation.
     */
    public static void IntentToChoseActivity(List<String> data, int code, String title_name, Context context) {
        if (data != null) {
            Intent intent = new Intent(context, WheelForCustomerEdit.class);
            intent.putExtra("minData", (Serializable) data);
            intent.putExtra("title_name", title_name);
            ((Activity) context).startActivityForResult(intent, code);
            ((Activity) context).overridePendingTransition(R.anim.timepicker_slide_up_in,
                    R.anim.timepicker_slide_up_out);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
