/*
 * Shows a list of project areas handed in by the caller under the ProjectAreaList extra. A tap
 * stores the chosen region code and name in the MANAGER_PARK_AREA_INFO preferences, then opens the
 * parking search screen and closes this one. Nothing is fetched here, and the chosen values are
 * passed on only through the preferences, not as intent extras.
 */
package com.bravelin.client.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;

import java.util.ArrayList;

public class ParkingAreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener  {
	
	private ListView lv_park_list;
	private ParkListAdapter mAdapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, because initView here only looks up views and
		// does not set the layout itself.
		setContentView(R.layout.activity_park_list);
        super.onCreate(savedInstanceState);
    }

	@Override
	public void initView() {
		lv_park_list = (ListView) findViewById(R.id.lv_park_list);
		lv_park_list.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		setTitle("车场管理");
		Intent intent = getIntent();
		// The extra must be an ArrayList of entries; the unchecked cast throws at runtime if
		// another Serializable type is stored under this key.
		ArrayList<SignAreaQueryResult.SignAreaQuery> datas = (ArrayList<SignAreaQueryResult.SignAreaQuery>) intent.getSerializableExtra("ProjectAreaList");
		mAdapter = new ParkListAdapter(this, datas, R.layout.listview_item_park_name);
		lv_park_list.setAdapter(mAdapter);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted as in the project picker, so a tap on a header gives a
		// negative index and is ignored.
		int pos =position - lv_park_list.getHeaderViewsCount();
		if (pos < 0) {
			return;
		}
		mAdapter.setCurrentPosition(pos);
		SharedPreferences sp =getSharedPreferences("MANAGER_PARK_AREA_INFO", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor  = sp.edit();
		editor.putString("projectCode",mAdapter.getItem(pos).getRegionCode());
		editor.putString("projectName",mAdapter.getItem(pos).getRegionName());
		// The values are committed before the search screen starts, so they are already saved when
		// it opens.
		editor.commit();
		startActivity(new Intent(ParkingAreaListActivity.this, ParkingSearchActivity.class));
		ParkingAreaListActivity.this.finish();
	}

	
}
