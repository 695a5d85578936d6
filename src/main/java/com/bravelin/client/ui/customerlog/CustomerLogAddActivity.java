/*
 * Screen for writing a customer log entry for a house. The house comes either from the launching
 * intent or from the building picker (request 1); either way the customers of that house are
 * fetched through a source that posts what 0 back to the handler, and tapping a row fills in the
 * name and mobile. The picture grid opens the picker (request 2) and is rebuilt by showPicList.
 * Submitting first uploads the images, then in the upload callback builds the log request, whose
 * reply arrives as what 1 and closes the screen with result 10000 on success.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.customerlog.CustomerLogAddParamter;
import com.bravelin.client.model.customerlog.CustomerLogAddResult;
import com.bravelin.client.model.customerlog.CustomerLogAddSource;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.source.GetCustomerListSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.work.GetCustomerListParamter;
import com.bravelin.client.model.work.GetCustomerListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.report.ReplaceReportAdapter;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:客户日志（添加日志）
 */
public class CustomerLogAddActivity extends BaseActivity {

    private RelativeLayout rl_gridview;
    private TextView tv_address;
    private ListView lv_customers;
    private EditText et_mobile;
    private LinearLayout ly_address;
    private Button btn_submit_time;
    private EditText et_content;
    private EditText et_name;
    /**
     * The selected images, plus the addPicModel placeholder as the last cell while there are fewer
     * than 9 images.
     */
    private ArrayList<SelectPicModel> picList;
    private GridView showPicList;
    private PicShowAdapter picAdapter;
    /**
     * Add tile (type 0, empty path); showPicList removes and re-adds this same instance so that it
     * always stays last.
     */
    private SelectPicModel addPicModel;
    /**
     * Code and id of the picked customer; they are reset to null and 0 when the selection is
     * cleared or the address changes, and are sent as they are on submit.
     */
    private String coustomerCode;
    protected int coustomerId;
    private ReplaceReportAdapter adapter;

    private QueryAddrByMobile currentQueryAddrByMobile;
    private String content;//内容
    private String houseCode;
    private String houseName;
    private String projectCode;
    private String projectName;
    /**
     * Comes from the customer list response and backs the adapter, so its indexes line up with the
     * list rows; it may be null when the server returned none.
     */
    private List<GetCustomerListResult.CustomerList> customerList;
    private String currentUploadPath;

    /**
     * Replies from dispatched sources come back here; the what values match the ids passed when
     * each source was created.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:   //客户
                    initCustomerListResult((GetCustomerListResult) msg.obj);
                    break;
                case 1:   //添加客户
                    initCustomerAddResult((CustomerLogAddResult) (msg.obj));
                    break;

            }
        }
    };
    @Override
    public void initView() {
        setContentView(R.layout.activity_customerlog_add);

        setTitle("客户日志");
        rl_gridview = (RelativeLayout) findViewById(R.id.rl_gridview);
        tv_address = (TextView) findViewById(R.id.tv_address);
        btn_submit_time = (Button) findViewById(R.id.btn_submit_time);
        et_content = (EditText) findViewById(R.id.et_content);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips spaces as they are typed, so "Li Ming" becomes "LiMing". setText fires
                // this watcher again, but the new text has no spaces, so the second pass does
                // nothing. The cursor goes back to start, the index where the edit began.
                if (s.toString().contains(" ")) {
                    String[] words = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < words.length; i++) {
                        withoutSpaces += words[i];
                    }
                    et_name.setText(withoutSpaces);
                    et_name.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_customers = (ListView) findViewById(R.id.lv_customers);
        ly_address = (LinearLayout) findViewById(R.id.ly_address);
        lv_customers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the selected row again clears the selection and the name, mobile, code
                // and id it filled in.
                if (adapter.getSelectIndex() == position) {        // 再次点击取消选中
                    adapter.setSelectIndex(-1);
                    et_name.setText("");
                    et_mobile.setText("");
                    coustomerCode = null;
                    coustomerId = 0;
                } else {
                    // Copies the tapped customer's name, mobile, code and id from customerList,
                    // using the index just stored in the adapter.
                    adapter.setSelectIndex(position);
                    et_name.setText(customerList.get(adapter.getSelectIndex()).getName());
                    et_mobile.setText(customerList.get(adapter.getSelectIndex()).getMobile());
                    coustomerCode = customerList.get(adapter.getSelectIndex()).getCustCode();
                    coustomerId = customerList.get(adapter.getSelectIndex()).getCustId();
                }
            }
        });

        //显示图片列表
        showPicList = (GridView) findViewById(R.id.showPicList);
        // Type 0 with an empty path marks the add tile; real images are wrapped as type 1 in
        // onActivityResult.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerLogAddActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                // Passes the current paths so the picker opens with them already checked; its
                // result then replaces picList as a whole.
                if (picList != null) {
                    //设置已经选中的文件
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                // Request code 2 sends the chosen paths back to onActivityResult.
                startActivityForResult(intent, 2);
            }
        });

    }

    @Override
    public void initData() {
        houseCode = getIntent().getStringExtra("houseCode");
        houseName = getIntent().getStringExtra("houseName");
        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");

        // Only when all four extras are present is the address locked (click disabled, selector
        // icon removed) and the customers loaded at once; otherwise the user has to pick an
        // address through onAddressSelectClick.
        if (houseCode != null && houseName != null && projectCode != null && projectName != null) {
            ly_address.setClickable(false);
            tv_address.setCompoundDrawables(null, null, null, null);
            tv_address.setText(houseName);
            initCustomerListData(houseCode);
        }

    }

    /**
     * 获取房屋下的客户列表
     */
    private void initCustomerListData(String houseCode) {

        GetCustomerListParamter paramter = new GetCustomerListParamter();
        paramter.setHouseCode(houseCode);
        // Id 0 sends the reply to the handler's customer-list case.
        BraveLinApplication.Instance().dispatch(new GetCustomerListSource(0, handler, paramter));
    }

