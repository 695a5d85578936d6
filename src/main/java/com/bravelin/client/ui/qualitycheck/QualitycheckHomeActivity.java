/*
 * Lists quality checks page by page, with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped row. Only the first load shows the loading dialog; later loads rely on the
 * refresh layout's own indicator. Each request sends lastId. initDataResult either replaces mData
 * when lastId is 0 or appends to it, then stores the last row's qualityId as the next lastId.
 * onRefresh resets lastId to 0 before loading, while onLoadMore keeps it.
 */
package com.bravelin.client.ui.qualitycheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckHomeAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @说明  品质检查   首页
 */
public class QualitycheckHomeActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private QualitycheckHomeAdapter qualitycheckHomeAdapter;
    private RecyclerView rv_quality_list;
    private SmartRefreshLayout srl_refresh;
    /**
     * Rows gathered across pages. On the first page it becomes the list taken directly from the
     * result, and later pages are appended to that same list in place.
     */
    private List<QualitycheckHomeResult.QualitycheckHomeInfo> mData;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qualitycheck_home);

        rv_quality_list = findViewById(R.id.rv_quality_list);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_refresh.setEnableLoadMore(false);//是否启用上拉加载功能
        // This activity receives both gestures; load more starts disabled and is switched on only
        // after a page has been received.
        srl_refresh.setOnRefreshLoadMoreListener(this);

        qualitycheckHomeAdapter = new QualitycheckHomeAdapter(R.layout.item_qualitycheck_home);
        rv_quality_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_quality_list.setAdapter(qualitycheckHomeAdapter);

        qualitycheckHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QualitycheckHomeResult.QualitycheckHomeInfo info = (QualitycheckHomeResult.QualitycheckHomeInfo) adapter.getItem(position);
                // The detail screen receives only the tapped row's qualityCode.
                QualitycheckDetailActivity.actionStart(QualitycheckHomeActivity.this, info.getQualityCode());
            }
        });
    }

    @Override
    public void initData() {
        setTitle("品质检查");
        loadingDialog.showDialog();
        loadData();
    }

    /**
     * Paging cursor: 0 asks for the first page; any other value is the qualityId of the last row
     * already shown.
     */
    private int lastId = 0;

    /**
     * 加载数据
     */
    private void loadData() {
        QualitycheckHomeParamter paramter = new QualitycheckHomeParamter();
        paramter.setLastId(lastId);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, QualitycheckHomeResult.class));
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualitycheckHomeResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 数据 处理
     */
    private void initDataResult(QualitycheckHomeResult dataResult) {
        loadingDialog.closeDialog();
        // Both finish calls run whichever gesture started the request, so any spinning indicator
        // stops on success or failure.
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();
        if (dataResult.getCode() == HttpCodes.SUCCESS) {
            // Example: after a refresh lastId is 0, so the page replaces mData. If that page's
            // last row has qualityId 57, the next onLoadMore sends 57 and its rows are appended.
            if (lastId == 0) {
                mData = dataResult.getResult().getDataList();
            } else {
                mData.addAll(dataResult.getResult().getDataList());
            }
            // Load more stays on only when the page size is a multiple of 20: 20 rows turn it on,
            // 13 turn it off, and an empty page also turns it off.
            srl_refresh.setEnableLoadMore(!dataResult.getResult().getDataList().isEmpty()
                    && dataResult.getResult().getDataList().size() % 20 == 0);
            qualitycheckHomeAdapter.setNewData(mData);
            // With no rows, the include_go_to_open view is shown in place of the refresh layout.
            // lastId only advances when at least one row exists, so an empty load-more page leaves
            // it unchanged.
            if (mData != null && mData.size() >= 1) {
                findViewById(R.id.include_go_to_open).setVisibility(View.GONE);
                findViewById(R.id.srl_refresh).setVisibility(View.VISIBLE);
                lastId = mData.get(mData.size() - 1).getQualityId();
            } else {//没有数据
                findViewById(R.id.include_go_to_open).setVisibility(View.VISIBLE);
                findViewById(R.id.srl_refresh).setVisibility(View.GONE);
            }
        } else {
            // On an error the placeholder also replaces the list, even when earlier pages were
            // already on screen.
            showToast(dataResult.getDesc());
            findViewById(R.id.include_go_to_open).setVisibility(View.VISIBLE);
            findViewById(R.id.srl_refresh).setVisibility(View.GONE);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next result replace mData instead of appending to it.
        lastId = 0;
        loadData();
    }
}
