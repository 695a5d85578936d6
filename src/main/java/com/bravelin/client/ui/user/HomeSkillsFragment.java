/*
 * Shows skills through SelectAbilityAdapter and lets the user toggle each unverified one as
 * selected. onCreateView builds the list with an empty data set, and addData later swaps in real
 * data. Each toggle then asks the host activity to update its button.
 */
package com.bravelin.client.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.SkillListQueryResult;
import com.bravelin.client.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeSkillsFragment extends BaseFragment {

	private ListView home_listview;
	private SelectAbilityAdapter selectCommunityAdapter;
	private View home;
	private List<SkillListQueryResult.SkillListQuery> homeList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		home = inflater.inflate(R.layout.fragment_first, container, false);
		intData();
		return home;
	}

	/**
	 * Must run after onCreateView, because the adapter it feeds is only created in intData.
	 */
	public void addData(List<SkillListQueryResult.SkillListQuery> skillListQuerylist) {
		this.homeList = skillListQuerylist;
		selectCommunityAdapter.setDataList(skillListQuerylist);
	}

	public void intData() {
		homeList = new ArrayList<>();
		home_listview = (ListView) home.findViewById(R.id.home_listview);
		selectCommunityAdapter = new SelectAbilityAdapter(getActivity(),
				homeList);
		home_listview.setAdapter(selectCommunityAdapter);
		home_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// List positions include header views, so the header count is subtracted
						// to index homeList; clicks on verified skills do nothing.
						if(homeList.get(position-home_listview.getHeaderViewsCount()).isVerifiedSkill()){
							return;
						}
						selectCommunityAdapter.setSelectIndex(position-home_listview.getHeaderViewsCount());
						if(homeList.get(position - home_listview.getHeaderViewsCount()).getSelected()){
							homeList.get(position - home_listview.getHeaderViewsCount()).setSelected(false);
						}else{
							homeList.get(position - home_listview.getHeaderViewsCount()).setSelected(true);
						}
						((SelectAbilityActivity)getActivity()).setBtnEnabled();
					}
				});
	}

}