    /**
     * 展示客户列表数据
     *
     * @param result
     */
    private void initCustomerListResult(GetCustomerListResult result) {
        // On success an empty list only shows a toast; the list, the picture grid, the submit
        // button and the content box are still shown, so the user can type a customer in by hand.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null || result.getResult().size() == 0) {
                showToast("此房屋下未查询到客户");
            }
            customerList = result.getResult();
            adapter = new ReplaceReportAdapter(CustomerLogAddActivity.this, customerList);
            lv_customers.setAdapter(adapter);
            rl_gridview.setVisibility(View.VISIBLE);
            btn_submit_time.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.VISIBLE);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 显示图片列表
     */
    private void showPicList() {
        // Rebuilds the grid. The add tile is removed and then added back only when fewer than 9
        // images remain: with 8 images there are 9 cells, the last one being the add tile, and
        // with 9 images no add tile is shown.
        LogUtil.e("showPicList：" + picList.size());
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A new adapter is created on every rebuild, so the close listener must be set again each
        // time.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close button's tag holds its image model; removing it and calling
                // showPicList again refreshes the grid and brings back the add tile if the count
                // drops below 9.
                SelectPicModel data = (SelectPicModel) v.getTag();
                if (data != null) {
                    picList.remove(data);
                    showPicList();
                }

            }
        });
    }


    public void onAddressSelectClick(View v) {
        Intent intent = new Intent(CustomerLogAddActivity.this, SelectBuildingActivity.class);
        // Request code 1 sends the chosen building back to onActivityResult.
        intent.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("gk010"));
        startActivityForResult(intent, 1);
    }

    public void onSubmitClick(View v) {

        // Name and mobile must not be empty and the content must have at least 5 characters;
        // otherwise a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(et_name.getText().toString()) || et_name.getText().toString().equals("")) {
            showToast("请选择或正确添加用户姓名");
            return;
        }

        if (TextUtils.isEmpty(et_mobile.getText().toString()) || et_mobile.getText().toString().equals("")) {
            showToast("请选择或正确添加用户电话");
            return;
        }
        if (et_content.getText().toString().length() < 5) {
            showToast("日志详情不能少于5字");
            return;
        }
        // The loading dialog stays open through both the upload and the save;
        // initCustomerAddResult closes it.
        loadingDialog.showDialog();
        content = et_content.getText().toString();
        //上传图片
        BraveLinApplication.Instance().dispatch(new UploadImgSource(picList, SystemConfig.USER, new BaseSource.HttpCallBack() {
            @Override
            public void onComplete(Object result) {
                UploadImgResult imgResult = (UploadImgResult) result;
                submitContent(imgResult);
            }
        }));

    }

    private void submitContent(UploadImgResult imgResult) {


        CustomerLogAddParamter paramter = new CustomerLogAddParamter();
        // coustomerCode can be null and coustomerId 0 when the customer was typed in rather than
        // picked from the list.
        paramter.setCustCode(coustomerCode);
        paramter.setCustId(coustomerId);
        paramter.setCustMobile(et_mobile.getText().toString());
        paramter.setCustName(et_name.getText().toString());
        paramter.setHouseCode(houseCode);
        paramter.setProjectCode(projectCode);
        paramter.setProjectName(projectName);
        paramter.setHouseName(houseName);
        // With no upload result the image URL is left unset.
        if (imgResult != null)
            paramter.setImgUrl(imgResult.getUploadStr());
        paramter.setContent(content);

        // Id 1 sends the reply to initCustomerAddResult through the handler.
        BraveLinApplication.Instance().dispatch(new CustomerLogAddSource(1, handler, paramter));
    }

    /**
     * 提交数据结果
     *
     * @param result
     */

    protected void initCustomerAddResult(CustomerLogAddResult result) {

        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("保存成功");
            // Result code 10000 tells the calling screen that a log entry was saved.
            setResult(10000);
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new address was picked: the customer selection belonged to the old house, so it is
        // cleared before the customers of the new house are loaded.
        if (requestCode == 1) {
            if (data != null) {

                currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
                projectCode = currentQueryAddrByMobile.getProjectCode();
                projectName = currentQueryAddrByMobile.getProjectName();
                houseCode = currentQueryAddrByMobile.getHouseCode();
                houseName = currentQueryAddrByMobile.getHouseName();
                coustomerCode = null;
                coustomerId = 0;
                tv_address.setText(currentQueryAddrByMobile.getHouseName());
                initCustomerListData(currentQueryAddrByMobile.getHouseCode());
            }

        }
        // The picker's paths replace the whole picture list, each wrapped as type 1, and then
        // showPicList adds the add tile back if there is room.
        if (requestCode == 2) {
            if (data != null) {
                // 添加图片
                if (picList != null) {
                    picList.removeAll(picList);
                }
                List<String> pathList = data.getStringArrayListExtra("picList");
                for (int i = 0; i < pathList.size(); i++) {
                    picList.add(new SelectPicModel(1, pathList.get(i)));
                }
                showPicList();
            }
        }
    }
}
