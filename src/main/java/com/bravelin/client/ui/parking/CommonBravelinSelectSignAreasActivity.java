/*
 * Lets the user pick a project: it posts a request for the projects tied to a function code and
 * fills the list with the returned entries. A tap stores the chosen region code and name in the
 * MANAGER_PARK_AREA_INFO preferences, opens the parking home screen with the same values as
 * extras, and closes this screen. The list view must be found in initView before the success
 * callback sets an adapter on it.
 */
package com.bravelin.client.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;

/**
 * 选择项目
 */
public class CommonBravelinSelectSignAreasActivity extends BaseActivity implements AdapterView.OnItemClickListener  {
   
    private ListView lv_park_list;
    private ParkListAdapter mAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_park_list);
        lv_park_list = (ListView) findViewById(R.id.lv_park_list);
        lv_park_list.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        setTitle("选择项目");
        getProjects();
    }

    private void getProjects() {
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"),
                new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk009")),
                true, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
                    @Override
                    public void onSucceed(SignAreaQueryResult result) {
                        // A null result leaves the list with no adapter and no rows.
                        if(result.getResult() == null){
                            return;
                        }
                        mAdapter = new ParkListAdapter(CommonBravelinSelectSignAreasActivity.this, result.getResult(), R.layout.listview_item_park_name);
                        lv_park_list.setAdapter(mAdapter);
                    }

                    // Failures are not handled here, so the list stays empty.
                    @Override
                    public void onFailed(SignAreaQueryResult result) {

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count toward position, so they are subtracted; with one header, a tap at
        // position 3 maps to entry 2, and a tap on the header gives -1 and is ignored.
        int pos = position - lv_park_list.getHeaderViewsCount();
        if (pos < 0) {
            return;
        }
        // Marks the tapped row so it shows its icon until this screen closes.
        mAdapter.setCurrentPosition(pos);
        SharedPreferences sp =getSharedPreferences("MANAGER_PARK_AREA_INFO", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sp.edit();
        editor.putString("projectCode",mAdapter.getItem(pos).getRegionCode());
        editor.putString("projectName",mAdapter.getItem(pos).getRegionName());
        Intent intent = new Intent(CommonBravelinSelectSignAreasActivity.this, ParkingHomeActivity.class);
        intent.putExtra("projectName",mAdapter.getItem(pos).getRegionName());
        intent.putExtra("projectCode",mAdapter.getItem(pos).getRegionCode());
        // commit writes synchronously, so the stored project is saved before the next screen is
        // started.
        editor.commit();
        startActivity(intent);
        // Finishing removes this picker from the back stack, so going back from the home screen
        // does not return here.
        CommonBravelinSelectSignAreasActivity.this.finish();
    }
    
}
