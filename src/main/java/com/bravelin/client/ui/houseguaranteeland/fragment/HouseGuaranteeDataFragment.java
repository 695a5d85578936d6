/*
 * Shows a paged, pull-to-refresh list of warranty records for one tab, and loads the first page
 * only once the view exists and the tab is visible. Both setUserVisibleHint and onCreateView call
 * isCanLoadData, which starts initData at most once per created view. initData builds a request
 * from the tab status, the page number and the skill code and sends it with the handler; the
 * handler's message 1 passes the response to initListResult. onRefresh, onLoadMore and an EventBus
 * refresh event reset or advance pageNo and request again, and initListResult then replaces or
 * appends rows depending on that page number.
 */
package com.bravelin.client.ui.houseguaranteeland.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.houseguaranteeland.GuaranteeDataPublicEditActivity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeDetailsActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.HouseGuaranteeDataListAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDataPublicEditModel;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDataListParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDataListResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;
import com.uit.pullrefresh.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保修数据列表
 */
public class HouseGuaranteeDataFragment extends BaseFragment implements XListView.IXListViewListener{
    /**
     * The handler is created with the Looper of the thread that constructs the fragment, so
     * responses are handled on that thread. A what value of 1 is the same number initData passes
     * with each request, and any other value is ignored.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:  //获取保修数据列表
                    initListResult((HouseGuaranteeDataListResult) msg.obj);
                    break;
            }
        }
    };

    //懒加载状态
    private boolean isInitView = false;
    /**
     * Set once the first request for the current view has gone out, so later visibility changes
     * don't reload; onDestroyView clears it.
     */
    private boolean isLoadData = false;
    /**
     * The 1-based page sent with each request. A value of 1 makes initListResult replace mData,
     * and any higher value makes it append.
     */
    private int pageNo = 1;
    private XListView lv_list_data;//列表控件
    /**
     * Both are read from the fragment arguments in setUserVisibleHint. type is sent as the request
     * status, and skillCode selects the user type and is passed on to the adapter and the detail
     * screen.
     */
    private String type ,skillCode;
    /**
     * Holds the rows of every page loaded since the last page-1 response; this is the list handed
     * to the adapter.
     */
    private List<HouseGuaranteeDataListResult.HouseGuaranteeListInfo> mData;
    private HouseGuaranteeDataListAdapter dataListAdapter;
    private View view; //当前界面的view

