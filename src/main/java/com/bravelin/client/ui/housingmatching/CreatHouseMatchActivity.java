/*
 * Collects an order for a chosen house and posts it. Picking a building (request 1) puts the
 * address at the head of mQueryAddrListResult and loads that house's customers, and picking
 * pictures (request 2) refills picList. Both radio groups set businessType and orderType.
 * Submitting validates the form, uploads picList through UploadImgSource, and the upload callback
 * builds the order from the form fields and from index 0 of the address list. Network replies
 * return through handler, whose codes 1 and 2 match the first argument given to the dispatched
 * sources, and a successful submit opens HouseMatchListActivity and closes this screen.
 */
package com.bravelin.client.ui.housingmatching;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.picselect.PicSelectActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.source.GetCustomerListSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.work.GetCustomerListParamter;
import com.bravelin.client.model.work.GetCustomerListResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housingmatching.model.CreatHousePramter;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.report.ReplaceReportAdapter;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.bravelin.client.view.NoSlideListView;
import com.bravelin.client.view.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreatHouseMatchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private NoSlideListView lv_user;
    private EditText et_user_name;
    private EditText et_user_phone;
    private TextView tv_replace_addr;
    private RelativeLayout rl_selcet_ban;
    private EditText et_content;
    private GridView showPicList;
    private RadioGroup rg_pay;
    private RadioGroup rg_top_service;
    private TextView tv_signature_length;
    private View tv_submit_button;
    /**
     * Null until a building is picked, and commitFunction treats null as no address chosen. The
     * newest pick sits at index 0, and index 0 is the only entry read.
     */
    private List<QueryAddrByMobile> mQueryAddrListResult;//地址接口
    /**
     * Replaced wholesale by each customer-list reply. Row positions in lv_user index straight into
     * it.
     */
    private List<GetCustomerListResult.CustomerList> customerList;
    private QueryAddrByMobile currentQueryAddrByMobile;
    private ReplaceReportAdapter adapter;
    private TextView btn_right_1;
    private PicShowAdapter picAdapter;
    private ArrayList<SelectPicModel> picList;//图片列表
    /**
     * Placeholder tile (type 0, empty path) that opens the picker. showPicList keeps it as the
     * last item and leaves it out once nine pictures are chosen.
     */
    private SelectPicModel addPicModel;
    /**
     * Both start at "01" and change only in onCheckedChanged; submitContent sends whatever values
     * they hold at that moment.
     */
    private String businessType = "01";
    private String orderType = "01";
    /**
     * Created on the thread that constructs the activity, so replies are handled there. Code 1
     * comes from the EnjoyBaseSource in submitContent, and code 2 comes from the
     * GetCustomerListSource in initCustomerListData.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initCommitResult((BaseResultModel) msg.obj);
                    break;
                case 2:
                    initCustomerListResult((GetCustomerListResult) msg.obj);
                    break;
            }
        }
    };
    /**
     * Empty means no customer row is selected. It is sent as the order's userId even when name and
     * phone were typed by hand.
     */
    private String custId = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_creat_house_match);
        lv_user = findViewById(R.id.lv_user);
        et_user_name = findViewById(R.id.et_user_name);
        et_user_phone = findViewById(R.id.et_user_phone);
        tv_replace_addr = findViewById(R.id.tv_replace_addr);
        rl_selcet_ban = findViewById(R.id.rl_selcet_ban);
        et_content = findViewById(R.id.et_content);
        showPicList = findViewById(R.id.showPicList);
        rg_pay = findViewById(R.id.rg_pay);
        rg_pay.setOnCheckedChangeListener(this);
        rg_top_service = findViewById(R.id.rg_top_service);
        rg_top_service.setOnCheckedChangeListener(this);
        tv_signature_length = findViewById(R.id.tv_signature_length);
        tv_submit_button = findViewById(R.id.tv_submit_button);
        btn_right_1 = (TextView) findViewById(R.id.btn_right_1);
        btn_right_1.setText("我的订单");
        btn_right_1.setVisibility(View.VISIBLE);
        btn_right_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                intentListActivity();
            }
        });
        initPicView();
    }

    private void initPicView() {
        // The grid starts with only the placeholder, so the first picker launch receives a list
        // holding just that model, converted to strings.
        addPicModel = new SelectPicModel(0, "");
        picList = new ArrayList<>();
        picList.add(addPicModel);
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);
        showPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CreatHouseMatchActivity.this, PicSelectActivity.class);
                intent.putExtra("isBluetheme", true);
                if (picList != null) {
                    intent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
                }
                // Every tap, on a picture or on the placeholder, opens the picker with the current
                // list. Request code 2 sends the returned paths to onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("房屋配套订单创建");
        lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected row again deselects it (-1) and clears name, phone and
                // custId; any other row fills them from customerList at that position. Example:
                // tap row 2, then row 2 again, and the fields end up empty with custId "".
                if (adapter.getSelectIndex() == position) {
                    adapter.setSelectIndex(-1);
                    et_user_name.setText("");
                    et_user_phone.setText("");
                    custId = "";
                } else {
                    adapter.setSelectIndex(position);
                    et_user_name.setText(customerList.get(adapter.getSelectIndex()).getName());
                    et_user_phone.setText(customerList.get(adapter.getSelectIndex()).getMobile());
                    // Concatenating with "" turns the id into text whatever its declared type.
                    custId = customerList.get(adapter.getSelectIndex()).getCustId() + "";
                }
            }
        });
        rl_selcet_ban.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CreatHouseMatchActivity.this, SelectBuildingActivity.class);
                intent.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("gk025"));
                // Request code 1 makes onActivityResult treat the reply as a new address.
                startActivityForResult(intent, 1);
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                this.temp = charSequence;
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                // Only warns with a toast; nothing here trims the text. The counter below always
                // shows the length of editable after the change.
                if (this.temp.length() >= 500) {
                    CreatHouseMatchActivity.this.showToast("已超过500字");
                }
                CreatHouseMatchActivity.this.tv_signature_length.setText(editable.length() + "");
            }
        });
        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                commitFunction();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Address branch: request 1 with a returned intent. A null intent falls through to the
        // picture branch, which also needs non-null data, so nothing changes.
        if ((requestCode == 1) && (data != null)) {
            currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
            if (this.mQueryAddrListResult == null) {
                this.mQueryAddrListResult = new ArrayList<>();
                // On the first pick the list is created and the address's userId is blanked; later
                // picks skip that step.
                this.currentQueryAddrByMobile.setUserId("");
            } else {


                int index = 0;
                while (true) {
                    if (index >= this.mQueryAddrListResult.size()) {
                        break;
                    }
                    if (this.mQueryAddrListResult.get(index).getHouseName().equals(currentQueryAddrByMobile.getHouseName())) {

                        break;
                    }

                    index++;
                }
            }

            // Each pick is prepended. Example: pick A and then B, and the list is [B, A], so the
            // label and the project code and name sent at submit all come from B.
            mQueryAddrListResult.add(0, currentQueryAddrByMobile);
            tv_replace_addr.setText(mQueryAddrListResult.get(0).getHouseName());
            // A new house makes the chosen customer stale, so the fields, custId and the row
            // highlight are reset before that house's customers are requested.
            et_user_name.setText("");
            et_user_phone.setText("");
            custId = "";
            if (adapter != null) {
                adapter.setSelectIndex(-1);
            }
            this.initCustomerListData(currentQueryAddrByMobile.getHouseCode());
        } else {
            if ((requestCode == 2) && (data != null)) {
                // Old entries, the placeholder included, are dropped, and each returned path
                // becomes a type-1 model. showPicList then puts the placeholder back if there is
                // room.
                if (picList != null)
                    picList.removeAll(picList);
                List<String> list = data.getStringArrayListExtra("picList");
                for (String url : list) {
                    if (picList == null)
                        picList = new ArrayList<>();
                    picList.add(new SelectPicModel(1, url));
                }
                showPicList();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this listener. The two branches that swap button visibility also call
        // setChecked on an option, which can call back in through the option group. orderType is
        // set directly as well, because no callback fires if that button was already checked.
        switch (checkedId) {
            case 2131297628:
                orderType = "01";
                findViewById(R.id.rb_no).setVisibility(View.GONE);
                findViewById(R.id.rb_new).setVisibility(View.VISIBLE);
                findViewById(R.id.rb_six).setVisibility(View.VISIBLE);
                findViewById(R.id.rb_three).setVisibility(View.VISIBLE);
                ((RadioButton) findViewById(R.id.rb_new)).setChecked(true);
                businessType = "01";
                break;
            case R.id.rb_no:
                orderType = "04";
                break;
            case R.id.rb_new_details:
                orderType = "04";
                findViewById(R.id.rb_no).setVisibility(View.VISIBLE);
                findViewById(R.id.rb_new).setVisibility(View.GONE);
                findViewById(R.id.rb_six).setVisibility(View.GONE);
                findViewById(R.id.rb_three).setVisibility(View.GONE);
                ((RadioButton) findViewById(R.id.rb_no)).setChecked(true);
                businessType = "02";
                break;
            case R.id.rb_new:
                orderType = "01";
                break;
            case R.id.rb_six:
                orderType = "02";
                break;
            case R.id.rb_three:
                orderType = "03";
                break;
        }
    }

    private void cheackStatus() {
        ((RadioButton) findViewById(R.id.rb_new)).setChecked(false);
        ((RadioButton) findViewById(R.id.rb_six)).setChecked(false);
        ((RadioButton) findViewById(R.id.rb_three)).setChecked(false);
        ((RadioButton) findViewById(R.id.rb_no)).setChecked(false);
    }

    /*
    获取住户数据
     */
    private void initCustomerListData(String houseCode) {
        GetCustomerListParamter getCustomerListParamter = new GetCustomerListParamter();
        getCustomerListParamter.setHouseCode(houseCode);
        // The reply arrives as code 2 and is passed by handler to initCustomerListResult.
        BraveLinApplication.Instance().dispatch(new GetCustomerListSource(2, handler, getCustomerListParamter));
    }

    private void initCustomerListResult(GetCustomerListResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // An empty reply only warns: processing continues, so the list shown is still replaced
            // and old customers disappear.
            if (result.getResult() == null || result.getResult().size() == 0) {
                showToast("此房屋下未查询到客户");
            }
            if (customerList == null) {
                customerList = new ArrayList<>();
            }
            customerList.clear();
            // customerList now points at the reply's list, and the adapter receives it either at
            // creation or through setDataList.
            customerList = result.getResult();
            if (adapter == null) {
                adapter = new ReplaceReportAdapter(this, customerList);
                lv_user.setAdapter(adapter);
            } else {

                adapter.setDataList(customerList);
            }
        } else {
            // On failure customerList and the adapter are left untouched, so the previous
            // customers stay on screen.
            showToast(result.getDesc(), result.getCode());
        }
    }

    // 展示已选择的图片列表
    private void showPicList() {
        LogUtil.e("showPicList：" + picList.size());
        // The placeholder is removed and re-added so that it is always last and appears only below
        // nine pictures. Example: 8 pictures give 9 tiles with the add tile; 9 pictures give 9
        // tiles without it.
        picList.remove(addPicModel);
        if (picList != null && picList.size() < 9) {
            picList.add(addPicModel);
        }
        // A fresh adapter is built on every call, so the close listener has to be attached again
        // each time.
        picAdapter = new PicShowAdapter(this, picList);
        showPicList.setAdapter(picAdapter);

        picAdapter.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicModel selectPicModel = (SelectPicModel) v.getTag();
                if (selectPicModel != null) {
                    // Removing a picture reruns showPicList, which restores the placeholder once
                    // the count drops below nine.
                    picList.remove(selectPicModel);
                    showPicList();
                }
            }
        });
    }

    /**
     * 数据提交
     */
    private void commitFunction() {
        String name = et_user_name.getText().toString();
        String phone = et_user_phone.getText().toString();
        // Checks run in this order and only the first failure shows a toast. Example: with an
        // address, a name and phone "12345", the length check fires before the description is
        // looked at.
        if (this.mQueryAddrListResult == null) {
            this.showToast("请选择客户地址");
        } else if (TextUtils.isEmpty(name)) {
            this.showToast("请填写客户姓名");
        } else if (TextUtils.isEmpty(phone)) {
            this.showToast("请填写客户电话");
        } else if (phone.length() < 7) {
            this.showToast("客户电话填写有误");
        } else if (TextUtils.isEmpty(this.et_content.getText())) {
            this.showToast("请输入客户房屋配套需求");

        } else {
            // The dialog shown here is closed only in initCommitResult, once the order reply
            // arrives.
            this.loadingDialog.showDialog();
            // picList still holds the placeholder whenever fewer than nine pictures are chosen.
            // The callback moves on to submitContent whatever the upload returns.
            BraveLinApplication.Instance().dispatch(new UploadImgSource(this.picList, SystemConfig.WORKORDER, new BaseSource.HttpCallBack() {
                public void onComplete(Object obj) {
                    UploadImgResult result = (UploadImgResult) obj;
                    submitContent(result);
                }
            }));
        }
    }

    private void submitContent(UploadImgResult result) {
        CreatHousePramter createHousePramter = new CreatHousePramter();
        // The address sent is the house name shown in tv_replace_addr. Project code and name come
        // from index 0, which is the same latest pick.
        createHousePramter.setAddress(tv_replace_addr.getText().toString());
        createHousePramter.setBusinessType(businessType);
        createHousePramter.setOrderType(orderType);
        createHousePramter.setCustomerMobile(et_user_phone.getText().toString());
        createHousePramter.setCustomerName(et_user_name.getText().toString());
        createHousePramter.setDescription(et_content.getText().toString());
        createHousePramter.setProjectCode(mQueryAddrListResult.get(0).getProjectCode());
        createHousePramter.setProjectName(mQueryAddrListResult.get(0).getProjectName());
        createHousePramter.setUserId(custId);
        // A null upload result sends the order without an image URL.
        if (result != null)
            createHousePramter.setImageUrl(result.getUploadStr());
        // The reply arrives as code 1 and is passed by handler to initCommitResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, createHousePramter, BaseResultModel.class));
    }

    private void initCommitResult(BaseResultModel result) {
        // The dialog is closed before the code check, so it closes on failure as well. On failure
        // the form stays filled for another try.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("提交成功");
            intentListActivity();
            // Finishing after starting the list removes this form from the back stack, so going
            // back does not return to a submitted order.
            finish();
        } else {
            showToast(result.getDesc());
        }
    }

    private void intentListActivity() {
        startActivity(new Intent(this, HouseMatchListActivity.class));

    }
}
