/*
 * Lets the user pick a warranty type and sub-type for a house warranty record and saves the
 * choice. actionStart opens it for a result with request code 100, passing the record as
 * "houseWarranty". initData uses the record's house and project codes to dispatch request 1 for
 * the type list. initDetaResult caches that reply, regroups it with markData and installs a
 * selection listener that fills guaranteeeChooseInfo and subTypeInfo. The confirm button sends
 * that pair through doDeal as request 2, and initResult then posts a refresh event and returns the
 * chosen name and ids with result code 1000.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.GuaranteeChooseTypeAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.FixGuaranteeTypeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeChooseTypeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeChooseTypeResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuaranteeChooseTypeActivity extends BaseActivity {

    /**
     * Read in initData and used there, in initDetaResult and in doDeal without a null check, so
     * the launching intent must carry it.
     */
    private HouseGuarantDetailResult.HouseWarrantyBean houseWarranty;
    /**
     * Holds the last successful type-list reply. It is set before the selection listener is
     * installed, so the confirm path can always rebuild the list from it after a failed save.
     */
    private GuaranteeChooseTypeResult mData;

    private RecyclerView rv_type_list;
    private TextView btn_right_1;

    private GuaranteeChooseTypeAdapter guaranteeChooseTypeAdapter;

    /**
     * The group and the item picked in the list. Both stay null until the first selection, and the
     * confirm button does nothing while either is null.
     */
    private GuaranteeChooseTypeResult.GuaranteeeChooseInfo guaranteeeChooseInfo;
    private GuaranteeChooseTypeResult.SubTypeInfo subTypeInfo;

    /**
     * Filled by doDeal and returned by initResult on success; a subWarrantyTypeId of -1 means the
     * choice has no sub-type.
     */
    private String typeName = "";

    private int warrantyTypeId = -1;

    private int subWarrantyTypeId = -1;

    /**
     * A what of 1 carries the type-list reply and a what of 2 the save reply, matching the ids
     * given to EnjoyBaseSource in initData and doDeal.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDetaResult((GuaranteeChooseTypeResult) msg.obj);
                    break;
                case 2:
                    initResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    public static void actionStart(Activity context, HouseGuarantDetailResult.HouseWarrantyBean houseWarranty) {
        Intent intent = new Intent(context, GuaranteeChooseTypeActivity.class);
        intent.putExtra("houseWarranty", houseWarranty);
        // Request code 100; initResult reports success with result code 1000.
        context.startActivityForResult(intent, 100);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guarantee_choose_type_activity);
        rv_type_list = (RecyclerView) findViewById(R.id.rv_type_list);
        btn_right_1 = (TextView) findViewById(R.id.btn_right_1);

        guaranteeChooseTypeAdapter = new GuaranteeChooseTypeAdapter(R.layout.item_guarantee_choose_type);
        rv_type_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_type_list.setAdapter(guaranteeChooseTypeAdapter);

        btn_right_1.setVisibility(View.VISIBLE);
        btn_right_1.setText("确认");
        btn_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guaranteeeChooseInfo == null || subTypeInfo == null) {
                    return;
                }
                doDeal(guaranteeeChooseInfo, subTypeInfo);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("选择保修类型");
        houseWarranty = getIntent().getParcelableExtra("houseWarranty");
        GuaranteeChooseTypeParamter guaranteeChooseTypeParamter = new GuaranteeChooseTypeParamter();
        guaranteeChooseTypeParamter.setChannel("02");
        guaranteeChooseTypeParamter.setHouseCode(houseWarranty.getHouseCode());
        guaranteeChooseTypeParamter.setProjectCode(houseWarranty.getProjectCode());
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, guaranteeChooseTypeParamter, GuaranteeChooseTypeResult.class));
    }

    private void initDetaResult(GuaranteeChooseTypeResult moedl) {
        if (moedl.getCode() == HttpCodes.SUCCESS) {
            this.mData = moedl;
            // The record's current type id is preselected before the list is set. Each later pick
            // moves the selection to the chosen item's id.
            guaranteeChooseTypeAdapter.setSelectId(houseWarranty.getWarrantyTypeId());
            guaranteeChooseTypeAdapter.setNewData(markData(moedl));
            guaranteeChooseTypeAdapter.setChosseLister(new GuaranteeChooseTypeAdapter.GuaranteeChosseLister() {
                @Override
                public void guaranteeChosseLister(GuaranteeChooseTypeResult.GuaranteeeChooseInfo item, GuaranteeChooseTypeResult.SubTypeInfo chooseItem) {
                    guaranteeeChooseInfo = item;
                    subTypeInfo = chooseItem;
                    guaranteeChooseTypeAdapter.setSelectId(chooseItem.getWarrantyTypeId());
                }
            });
        } else {
            showToast(moedl.getDesc());
        }
    }

    /**
     * Regroups the flat type list. Entries with at least one sub-type are kept as groups, and
     * entries with none become SubTypeInfo items under one unnamed group placed first. For
     * example, A with sub-types [a1, a2], B with none and C with a null sub-type list give
     * [unnamed{B, C}, A]. The unnamed group is added even when it is empty, and a null result
     * returns null.
     */
    private List<GuaranteeChooseTypeResult.GuaranteeeChooseInfo> markData(GuaranteeChooseTypeResult m) {
        if (m.getResult() == null) {
            return null;
        }
        List<GuaranteeChooseTypeResult.GuaranteeeChooseInfo> oldList = new ArrayList<>();
        GuaranteeChooseTypeResult.GuaranteeeChooseInfo guaranteeeChooseInfo = new GuaranteeChooseTypeResult.GuaranteeeChooseInfo();
        List<GuaranteeChooseTypeResult.SubTypeInfo> subTypeInfos = new ArrayList<>();

        for (int i = 0; i < m.getResult().size(); i++) {
            GuaranteeChooseTypeResult.SubTypeInfo s = new GuaranteeChooseTypeResult.SubTypeInfo();
            if (m.getResult().get(i).getSubType() != null && m.getResult().get(i).getSubType().size() >= 1) {
                oldList.add(m.getResult().get(i));
            } else {
                s.setWarrantyTypeId(m.getResult().get(i).getWarrantyTypeId());
                s.setWarrantyTypeName(m.getResult().get(i).getWarrantyTypeName());
                subTypeInfos.add(s);
            }
        }
        guaranteeeChooseInfo.setSubType(subTypeInfos);
        oldList.add(0, guaranteeeChooseInfo);
        return oldList;
    }

    private void doDeal(GuaranteeChooseTypeResult.GuaranteeeChooseInfo guaranteeeChooseInfo, GuaranteeChooseTypeResult.SubTypeInfo subTypeInfo) {
        FixGuaranteeTypeParamter sendModel = new FixGuaranteeTypeParamter();
        sendModel.setHouseWarrantyId(houseWarranty.getHouseWarrantyId() + "");

        // An empty group name marks the unnamed group from markData, so the picked item is saved
        // as a top-level type with no sub-type. Otherwise the group is the type and the item is
        // its sub-type.
        if (TextUtils.isEmpty(guaranteeeChooseInfo.getWarrantyTypeName())) {
            sendModel.setWarrantyTypeId(subTypeInfo.getWarrantyTypeId() + "");
            sendModel.setWarrantyTypeName(subTypeInfo.getWarrantyTypeName());
            typeName = subTypeInfo.getWarrantyTypeName();
            warrantyTypeId = subTypeInfo.getWarrantyTypeId();
            subWarrantyTypeId = -1;
        } else {
            sendModel.setWarrantyTypeId(guaranteeeChooseInfo.getWarrantyTypeId() + "");
            sendModel.setWarrantyTypeName(guaranteeeChooseInfo.getWarrantyTypeName());
            sendModel.setSubWarrantyTypeId(subTypeInfo.getWarrantyTypeId() + "");
            sendModel.setSubWarrantyTypeName(subTypeInfo.getWarrantyTypeName());
            // Group "A" and item "a1" give "A-a1".
            typeName = guaranteeeChooseInfo.getWarrantyTypeName() + "-" + subTypeInfo.getWarrantyTypeName();
            warrantyTypeId = guaranteeeChooseInfo.getWarrantyTypeId();
            subWarrantyTypeId = subTypeInfo.getWarrantyTypeId();
        }

        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, sendModel, BaseResultModel.class));
    }

    /**
     * On success, asks the detail screen to refresh and returns typeName, warrantyTypeId and
     * subWarrantyTypeId to the caller in a Bundle under "bundle". On failure, shows the reply's
     * description and resets the list from the cached mData through markData, keeping the screen
     * open.
     */
    private void initResult(BaseResultModel model) {
        if (model.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDetailActivityOnRefresh"));
            Bundle bundle = new Bundle();
            bundle.putString("typeName", typeName);
            bundle.putInt("warrantyTypeId", warrantyTypeId);
            bundle.putInt("subWarrantyTypeId", subWarrantyTypeId);
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(1000, intent);
            finish();
        } else {
            showToast(model.getDesc());
            guaranteeChooseTypeAdapter.setNewData(markData(mData));
        }
    }
}