    /**
     * 实例化本fragment
     *
     * @return fragment
     */
    public static HouseGuaranteeDataFragment newInstance(String tab,String skillCode) {
        HouseGuaranteeDataFragment fragment = new HouseGuaranteeDataFragment();
        Bundle bundle = new Bundle();
        // The keys "type" and "skillCode" must match the keys read back in setUserVisibleHint.
        bundle.putString("type", tab);//传递tab值
        bundle.putString("skillCode", skillCode);//传递skilCode值
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_house_guarantee, container, false);
        initView();
        // isInitView must be true before isCanLoadData runs; otherwise that check returns early
        // and a tab that is already visible would never load.
        this.isInitView = true;
        isCanLoadData();
        return this.view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The arguments are read again on every visibility change, before isCanLoadData may send a
        // request that uses them.
        type = getArguments().getString("type");
        skillCode = getArguments().getString("skillCode");//获取skilCode值
        isCanLoadData();
    }


    /**
     * 如果在做其他事该Fragment并没有显示，则不会去加载数据
     */
    private void isCanLoadData() {
        // Returns until onCreateView has built the list, because initData and its response
        // handling use lv_list_data and view.
        if (!this.isInitView) {
            return;
        }
        // Loads only when the tab is visible and nothing has been loaded for this view. For
        // example, switching away and back leaves isLoadData true, so no new request goes out,
        // while pull-to-refresh still reloads through onRefresh.
        if (getUserVisibleHint() && !this.isLoadData) {
            initData();
            this.isLoadData = true;
        }
    }

    /**
     * 初始化  填充布局
     */
    private void initView() {
        this.lv_list_data = (XListView) view.findViewById(R.id.lv_list_data);
        this.lv_list_data.setPullRefreshEnable(true);
        // Load-more starts off; initListResult turns it on only after a full page has arrived.
        this.lv_list_data.setPullLoadEnable(false);
        this.lv_list_data.setXListViewListener(this);
        // The adapter takes skillCode as it stands at the moment the view is built.
        this.dataListAdapter = new HouseGuaranteeDataListAdapter(getContext(),skillCode);
        this.lv_list_data.setAdapter(dataListAdapter);

        //列表点击进入保修详情
        this.lv_list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count header rows, so the header count is subtracted to get the
                // adapter index. With one header, tapping position 1 opens item 0, while tapping
                // the header gives -1 and returns.
                position = position - HouseGuaranteeDataFragment.this.lv_list_data.getHeaderViewsCount();
                if (position < 0 || position == HouseGuaranteeDataFragment.this.lv_list_data.getCount()) {
                    return;
                }
                // Opens the detail screen with the tapped record's warranty number and the current
                // skillCode.
                HouseGuaranteeDetailsActivity.actionStart(getActivity(), dataListAdapter.getItem(position).getHouseWarrantyNo(),skillCode);
            }
        });
    }


    /**
     * 请求网络数据
     */
    private void initData() {
        HouseGuaranteeDataListParamter paramter = new HouseGuaranteeDataListParamter();
        paramter.setPageNo(pageNo);
        // Page size 20 is the same 20 that initListResult uses to decide whether more pages exist.
        paramter.setPageSize(20);
        paramter.setStatus(type);
        // Only these two skill codes set a user type, ES010102 giving 02 and ES010103 giving 03;
        // any other code, null included, sends none.
        if("ES010102".equals(skillCode)){
            paramter.setUserType("02");
        } else if("ES010103".equals(skillCode)){
            paramter.setUserType("03");
        }
        // The 1 given here matches the only case in the handler's switch, which routes the
        // response to initListResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, HouseGuaranteeDataListResult.class));
        // Called after every request; registerEventBus checks first, so the fragment is registered
        // only once per view.
        registerEventBus();
    }

    /**
     * 请求数据返回结果
     *
     * @param result 请求数据返回的结果
     */
    private void initListResult(HouseGuaranteeDataListResult result) {
        // Both indicators are stopped before the code check, so the spinner also ends when the
        // request fails.
        this.lv_list_data.stopRefresh();
        this.lv_list_data.stopLoadMore();
        // On a failure code the empty view replaces the list, and mData is left unchanged.
        if (result.getCode() != HttpCodes.SUCCESS) {
            this.view.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.lv_list_data).setVisibility(View.GONE);
            return;
        }

        // Page 1, for example after a refresh, replaces the list outright; a later page is
        // appended to the rows already held.
        if (this.pageNo == 1) {
            this.mData = result.getResult();
        } else {
            this.mData.addAll(result.getResult());
        }
        // More pages are offered only when this page is non-empty and its size is a multiple of
        // 20. A page of 20 rows turns load-more on, and a page of 13 turns it off.
        this.lv_list_data.setPullLoadEnable(!result.getResult().isEmpty() && result.getResult().size() % 20 == 0);
        this.dataListAdapter.setNewData(this.mData);
        // Visibility follows all rows held, so an empty later page still shows the list if earlier
        // pages had rows.
        if (this.mData != null && this.mData.size() >= 1) {
            this.view.findViewById(R.id.no_result).setVisibility(View.GONE);
            this.view.findViewById(R.id.lv_list_data).setVisibility(View.VISIBLE);
        } else {
            this.view.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.lv_list_data).setVisibility(View.GONE);
        }
    }

    /**
     * 参数
     */
    private GuaranteeDataPublicEditModel getModel() {
        GuaranteeDataPublicEditModel model = new GuaranteeDataPublicEditModel(0, new GuaranteeDataPublicEditActivity.PublicLister() {
            @Override
            public void publicLister(int code, String content, UploadImgResult result) {
                showToast("成功回调+0:" + code);
            }

        });
        model.setAllWordNumber(200);
        model.setButtonText("确认");
        model.setHint("请输入至少10个字拒绝原因，拒绝原因将告知地产人员。");
        model.setTitle("填写保修方案");
        model.setAtLastWordNumber(0);
        return model;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes initListResult replace the rows instead of appending to them.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page. After page 1 this asks for page 2, whose rows initListResult
        // appends.
        pageNo = pageNo + 1;
        initData();
    }

    @Override
    public void onDestroyView() {
        // This unregisters with the view, pairing with the registration made on the first request
        // of each view. Refresh events then no longer reach a fragment that has no list.
        EventBus.getDefault().unregister(this);//解绑
        // Clearing these flags lets the next created view load page 1 again through isCanLoadData.
        this.isInitView = false;
        this.isLoadData = false;
        this.pageNo = 1;
        super.onDestroyView();
    }

    //EventBus消息机制
    public void registerEventBus() {
        // The isRegistered check keeps repeated initData calls from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so onRefresh can update the list from
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //消息事件
    public void messsageEventBus(HouseGuaranteeDetailEvnet houseGuaranteeDetailEvnet) {
        if (houseGuaranteeDetailEvnet == null) {
            return;
        }
        // Only this exact message text triggers a reload from page 1; every other event is
        // ignored.
        if ("HouseGuaranteeDataFragmentOnRefresh".equals(houseGuaranteeDetailEvnet.getMsg())) {
            onRefresh();//刷新
        }
    }


}
