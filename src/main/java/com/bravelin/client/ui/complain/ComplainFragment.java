/*
 * Shows a paged list of complaint work orders for one status and lets the user filter it by level
 * and by status from a drop-down panel. onCreateView binds the views, builds the adapter, wires
 * the refresh layout and the filter buttons, then loads page 1. Option clicks only edit
 * allLevelMap and allStatusMap and restyle the buttons. The confirm button copies the maps into
 * the lists that getData sends, closes the panel, reloads from page 1 and rewrites the two header
 * texts. Each successful load appends rows and reports the total row count to the host activity.
 */
package com.bravelin.client.ui.complain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.complain.model.ComplainListParam;
import com.bravelin.client.ui.complain.model.ComplainListResult;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener {

    RecyclerView rvList;
    TextView tvEmptyRefresh;
    TextView tvEmptyContent;
    RelativeLayout emptyView;
    SmartRefreshLayout refreshLayout;

    TextView tv_tab_left;
    TextView tv_tab_right;
    ImageView iv_tab_right;
    ImageView iv_tab_left;
    LinearLayout ly_common_layout;

    TextView tv_reset;
    TextView tv_sure;

    TextView rb_service_one;
    TextView rb_service_tow;
    TextView rb_service_there;
    TextView rb_service_four;


    TextView rb_service_status_one;
    TextView rb_service_status_tow;
    TextView rb_service_status_there;
    TextView rb_service_status_four;
    TextView rb_service_status_five;

    Unbinder unbinder;

    /**
     * Built in getAdapter over the list field and told of changes through notifyDataSetChanged.
     */
    private ComAdapter<ComplainListResult.ResultBean.ResultsBean> adapter;
    /**
     * onRefresh clears these rows, and each successful load appends one page of results to them.
     */
    private List<ComplainListResult.ResultBean.ResultsBean> list = new ArrayList<>();
    /**
     * 1-based page number sent as current; load more raises it before the request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sent with every request and passed back to the host activity with the row count; an empty
     * value also shows the extra view found in onCreateView.
     */
    private String status;

    /**
     * These are the filters actually sent; they change only when confirm runs, so toggling options
     * has no effect on loads until then.
     */
    private List<Object> allStatusList = new ArrayList<>();
    private List<Object> allLevelList = new ArrayList<>();
    /**
     * Current selections, each keyed and valued by its own code: level numbers 1 to 4, and status
     * codes 03 to 06 or all.
     */
    private Map<Integer, Integer> allLevelMap = new HashMap<>();
    private Map<String, String> allStatusMap = new HashMap<>();

    /**
     * Host activity, cast in onAttach; getData calls setTab on it after each successful load.
     */
    private ComplainManagerActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ComplainManagerActivity; any other activity makes this cast throw.
        this.activity = (ComplainManagerActivity) context;
        // A fragment the system recreates (rotation, process restore) gets its status back here.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    /**
     * Keeps status in both the field and the arguments bundle, so a recreated instance reads the
     * same value back in onAttach.
     */
    public ComplainFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    /**
     * The system builds the fragment this way when it recreates it; onAttach then takes the
     * status back from the arguments the other constructor set.
     */
    public ComplainFragment (){

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131493374, container, false);
        // Binding must come first, since every view field used below is null until it returns.
        unbinder = ButterKnife.bind(this, view);
        // getAdapter only assigns the adapter field, so it has to run before setAdapter reads it.
        getAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The fragment itself handles both pull-to-refresh and load-more through
        // OnRefreshLoadMoreListener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //点开多个条件
        tv_tab_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doMoreClick();
            }
        });

        tv_tab_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doMoreClick();
            }
        });

        // The open panel toggles itself too, so a click on it closes it.
        ly_common_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMoreClick();
            }
        });


        View line = view.findViewById(2131297459);
        // The view with this id is shown only when this fragment has no status.
        line.setVisibility(TextUtils.isEmpty(status) ? View.VISIBLE : View.GONE);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //数据刷新

                allLevelList = mapToList(allLevelMap);
                // If all is selected, mapToList yields an empty status list. The level list gets
                // every selected level.
                allStatusList = mapToList(allStatusMap);
                doMoreClick();
                // onRefresh resets to page 1 and clears the rows before loading with the new
                // lists.
                onRefresh(refreshLayout);

                // Header texts are rebuilt from the maps, which now match the lists just sent.
                setTopText();
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears only the selections and their styling. allLevelList and
                // allStatusList keep their last confirmed values until confirm, and no reload
                // starts.
                allLevelMap.clear();
                allStatusMap.clear();
                resetButton();
                setTopText();
            }
        });


        // All nine option buttons share the fragment's onClick, which tells them apart by view id.
        rb_service_one.setOnClickListener(this);
        rb_service_tow.setOnClickListener(this);
        rb_service_there.setOnClickListener(this);
        rb_service_four.setOnClickListener(this);
        rb_service_status_one.setOnClickListener(this);
        rb_service_status_tow.setOnClickListener(this);
        rb_service_status_there.setOnClickListener(this);
        rb_service_status_four.setOnClickListener(this);
        rb_service_status_five.setOnClickListener(this);



        // Every option starts in the unselected style, which the setCheck methods read back as the
        // unchecked state.
        resetButton();
        // The first load uses page 1 and empty filter lists.
        getData();
        return view;
    }

    /**
     * Toggles the filter panel and sets both arrow icons to one drawable when it closes and
     * another when it opens, so the two arrows always match.
     */
    private void doMoreClick() {
        if (ly_common_layout.getVisibility() == View.VISIBLE) {
            ly_common_layout.setVisibility(View.GONE);
            iv_tab_right.setBackground(getResources().getDrawable(2131231109));
            iv_tab_left.setBackground(getResources().getDrawable(2131231109));
        } else {
            ly_common_layout.setVisibility(View.VISIBLE);
            iv_tab_right.setBackground(getResources().getDrawable(2131231138));
            iv_tab_left.setBackground(getResources().getDrawable(2131231138));
        }
    }

    /**
     * Builds the request from the current page, page size, status and confirmed filter lists, then
     * posts it; success appends the returned rows.
     */
    private void getData() {
        ComplainListParam param = new ComplainListParam();
        param.setSize(pageSize);
        param.setCurrent(pageNo);
        param.setStatus(status);

        param.setAllLevelList(allLevelList);
        param.setAllStatusList(allStatusList);

        doPost("workorder/complaintOrder/list.do", param, true, ComplainListResult.class, new NewHttpListener<ComplainListResult>(ComplainListResult.class) {
            @Override
            public void onSucceed(ComplainListResult result) {
                // Both finish calls run on every response, whether a refresh or a load more
                // started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ComplainListResult.ResultBean result1 = result.getResult();
                // A response without a result body counts as empty, and the load-more setting is
                // left as it was.
                if (result1 == null) {
                    setEmpty(true);
                    return;
                }
                // Load more stays on only while pages remain: with pageCount 3, page 2 keeps it on
                // and page 3 turns it off.
                refreshLayout.setEnableLoadMore(pageNo < result.getResult().getPageCount());
                list.addAll(result.getResult().getResults());
                adapter.notifyDataSetChanged();

                // The host gets this fragment's status with the total row count from the response,
                // not the number of rows loaded so far.
                activity.setTab(status, result.getResult().getRowCount());
                // Emptiness is judged on all rows loaded so far, so an empty later page doesn't
                // hide earlier rows.
                setEmpty(list.size() > 0 ? false : true);
            }

            @Override
            public void onFailed(ComplainListResult result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed later page steps the page number back and keeps the loaded rows; a
                // failed first page shows the empty view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    setEmpty(true);
                }
            }
        });
    }

    /**
     * The empty view and the list are always shown opposite each other.
     */
    private void setEmpty(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * conver fills one row from one result bean each time the adapter binds a row.
     */
    private void getAdapter() {
        adapter = new ComAdapter<ComplainListResult.ResultBean.ResultsBean>(getActivity(), 2131493451, list) {
            @Override
            public void conver(ComHolder helper, ComplainListResult.ResultBean.ResultsBean bean) {
                helper.setText(2131298343, bean.getContent());
                helper.setText(2131298386, bean.getCreateDate() + "");
                // The tag view is hidden when the bean has no frequency tag and shown with the tag
                // text otherwise.
                if (TextUtils.isEmpty(bean.getFrequencyTag())) {
                    helper.setVisiable(2131299137, View.GONE);
                } else {
                    helper.setVisiable(2131299137, View.VISIBLE);
                    helper.setText(2131299137, bean.getFrequencyTag());
                }

                // The reply label, status name, address line and dial button are set only when the
                // bean has a customer.
                if (bean.getCustomer() != null) {
                    helper.setText(2131298407, "客户要求" + bean.getCustomer().getReplyName());
                    helper.setText(2131299072, bean.getStatusName());
                    // Source 03 hides the reply label; any other source shows it.
                    helper.setVisiable(2131298407, bean.getSource().equals("03") ? View.GONE : View.VISIBLE);
                    // Joins address, user name and relation name in the form address - name
                    // (relation).
                    helper.setText(2131298698, bean.getCustomer().getAddress() + " - " + bean.getCustomer().getUsername() + " (" + bean.getCustomer().getRelationName() + ")");

                    helper.setOnClickListener(2131298268, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL opens the dialer with the customer's mobile filled in
                            // and doesn't place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getCustomer().getMobile()));
                            startActivity(intent);
                        }
                    });
                }
                helper.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转详情
                        Intent intent = new Intent(getActivity(), ComplainDetailctivity.class);
                        // The detail screen gets the complaintId and dealUserId extras from this
                        // bean.
                        intent.putExtra("complaintId",bean.getComplaintId());
                        intent.putExtra("dealUserId",bean.getDealUserId());
                        getActivity().startActivity(intent);
                    }
                });


                ImageList imageList = (ImageList) helper.getView(2131296950);
                imageList.init(bean.getImgUrl(),5,false,true,63,22);
                // The image list is hidden when the bean's image URL string is empty or null.
                imageList.setVisibility(TextUtils.isEmpty(bean.getImgUrl()) ?  View.GONE: View.VISIBLE);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; a second unbind call throws from the unbinder.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request. It is rolled back if the request fails.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset and the list cleared before the load, so page 1 replaces rows instead
        // of appending to them. The adapter is told at once, so no row binds the emptied list.
        pageNo = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getData();
    }


    @Override
    public void onClick(View v) {
        // Status buttons map to codes 03 to 06 or all, and level buttons to 1 to 4; any other id
        // is ignored.
        switch (v.getId()) {
            case 2131297631: // rb_service_status_one
                setCheckStatusButton(((TextView)v), "03");
                break;
            case 2131297633: // rb_service_status_tow
                setCheckStatusButton(((TextView)v), "04");
                break;
            case 2131297632: // rb_service_status_there
                setCheckStatusButton(((TextView)v), "05");
                break;
            case 2131297630: // rb_service_status_four
                setCheckStatusButton(((TextView)v), "06");
                break;
            case 2131297629: // rb_service_status_five
                setCheckStatusButton(((TextView)v), "all");
                break;
            case 2131297628: // rb_service_one
                setCheckLeveButton(((TextView)v), 1);
                break;
            case 2131297635: // rb_service_tow
                setCheckLeveButton(((TextView)v), 2);
                break;
            case 2131297634: // rb_service_there
                setCheckLeveButton(((TextView)v), 3);
                break;
            case 2131297627: // rb_service_four
                setCheckLeveButton(((TextView)v), 4);
                break;

        }
    }

    private void setCheckLeveButton(TextView button, int type) {
        // A button counts as checked when its background's constant state differs from the
        // unselected drawable's, so the style setButton applies is the only record of selection on
        // the button itself.
        boolean isChecked = !button.getBackground().getConstantState().equals(getResources().getDrawable(2131231614).getConstantState());
        // A checked level is removed and unstyled; an unchecked one is added and styled as
        // selected.
        if (isChecked) {
            allLevelMap.remove(type);
            setButton(button, 0);
        } else {
            allLevelMap.put(type, type);
            setButton(button, 1);
        }
    }

    private void setCheckStatusButton(TextView button, String type) {
        boolean isChecked = !button.getBackground().getConstantState().equals(getResources().getDrawable(2131231614).getConstantState());
        if (isChecked) {
            allStatusMap.remove(type);
            setButton(button, 0);
        } else {

            // Choosing all clears the four specific status buttons and the map, leaving only all
            // selected.
            if (TextUtils.equals(type, "all")) {
                setButton(rb_service_status_four, 0);
                setButton(rb_service_status_there, 0);
                setButton(rb_service_status_tow, 0);
                setButton(rb_service_status_one, 0);
                allStatusMap.clear();
                allStatusMap.put(type, type);
            } else {
                // Choosing a specific status unselects all, so all and a specific code never sit
                // in the map together.
                setButton(rb_service_status_five, 0);
                allStatusMap.remove("all");
            }

            allStatusMap.put(type, type);
            setButton(button, 1);
        }
    }

    /**
     * Copies map values into a new list, but returns an empty list as soon as a value equals all.
     * Integer levels never equal that string, so the level map always copies through in full.
     */
    private List<Object> mapToList(Map<?, ?> map) {
        List<Object> list = new ArrayList<>();
        for (Object o : map.values()) {
            if (o.equals("all")) {
                list.clear();
                return list;
            } else {
                list.add(o);
            }
        }

        return list;
    }

    /**
     * Joins the label for each value in the map's iteration order; every label ends with a comma,
     * so a non-empty result does too.
     */
    private String makeString(Map<?, ?> map) {
        StringBuffer str = new StringBuffer();
        for (Object o : map.values()) {
            str.append(changeText(o.toString()));
        }
        return str.toString();
    }

    /**
     * An unknown code yields an empty string and adds nothing to the joined text.
     */
    private String changeText(String text) {
        if (TextUtils.equals("1",text)) {
            return "1级,";
        } else if (TextUtils.equals("2",text)) {
            return "2级,";
        } else if (TextUtils.equals("3",text)) {
            return "3级,";
        } else if (TextUtils.equals("4",text)) {
            return "4级,";
        } else if (TextUtils.equals("03",text)) {
            return "待处理,";
        } else if (TextUtils.equals("04",text)) {
            return "处理中,";
        } else if (TextUtils.equals("05",text)) {
            return "待评价,";
        } else if (TextUtils.equals("06",text)) {
            return "已评价,";
        } else if (TextUtils.equals("all",text)) {
            return "全部状态,";
        }
        return "";
    }

    /**
     * type 0 gives the unselected background and dark text; any other value gives the selected
     * background and blue text.
     */
    private void setButton(TextView button, int type) {
        if (type == 0) { //未选中状态
            button.setBackgroundResource(2131231614);
            button.setTextColor(Color.parseColor("#FF262930"));
        } else {
            button.setBackgroundResource(2131231613);
            button.setTextColor(Color.parseColor("#1466FF"));
        }
    }

    /**
     * An empty map shows the default header. Otherwise, text under 10 characters drops its
     * trailing comma: levels 1 and 3 give two 3-character labels, 6 characters in all. At 10 or
     * more, the first 10 characters plus .. are shown: four levels make 12 characters, cut to 10.
     */
    private void setTopText() {
        if (allLevelMap.size() < 1) {
            tv_tab_left.setText("全部等级");
        } else {
            String s = makeString(allLevelMap);
            if (s.length() < 10) {
                tv_tab_left.setText(s.substring(0,s.length() - 1));
            }else {
                String text = s.substring(0,10) + "..";
                tv_tab_left.setText(text);
            }
        }

        if (allStatusMap.size() < 1) {
            tv_tab_right.setText("全部状态");
        } else {
            // Status labels are at least 4 characters each: two statuses make 8 characters and are
            // shown whole, while three make 12 and are cut to 10 plus ...
            String s = makeString(allStatusMap);
            if (s.length() < 10) {
                tv_tab_right.setText(s.substring(0,s.length() - 1));
            }else {
                String text = s.substring(0,10) + "..";
                tv_tab_right.setText(text);
            }
        }
    }


    /**
     * Sets all nine options to the unselected style without touching the maps or the request
     * lists.
     */
    private void resetButton() {
        setButton(rb_service_one, 0);
        setButton(rb_service_tow, 0);
        setButton(rb_service_there, 0);
        setButton(rb_service_four, 0);

        setButton(rb_service_status_five, 0);
        setButton(rb_service_status_four, 0);
        setButton(rb_service_status_there, 0);
        setButton(rb_service_status_tow, 0);
        setButton(rb_service_status_one, 0);
    }
}
