/*
 * Lets the user pick a business type by walking a tree of work types that is fetched from the
 * server one level at a time. getData sends a parent code, plus the project and service codes read
 * from the launching intent, and myHandler routes the reply (message 1) to initResult, which fills
 * or refills a single list. Tapping a row that has children loads those children into the same
 * list. Tapping a leaf returns its name, code and unit to the caller with RESULT_OK. A search
 * button opens a separate search screen, and an EventBus string event can close this screen, so
 * the registration in initData must be matched by the unregister in onDestroy.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.adapter.SelectNewTypeAdapter;
import com.bravelin.client.ui.workorder.model.WorkTypeParamter;
import com.bravelin.client.ui.workorder.model.WorkTypeResult;
import com.bravelin.client.ui.workorder.model.WorkTypeResult.WorkTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectNewTypeActivity extends BaseActivity {

    private ListView lv_one;//一级
    private SelectNewTypeAdapter oneAdapter;//一级适配器
    /**
     * Backs the adapter. After the first load it is the list object from the first response, and
     * later loads replace its contents in place.
     */
    public List<WorkTypeModel> oneList;

    private String projectCode;//项目code
    private String serviceCode;//服务code
    private ImageView iv_search;//搜索


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.select_newtype_layout);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        /**初始化标题栏*/
        setTitle("业务类型");

        lv_one = (ListView) findViewById(R.id.lv_one);

        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setVisibility(View.VISIBLE);

        // Leaf rows (children flag false) end the screen and return the selection. Any other row
        // drills one level down, replacing the current rows.
        lv_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if(!oneList.get(position).getChildrenFlag() ){
                    WorkTypeModel model = oneList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("ConfigName", model.getWorkTypeName());
                    bundle.putString("ConfigCode", model.getWorkTypeCode());
                    bundle.putString("Unit", model.getUnit());
                    // The result reuses the launching intent, so any extras the caller passed,
                    // such as projectCode, come back alongside the selection.
                    setResult(RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                }else{
                    getData(oneList.get(position).getWorkTypeCode());
                }


            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent=new Intent(SelectNewTypeActivity.this,BusinessTypeSearchActivity.class);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("serviceCode", serviceCode);
                startActivity(intent);

            }
        });


    }

    @Override
    public void initData() {
        projectCode = getIntent().getStringExtra("projectCode");
        serviceCode = getIntent().getStringExtra("serviceCode");

        // "root" requests the top level. The codes must be read first because getData copies them
        // into every request.
        getData("root");

        // Registration is needed for handleEvent to receive the close event. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    protected void getData(String parentCode) {
        loadingDialog.showDialog();

        WorkTypeParamter paramter = new WorkTypeParamter();
        /**网络访问*/
        if(!StringUtils.isEmpty(parentCode)){
            paramter.setParentCode(parentCode);
        }

        paramter.setProjectCode(projectCode);
        paramter.setServiceCode(serviceCode);

        // Request id 1 is the value myHandler switches on to route the reply to initResult, which
        // also closes the loading dialog opened above.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,myHandler, paramter, WorkTypeResult.class));
    }

    protected void initResult(WorkTypeResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {

            /**更新一级*/
            if (oneAdapter == null) {
                oneList = new ArrayList<WorkTypeModel>();
                oneList = result.getResult();
                oneAdapter = new SelectNewTypeAdapter(this, oneList);
                lv_one.setAdapter(oneAdapter);

            } else {
                oneList.clear();
                oneList.addAll(result.getResult());
                oneAdapter.notifyDataSetChanged();
            }


        } else {
            // On failure the current rows stay on screen and only a toast is shown.
            showToast(result.getDesc(), result.getCode());
        }
    }

    private Handler myHandler  = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initResult((WorkTypeResult) msg.obj);
                    break;
            }

        };
    };
    public void onSearchClick(View view) {
    }

    /**
     * EventBus
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String msg){
        // Only this exact string closes the screen. Any other String event is ignored.
        if(msg.equals("finishSelectNewType")){
            finish();
        }
    }

}
