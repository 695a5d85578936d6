/*
 * Shows one paged, pull-to-refresh list of quality check items, with queryType (from the factory
 * argument) choosing which list is requested and which screen a tapped row opens. Loading is lazy:
 * isCanLoadData starts the first request only once the view exists and the page is visible, and
 * only once. loadData dispatches a request through the application with this fragment's handler,
 * and its result lands in initDataResult. That method replaces or appends rows, swaps the list for
 * the reload or empty view, and passes the three pending counts to the host activity.
 */
package com.bravelin.client.ui.qualitycheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.qualitycheck.adapter.NewQualitycheckHomeAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NewQualitycheckHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout srl_refresh;
    private RecyclerView rv_quality_home_list;
    private NewQualitycheckHomeAdapter newQualitycheckHomeAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * isInitView is set once onCreateView has built the views, and isLoadData once the first lazy
     * load has started; together they gate isCanLoadData.
     */
    private boolean isInitView = false;
    private boolean isLoadData = false;
    private View view;
    // 00-检查页面，01-整改页面，02-审核页面
    private String queryType;

    /**
     * Page number of the most recent request, set in loadData; initDataResult reads it to decide
     * whether to replace or append.
     */
    private int otherId = 0;

    /**
     * case 1 is the only message handled, and loadData dispatches with that same 1 as its first
     * argument.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualitycheckHomeResult) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };
    private List<QualitycheckHomeResult.QualitycheckHomeInfo> mData;
    /**
     * Set in onCreate; onFragmentLoad refreshes only after it is true.
     */
    private boolean isFrist = false;
    /**
     * Current page, starting at 1; onRefresh and the lazy load reset it, and onLoadMore increments
     * it.
     */
    private int pageNo = 1;

    private OnFragmentInteractionListener mListener;


    public NewQualitycheckHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment NewQualitycheckHomeFragment.
     */
    public static NewQualitycheckHomeFragment newInstance(String param1) {
        NewQualitycheckHomeFragment fragment = new NewQualitycheckHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments queryType stays null, which matches none of the "00", "01" or "02"
            // branches, so row taps do nothing and the empty tip is blank.
            queryType = getArguments().getString(ARG_PARAM1);
        }
        isFrist = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager may call this before onCreateView; isCanLoadData returns early until the view
        // exists.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_new_qualitycheck_home, container, false);
        initView();
        // Marked after initView so the check that follows can start the first load if the page is
        // already visible.
        isInitView = true;
        isCanLoadData();
        return view;
    }

    private void initView() {
        rv_quality_home_list = view.findViewById(R.id.rv_quality_home_list);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        newQualitycheckHomeAdapter = new NewQualitycheckHomeAdapter(R.layout.adapter_qualitycheck_home);
        rv_quality_home_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_quality_home_list.setAdapter(newQualitycheckHomeAdapter);
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshLoadMoreListener(this);
        newQualitycheckHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The quality code goes to every target screen, and the check id also goes to the
                // rectification and audit screens.
                QualitycheckHomeResult.QualitycheckHomeInfo item = (QualitycheckHomeResult.QualitycheckHomeInfo) adapter.getItem(position);
                if (TextUtils.equals("00", queryType)) {
                    // 检查进入 详情
                    QualitycheckDetailActivity.actionStart(getActivity(), item.getQualityCode());
                } else if (TextUtils.equals("01", queryType)) {
                    // 整改进入 整改问题列表
                    QualitycheckProblemActivity.actionStart(getActivity(), item.getQualityCode(), item.getCheckId());
                } else if (TextUtils.equals("02", queryType)) {
                    // 审核进入 审核详情
                    QualityCheckChangeDetailActivity.actionStart(getActivity(), item.getQualityCode(), item.getCheckId());
                }
            }
        });
        // The reload view doubles as the error and empty view; tapping it reruns a page-1 refresh.
        view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(srl_refresh);
            }
        });
    }

    private void initData() {
        // Only the lazy first load shows the loading dialog; refresh and load more rely on the
        // refresh layout's own indicator.
        loadingDialog.showDialog();
        loadData(pageNo);
    }

    private void loadData(int pageNo) {
        this.otherId = pageNo;
        QualitycheckHomeParamter qualitycheckHomeParamter = new QualitycheckHomeParamter();
        qualitycheckHomeParamter.setPageNo(pageNo);
        qualitycheckHomeParamter.setQueryType(queryType);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, qualitycheckHomeParamter, QualitycheckHomeResult.class));
    }

    private void initDataResult(QualitycheckHomeResult domainResult) {
        loadingDialog.closeDialog();
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();
        // On failure the server's message is shown and the list is swapped for the reload view;
        // rows and the page counter stay as they were.
        if (domainResult.getCode() != HttpCodes.SUCCESS) {
            showToast(domainResult.getDesc());
            view.findViewById(R.id.tv_reload).setVisibility(View.VISIBLE);
            view.findViewById(R.id.srl_refresh).setVisibility(View.GONE);
            return;
        }
        // A page-1 result replaces the rows; any later page is appended to them.
        if (pageNo == 1 || otherId == 1) {
            // 有下拉则清除原来数据添加新的
            if (mData != null) {
                mData.clear();
            }
            mData = domainResult.getResult().getDataList();
        } else {
            mData.addAll(domainResult.getResult().getDataList());
        }
        // Another page is assumed only when this one came back full: 20 or 40 rows enable load
        // more, while 13 or 0 rows disable it.
        srl_refresh.setEnableLoadMore(domainResult.getResult().getDataList().size() > 0
                && domainResult.getResult().getDataList().size() % 20 == 0);// 没有下一页数据禁止加载
        newQualitycheckHomeAdapter.setNewData(mData);
        newQualitycheckHomeAdapter.setViewType(queryType);
        // An empty result shows the reload view with a tip chosen by queryType in place of the
        // list.
        if (mData == null || mData.size() < 1) {
            view.findViewById(R.id.tv_reload).setVisibility(View.VISIBLE);
            if (TextUtils.equals("01", queryType)) {
                ((TextView) view.findViewById(R.id.tv_empty_tip)).setText("非常棒！暂无待整改任务");
            } else if (TextUtils.equals("02", queryType)) {
                ((TextView) view.findViewById(R.id.tv_empty_tip)).setText("暂无待审核事项");
            } else {
                ((TextView) view.findViewById(R.id.tv_empty_tip)).setText("");
            }
            view.findViewById(R.id.srl_refresh).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            view.findViewById(R.id.srl_refresh).setVisibility(View.VISIBLE);
        }
        // Counts are forwarded on every successful response, so the host's badges follow the
        // latest totals.
        if (mListener != null) {
            mListener.onFragmentInteraction(domainResult.getResult().getCheckCount(), domainResult.getResult().getMentCount(),
                    domainResult.getResult().getMentAuditCount());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it; initDataResult then appends because neither
        // pageNo nor otherId is 1.
        this.pageNo++;
        loadData(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.pageNo = 1;
        loadData(pageNo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws; onDetach clears the reference
        // so counts never reach a detached host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 切换走刷新
     */
    public void onFragmentLoad() {
        // Unlike the lazy load, this ignores visibility and isLoadData.
        if (isFrist) {
            onRefresh(srl_refresh);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 懒加载：视图已创建且对用户可见时才加载数据
     */
    private void isCanLoadData() {
        if (!isInitView) {
            return;
        }
        // The page must be visible and not yet loaded; later reloads go through onRefresh instead.
        if (this.getUserVisibleHint() && !isLoadData) {// 已经加载过了就不再加载
            pageNo = 1;
            initData();
            isLoadData = true;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String checkCount, String mentCount, String mentAuditCount);
    }
}
