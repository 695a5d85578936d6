/*
 * Lets the user pick at most nine steps of a work order to link to a report, and then opens the
 * report screen for that work order. On load, every step's isSelected flag is cleared in the
 * database, so the selection count can start at zero. Tapping a row toggles the flag and the
 * count, and submitting saves every step's flag before ReportPtmActivity is started with the same
 * WorkorderId extra.
 */
package com.bravelin.client.ui.ptm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.base.BaseActivity;

import java.util.List;

/**
 * 选择关联报事
 */
public class RelatedEventsActivity extends BaseActivity {

    private ListView lv_related_events;
    private RelatedEventsAdapter adapter;
    private View footer;
    /**
     * Number of steps marked with isSelected 1; it stays correct because initData clears every
     * flag first.
     */
    private int isSelectedNum = 0;

    private PtmStepDao ptmStepDao;
    private String workorderId;
    private List<PtmStepData> stepList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_related_events);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        lv_related_events = (ListView) findViewById(R.id.lv_related_events);

        footer = LayoutInflater.from(this).inflate(R.layout.footer_guide_views, null);

        lv_related_events.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the step list's size upward belong to the footer view added
                // below, so taps on it are ignored.
                if (position >= stepList.size()) return;
                if (stepList.get(position).getIsSelected() == 1) {
                    // The greater-than-zero check keeps the count from going negative; the flag is
                    // cleared only when the count is decreased.
                    if (isSelectedNum > 0) {
                        isSelectedNum--;
                        stepList.get(position).setIsSelected(0);
                    }
                } else {
                    // Nine is the limit, so a tenth selection is refused with a toast and the flag
                    // stays 0.
                    if (isSelectedNum == 9) {
                        showToast("关联步骤最多不能超过9项");
                        return;
                    } else if (isSelectedNum < 9) {
                        isSelectedNum++;
                        stepList.get(position).setIsSelected(1);
                    }
                }
                // Passes the same list object back in so the adapter redraws the changed
                // checkmarks.
                adapter.setData(stepList);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("关联报事");

        ptmStepDao = new PtmStepDao(this);

        workorderId = getIntent().getStringExtra("WorkorderId");
        stepList = ptmStepDao.getStepListByWorkOrderId(workorderId, UserInstance.getInstance().getUserInfo().getUserId() + "");
        // Saves the cleared flags, so choices from an earlier visit do not carry over.
        for (PtmStepData data : stepList) {
            data.setIsSelected(0);
            ptmStepDao.update(data);
        }
        adapter = new RelatedEventsAdapter(this, stepList);
        lv_related_events.addFooterView(footer);
        lv_related_events.setAdapter(adapter);
    }

    public void onSubmitClick(View view) {
        if (!canReport()) {
            showToast("请选择报事步骤");
            return;
        }
        loadingDialog.showDialog();
        // Saves each step, including its current isSelected value, before the report screen opens.
        for (PtmStepData data : stepList) {
            ptmStepDao.update(data);
        }
        toPtmReport();
    }

    private void toPtmReport() {
        loadingDialog.closeDialog();
        Intent intent = new Intent(RelatedEventsActivity.this, ReportPtmActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        startActivity(intent);
        finish();
    }

    private boolean canReport() {
        for (PtmStepData data : stepList) {
            if (data.getIsSelected() == 1) return true;
        }
        return false;
    }
}
