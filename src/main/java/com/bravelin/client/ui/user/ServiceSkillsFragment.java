/*
 * Fragment holding a list of selectable skills for its host activity, which must be a
 * SelectAbilityActivity because row clicks cast the activity to call setBtnEnabled. onCreateView
 * inflates the layout, and intData creates an empty list and the adapter; addData later swaps in
 * the loaded skills.
 */
package com.bravelin.client.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.model.user.SkillListQueryResult.SkillListQuery;
import com.bravelin.client.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ServiceSkillsFragment extends BaseFragment {

    private View service;
    private List<SkillListQuery> publicList;
    private ListView lv_fragment_service_data;
    private SelectAbilityAdapter selectCommunityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        service = inflater.inflate(R.layout.fragment_service_data, container, false);
        intData();
        return service;
    }

    /**
     * Works only after onCreateView has run intData, since selectCommunityAdapter is created
     * there. The field is reassigned as well, so the click listener, which reads publicList on
     * every click, indexes the same list the adapter was given.
     */
    public void addData(List<SkillListQuery> publicList) {
        this.publicList = publicList;
        selectCommunityAdapter.setDataList(publicList);
    }

    public void intData() {
        publicList = new ArrayList<>();
        lv_fragment_service_data = (ListView) service.findViewById(R.id.lv_fragment_service_data);

        selectCommunityAdapter = new SelectAbilityAdapter(getActivity(), publicList);
        lv_fragment_service_data.setAdapter(selectCommunityAdapter);
        lv_fragment_service_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The clicked position counts any header views, so the header count is
                        // subtracted to get the data index; e.g. with one header, position 3 is
                        // entry 2. Verified skills cannot be toggled.
                        if (publicList.get(i - lv_fragment_service_data.getHeaderViewsCount()).isVerifiedSkill()) {
                            return;
                        }
                        // Tells the adapter which index was touched, then flips that entry's
                        // selected flag and lets the activity re-evaluate its button.
                        selectCommunityAdapter.setSelectIndex(i - lv_fragment_service_data.getHeaderViewsCount());
                        if (publicList.get(i - lv_fragment_service_data.getHeaderViewsCount()).getSelected()) {
                            publicList.get(i - lv_fragment_service_data.getHeaderViewsCount()).setSelected(false);
                        } else {
                            publicList.get(i - lv_fragment_service_data.getHeaderViewsCount()).setSelected(true);
                        }

                        ((SelectAbilityActivity) (getActivity())).setBtnEnabled();
                    }
                }
        );
    }
}
