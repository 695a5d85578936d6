/*
 * Lists the customers whose birthday is today for one region, with a per-row SMS button and call
 * button, and a button that opens one SMS to every listed customer. The region code comes from
 * saved state or from the fragment arguments. onCreateView builds the views, sends the list
 * request and attaches an adapter over dataList. The hosting activity also calls getBirthdayList
 * when the user picks another region. Its success callback replaces dataList, updates the count
 * header and the adapter, and switches between the list and the empty layout.
 */
package com.bravelin.client.ui.customer.birthday;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.customer.birthday.model.BirthdayParam;
import com.bravelin.client.ui.customer.birthday.model.BirthdayToDayResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.ArrayList;
import java.util.List;

public class BirthdayToDayFragment extends BaseFragment {
    /**
     * The same key is used for the creation arguments and for saved instance state.
     */
    private static final String KEY_PROJECT_CODE = "KEY_PROJECT_CODE";

    private View view;
    private String projectCode;
    private RecyclerView rv_to_day;
    private TextView tv_to_sms, tv_top_tips;
    private LinearLayout ly_empty;
    private ConstraintLayout cl_top;
    /**
     * Replaced by the server's list on each successful load, so the group SMS and the adapter read
     * the latest result.
     */
    private List<BirthdayToDayResult.ResultsBean> dataList = new ArrayList<>();
    private ComAdapter adapter;

    public static BirthdayToDayFragment newInstance(String param) {
        BirthdayToDayFragment fragment = new BirthdayToDayFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROJECT_CODE, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_birthday_today, container, false);
        // Saved state takes priority over the arguments, because getBirthdayList may have switched
        // to another region after the fragment was created.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString(KEY_PROJECT_CODE);
        }
        if (projectCode == null && getArguments() != null) {
            projectCode = getArguments().getString(KEY_PROJECT_CODE);
        }
        initView();
        getBirthdayList(projectCode);
        getAdapter(dataList);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PROJECT_CODE, projectCode);
    }

    private void initView() {
        rv_to_day = view.findViewById(R.id.rv_to_day);
        ly_empty = view.findViewById(R.id.ly_empty);
        cl_top = view.findViewById(R.id.cl_top);
        tv_to_sms = view.findViewById(R.id.tv_to_sms);
        tv_top_tips = view.findViewById(R.id.tv_top_tips);
        rv_to_day.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_to_sms.setOnClickListener(view -> {
            // With no loaded rows the tap does nothing, so no SMS with an empty recipient list is
            // opened.
            if (dataList != null && dataList.size() > 0) {
                String mNumber = getListPhoneNumber();
                //一键群发逻辑
                DeviceUtils.openSMSManyPeople(getContext(), "", mNumber);
            }

        });
    }


    private String getListPhoneNumber() {
        StringBuffer mBuffer = new StringBuffer();
        // Appends each mobile number followed by ';'. For example, rows with mobiles A and B give
        // "A;B;", trailing separator included.
        for (BirthdayToDayResult.ResultsBean result : dataList) {

            mBuffer.append(result.getMobile() + ";");
        }
        return mBuffer.toString();
    }

    private void getAdapter(List<BirthdayToDayResult.ResultsBean> dataList) {
        adapter = new ComAdapter<BirthdayToDayResult.ResultsBean>(getActivity(), R.layout.order_history_layout, dataList) {
            @Override
            public void conver(ComHolder holder, BirthdayToDayResult.ResultsBean data) {
                holder.setText(R.id.tv_address, data.getHouseName());
                holder.setText(R.id.tv_relation_type, data.getRelationType());
                holder.setText(R.id.tv_user_name, data.getUserName());
                //单独处理年龄字段
                holder.setText(R.id.tv_age, "(" + data.getAge() + "岁)");

                // When the registered flag is true, the row shows the registered label in green;
                // otherwise it shows the unregistered label in gray.
                holder.setText(R.id.tv_register_status, data.getWhetherGhome() ? "已注册想家" : "未注册想家");
                holder.setTextColor(R.id.tv_register_status, data.getWhetherGhome() ?
                        getResources().getColor(R.color.green_font) : getResources().getColor(R.color.gray_89));
                //一键短信逻辑
                holder.setOnClickListener(R.id.iv_sms, view -> {
                    // Each row's buttons capture that row's data, so they act on that customer's
                    // mobile number.
                    DeviceUtils.openSMS(getContext(), "", data.getMobile());
                });

                //电话逻辑
                holder.setOnClickListener(R.id.iv_phone, view -> {
                    DeviceUtils.openDial(getContext(), data.getMobile());
                });


                //性别：f 为女，其余为男
                if (data.getSex() != null)
                    holder.setText(R.id.tv_sex, data.getSex().equals("f") ? "女" : "男");
                holder.setVisiable(R.id.tv_sex, !TextUtils.isEmpty(data.getSex()) ? View.VISIBLE : View.GONE);

            }
        };
        rv_to_day.setAdapter(adapter);
    }

    public void getBirthdayList(String projectCode) {
        // The code is stored first so that onSaveInstanceState keeps the latest region chosen in
        // the activity.
        this.projectCode = projectCode;
        BirthdayParam requestParam = new BirthdayParam();
        requestParam.setType("01");
        requestParam.setProjectCode(projectCode);
        requestParam.setPageNo(1);
        // Page 1 with a page size of 2000 loads up to 2000 rows in a single request; no further
        // pages are ever requested.
        requestParam.setPageSize(2000);
        doPost("app/bravelin/customer/birthday/list.do", requestParam, false, BirthdayToDayResult.class,
                new NewHttpListener<BirthdayToDayResult>(BirthdayToDayResult.class) {
                    @Override
                    public void onSucceed(BirthdayToDayResult result) {
                        // Rows count only when the inner result and its results list are both
                        // non-null and the list is non-empty.
                        boolean hasDta = result.getResult() != null && result.getResult().getResults() != null && result.getResult().getResults().size() > 0;
                        dataList.clear();
                        if (hasDta) {
                            // dataList now refers to the server's list, and the adapter is pointed
                            // at that same list below.
                            dataList = result.getResult().getResults();
                            String mstring = "共 " + dataList.size() + " 位住户今天生日";
                            SpannableStringBuilder builder = new SpannableStringBuilder(mstring);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                            // The header has two characters before the count, so the span starts
                            // at 2 and covers the count's digits. Example: 12 rows give "共 12
                            // 位住户今天生日", and characters 2 to 4, "12", are colored black.
                            builder.setSpan(colorSpan, 2, 2 + String.valueOf(dataList.size()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_top_tips.setText(builder);
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();
                        }
                        // The header and the list are shown only when there is data; otherwise the
                        // empty layout takes their place.
                        cl_top.setVisibility(hasDta ? View.VISIBLE : View.GONE);
                        rv_to_day.setVisibility(hasDta ? View.VISIBLE : View.GONE);
                        ly_empty.setVisibility(hasDta ? View.GONE : View.VISIBLE);

                    }

                    @Override
                    public void onFailed(BirthdayToDayResult result) {

                    }
                });
    }
}
