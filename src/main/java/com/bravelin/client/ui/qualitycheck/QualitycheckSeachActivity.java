/*
 * Lets the user search quality-check options by name and jump to the matching check in a list
 * passed in by the caller. actionStart packs that list, a quality code and a service into a bundle
 * under "data". initData unpacks the bundle and wires the item click, using the adapter that
 * initView creates, so initView must run first. Every non-empty text change sends a search request
 * through the application dispatcher. The handler receives results with what code 1 and replaces
 * the list's rows on success. Tapping a row finds the check with the same checkId and opens the
 * result screen at that index.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckSeachAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckProcessResult;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckSeachParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckSeachResult;

import java.io.Serializable;
import java.util.List;

public class QualitycheckSeachActivity extends BaseActivity {
    private TextView tv_cancel_search;
    private RecyclerView rv_list;
    private EditText et_search;
    private QualitycheckSeachAdapter qualitycheckSeachAdapter;

    /**
     * Process list supplied by the caller; indexes into it are what the result screen receives.
     * Stays null when the intent has no "data" bundle.
     */
    private List<QualitycheckProcessResult.QualitycheckProcessInfo> dataList;
    /**
     * Copied, together with service, into every search request; both stay null if the extras are
     * absent.
     */
    private String qualityCode;
    private String service;

    /**
     * Only messages with what == 1 are handled, which is the same code seachData passes to
     * EnjoyBaseSource, so msg.obj is expected to be a QualitycheckSeachResult.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
                initDataResult((QualitycheckSeachResult)msg.obj);
        }
    };

    /**
     * The list is cast to Serializable, so the caller's list implementation must be serializable
     * or the cast throws ClassCastException. The bundle keys here must match the ones read in
     * initData.
     */
    public static void actionStart(Activity activity, List<QualitycheckProcessResult.QualitycheckProcessInfo> mDataList, String qualityCode, String service){
        Intent intent = new Intent(activity, QualitycheckSeachActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDataList", (Serializable) mDataList);
        bundle.putString("qualityCode", qualityCode);
        bundle.putString("service", service);
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_qualitycheck_seach);
        tv_cancel_search = findViewById(R.id.tv_cancel_search);
        rv_list = findViewById(R.id.rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        qualitycheckSeachAdapter = new QualitycheckSeachAdapter(R.layout.item_qualitycheck_seach);
        rv_list.setAdapter(qualitycheckSeachAdapter);


        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list and clears its rows instead of searching. Any other
                // text sends one request per change, so typing "abc" sends requests for "a", "ab"
                // and "abc".
                if (s.toString().length() < 1){
                    rv_list.setVisibility(View.GONE);
                    qualitycheckSeachAdapter.setNewData(null);
                }else {
                    rv_list.setVisibility(View.VISIBLE);
                    seachData(s.toString());
                }

            }
        });

        // Cancel just closes the screen; no result is returned to the caller.
        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    @Override
    public void initData() {
        // Without the bundle the fields stay null and no item click listener is set, so tapping a
        // result does nothing.
        Bundle data = getIntent().getBundleExtra("data");
        if (data !=null){
            dataList = (List<QualitycheckProcessResult.QualitycheckProcessInfo>) data.getSerializable("mDataList");
            qualityCode = data.getString("qualityCode");
            service = data.getString("service");

            qualitycheckSeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    QualitycheckSeachResult.QualitycheckSeachInfo qualitycheckSeachInfo = (QualitycheckSeachResult.QualitycheckSeachInfo) adapter.getItem(position);
                    // -1 means no entry in dataList has this result's checkId, or dataList is
                    // null; the user then sees the "无匹配项" (no match) toast instead of navigating.
                    if (selectPosion(qualitycheckSeachInfo) == -1){
                        showToast("无匹配项");
                    }else {
                        QualitycheckResultActivity.actionStart(QualitycheckSeachActivity.this, dataList, selectPosion(qualitycheckSeachInfo));
                    }
                }
            });
        }
    }

    private void seachData(String name){
        QualitycheckSeachParamter qualitycheckSeachParamter = new QualitycheckSeachParamter();
        qualitycheckSeachParamter.setQualityCode(qualityCode);
        qualitycheckSeachParamter.setService(service);
        qualitycheckSeachParamter.setOptionName(name);

        // Request code 1 is what makes the response reach initDataResult through the handler.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1,handler,qualitycheckSeachParamter, QualitycheckSeachResult.class));

    }

    /**
     * Linear scan that returns the first index whose checkId equals the result's checkId.
     * TextUtils.equals treats two nulls as equal. For example, checkIds ["A","B","C"] and a result
     * with "B" give 1, and "D" gives -1.
     */
    private int selectPosion(QualitycheckSeachResult.QualitycheckSeachInfo qualitycheckSeachInfo) {
        int selectPosion = -1;
        if (dataList == null) return selectPosion;
        for (int i = 0; i < dataList.size(); i ++){
            if (TextUtils.equals(qualitycheckSeachInfo.getCheckId(), dataList.get(i).getCheckId())){
                selectPosion = i;
                break;
            }
        }
        return selectPosion;
    }

    /**
     * On success the adapter's rows are replaced with the result list. Any other code keeps the
     * previous rows and shows the server's description as a toast.
     */
    private void initDataResult(QualitycheckSeachResult data){
        if (data.getCode() == HttpCodes.SUCCESS){
            qualitycheckSeachAdapter.setNewData(data.getResult());
        }else {
            showToast(data.getDesc());
        }
    }
}
