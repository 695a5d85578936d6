/*
 * Shows one customer's link to a house, and either creates a new link or lets the user edit or
 * remove an existing one, depending on the type extra read in initData. In add mode it first loads
 * the user's signed projects and keeps those whose skills match one of three codes. It then passes
 * them to the house picker. The role and house pickers report back through onActivityResult with
 * request codes 1 and 2. Submit and delete both dispatch a CustomerHouseSource whose reply reaches
 * the shared handler as message 1. A success flags the customer detail for refresh and closes the
 * screen.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.selletor.view.lib.view.dialog.SweetAlertDialog.OnSweetClickListener;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customer.CustomerDetailModel.CustomerHouseModel;
import com.bravelin.client.model.customer.CustomerHouseParamter;
import com.bravelin.client.model.customer.CustomerHouseResult;
import com.bravelin.client.model.customer.CustomerHouseSource;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.source.SignAreaAndSkillQuerySource;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryParamter;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.user.UserSkillsInfo.SkillsInfo;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.model.work.SignAreaQueryResult.SignAreaQuery;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.util.StringUtil;

import java.util.ArrayList;

public class CustomerHouseActivity extends BaseActivity {

    private TextView tv_role, tv_house;

    private String customerId, name, sex, mobile, customerCode, roleType, roleName;
    private CustomerHouseModel houseModel;

    // 0:新增客房关系 1:查看已有客房关系（可删除）
    private int type;

    private ArrayList<SignAreaQuery> mSignAreaList;
    private QueryAddrByMobile currentQueryAddrByMobile;

    private ArrayList<CustomerHouseModel> customerHouse;

    /**
     * Receives the replies to every dispatched request. The what values match the first argument
     * given to each source: 0 for the signed-project query and 1 for each CustomerHouseSource, so
     * delete and submit share one result path.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 获取签约小区
                case 0:
                    initSignAreaResult((GetSignAreaAndSkillQueryResult) msg.obj);
                    break;
                // 删除或提交结果
                case 1:
                    initDeleteResult((CustomerHouseResult) msg.obj);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_customer_house);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("客房关系");
        tv_role = (TextView) findViewById(R.id.tv_role);
        tv_house = (TextView) findViewById(R.id.tv_house);

    }

    @Override
    public void initData() {
        // type falls back to 0 (add mode) when the extra is absent. houseModel is read only in
        // mode 1, and customerHouse only when a newly picked house is checked.
        type = getIntent().getIntExtra("type", 0);
        customerId = getIntent().getStringExtra("customerId");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        mobile = getIntent().getStringExtra("mobile");
        customerCode = getIntent().getStringExtra("customerCode");
        houseModel = (CustomerHouseModel) getIntent().getSerializableExtra("houseModel");
        customerHouse = (ArrayList<CustomerHouseModel>) getIntent().getSerializableExtra("customerHouse");

        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_sex)).setText("f".equals(sex) ? "女" : "男");
        ((TextView) findViewById(R.id.tv_phone_number)).setText(mobile);

        // In mode 1 the house is shown read-only: its drawables are removed and onHouseClick
        // returns early. The role can still be changed and resubmitted, and the header action
        // becomes delete.
        if (type == 1) {
            ((TextView) findViewById(R.id.tv_house)).setText(houseModel.getHouseName());
            ((TextView) findViewById(R.id.tv_role)).setText(CustomerUtil.getHouseRelationTypeName(houseModel.getRelationType()));
            TextView tv_add = (TextView) findViewById(R.id.tv_add);
            tv_add.setText("删除");
            tv_add.setVisibility(View.VISIBLE);
            tv_add.setTextColor(getResources().getColor(R.color.update));
            tv_house.setTextColor(getResources().getColor(R.color.common_black));
            tv_house.setCompoundDrawables(null, null, null, null);
            // Seeding roleType from the stored link means a submit without a new role pick resends
            // the current one.
            roleType = houseModel.getRelationType();
        } else {
            // Add mode needs the signed project list before the house picker can be opened with
            // it.
            initSignAreas();
        }
    }

    /**
     * 获取签约小区
     */
    private void initSignAreas() {
        loadingDialog.showDialog();
        GetSignAreaAndSkillQueryParamter paramter = new GetSignAreaAndSkillQueryParamter();
        // The numeric user id is turned into text by appending an empty string, e.g. 42 becomes
        // "42".
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        BraveLinApplication.Instance().dispatch(new SignAreaAndSkillQuerySource(0, handler, paramter));
    }

    private void initSignAreaResult(GetSignAreaAndSkillQueryResult result) {
        loadingDialog.closeDialog();
        // On failure the list is not rebuilt and keeps its previous value, which is null on the
        // first load.
        if (result.getCode() == HttpCodes.SUCCESS) {

            mSignAreaList = new ArrayList<SignAreaQueryResult.SignAreaQuery>();

            // Each project is added at most once, if any of its skills matches one of the three
            // codes. The first code is passed through fixCommonFunctionCode, while the other two
            // are compared exactly as written.
            for (UserSkillsInfo element : result.getResult()) {
                boolean checkSkill = false;
                for (SkillsInfo skillInfo : element.getSkills()) {
                    if (BraveLinApplication.fixCommonFunctionCode("ST010102").equals(skillInfo.getSkillCode()) || "ST020101".equals(skillInfo.getSkillCode()) || "ST040101".equals(skillInfo.getSkillCode())) {
                        checkSkill = true;
                    }
                }
                if (checkSkill) {
                    SignAreaQuery signAreaQuery = new SignAreaQuery();
                    // Project code and name go into the region fields so that the list can be
                    // handed to SelectBuildingActivity as SignAreaQuery items under SIGN_AREA.
                    signAreaQuery.setRegionCode(element.getProjectCode());
                    signAreaQuery.setRegionName(element.getProjectName());
                    mSignAreaList.add(signAreaQuery);
                }
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 删除
     */
    public void onRightClick(View v) {
        // Asks for confirmation first. Only the confirm button sends the delete, and both buttons
        // dismiss the dialog.
        SweetAlertDialog dialog = new SweetAlertDialog(CustomerHouseActivity.this);
        dialog.setContentText("确定要删除吗？");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setBlueTheme(true);
        dialog.setCancelClickListener(new OnSweetClickListener() { // 取消

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }

        });
        dialog.setConfirmClickListener(new OnSweetClickListener() { // 确定

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                deleteCustomerHouse();
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteCustomerHouse() {
        loadingDialog.showDialog();
        CustomerHouseParamter paramter = new CustomerHouseParamter();
        paramter.setCustHouseId(houseModel.getCustHouseId());
        paramter.setCustId(houseModel.getCustId());
        paramter.setHouseCode(houseModel.getHouseCode());
        // The delete goes through the same source as submit, with status 00 and the link id,
        // customer id and house code taken from houseModel.
        paramter.setStatus("00");

        BraveLinApplication.Instance().dispatch(new CustomerHouseSource(1, handler, paramter));
    }

    private void initDeleteResult(CustomerHouseResult result) {
        loadingDialog.closeDialog();
        // Shared by delete and submit. On success the refresh flag is stored before finish()
        // closes the screen. On failure the screen stays open and shows the server's description
        // and code.
        if (result.getCode() == HttpCodes.SUCCESS) {
            writeRefresh();
            showToast("操作成功");
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * 刷新数据
     */
    private void writeRefresh() {
        // Uses a per-user preferences file named from the current user id, e.g. user 42 gives
        // USER_INFO_42. commit() writes synchronously, so the flag is saved before the caller
        // finishes the activity.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("CustomerDetailUpdate", true).commit();
    }

    /**
     * 选择房屋
     */
    public void onHouseClick(View v) {
        // The house is fixed in mode 1, so no picker opens.
        if (type == 1) {
            return;
        }
        Intent intent = new Intent(this, SelectBuildingActivity.class);
        // Passes whatever initSignAreaResult built, which may be an empty list if no project
        // matched.
        intent.putExtra("SIGN_AREA", mSignAreaList);
        startActivityForResult(intent, 2);
    }

    /**
     * 选择身份
     */
    public void onRoleClick(View v) {
        // Request code 1 is matched in onActivityResult to read roleType and roleName.
        Intent intent = new Intent(this, SelectRoleActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 提交
     */
    public void onSubmitClick(View v) {
        // Both checks apply only to add mode. Mode 1 relies on houseModel's ids and on the
        // roleType seeded in initData or picked since.
        if (type == 0 && currentQueryAddrByMobile == null) {
            showToast("请选择关联房屋");
            return;
        }
        if (type == 0 && StringUtil.isEmpty(roleType)) {
            showToast("请选择客户身份");
            return;
        }
        loadingDialog.showDialog();
        CustomerHouseParamter paramter = new CustomerHouseParamter();
        // Only mode 1 sets custHouseId. The customer id, customer code and role are sent in both
        // modes.
        if (this.type == 0) {
            paramter.setHouseCode(currentQueryAddrByMobile.getHouseCode());
            paramter.setHouseId(currentQueryAddrByMobile.getHouseId());
        }
        if (this.type == 1) {
            paramter.setCustHouseId(houseModel.getCustHouseId());
            paramter.setHouseCode(houseModel.getHouseCode());
            paramter.setHouseId(houseModel.getHouseId());
        }
        paramter.setCustId(customerId);
        paramter.setCustCode(customerCode);
        paramter.setRelationType(roleType);
        BraveLinApplication.Instance().dispatch(new CustomerHouseSource(1, handler, paramter));
    }

    // 判断是否添加客房关系
    private void checkSelectHouse() {
        // Rejects a house the customer already has. For example, if the list holds codes A and B
        // and B is picked, the toast shows, the house text and selection are cleared, and submit
        // then stops at the missing-house check.
        if (customerHouse != null && customerHouse.size() >= 1) {
            for (CustomerHouseModel customerHouseModel : customerHouse) {
                if (currentQueryAddrByMobile.getHouseCode().equals(customerHouseModel.getHouseCode())) {
                    showToast("该房屋已经添加，请选择其他房屋");
                    tv_house.setText("");
                    currentQueryAddrByMobile = null;
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data leaves the earlier selection unchanged, and resultCode is not checked.
        if (requestCode == 1 && data != null) {
            roleType = data.getStringExtra("roleType");
            roleName = data.getStringExtra("roleName");
            tv_role.setText(roleName);
        }
        if (requestCode == 2 && data != null) {
            // The pick is displayed first and then checked against the existing links, which may
            // clear it again.
            currentQueryAddrByMobile = (QueryAddrByMobile) data.getSerializableExtra("newQueryAddrByMobile");
            tv_house.setText(currentQueryAddrByMobile.getHouseName());
            // 添加判断客房关系
            checkSelectHouse();
        }
    }
}
