/*
 * Shows birthday customers for one project, sorted by month-day starting from today and grouped
 * under date headers. onCreateView restores the project code, sets a linear layout and sends one
 * type 02 request for up to 2000 rows, so there is no paging. On success dataClassification orders
 * the rows and puts a header BirthdayGroup before each new date, and a fresh BirthdayAdapter is
 * set. The empty view replaces the list when no rows come back, and a failure changes nothing on
 * screen.
 */
package com.bravelin.client.ui.customer.birthday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.customer.birthday.model.BirthdayParam;
import com.bravelin.client.ui.customer.birthday.model.BirthdayToDayResult;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.sticky.StickyItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BirthdayNextThreeDayFragment extends BaseFragment {
    private final static String KEY_PROJECT_CODE = "KEY_PROJECT_CODE";
    View view;
    private RecyclerView rv_next_three;
    private LinearLayout ly_empty;
    private String projectCode;
    private BirthdayAdapter adapter;
    private List<BirthdayGroup> list = new ArrayList<>();

    public static BirthdayNextThreeDayFragment newInstance(String projectCode) {
        BirthdayNextThreeDayFragment fragment = new BirthdayNextThreeDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PROJECT_CODE, projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_birthday_next_three_day, container, false);
        // Saved state wins over the arguments, which only fill in a code that is still null.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString(KEY_PROJECT_CODE);
        }
        if (projectCode == null && getArguments() != null) {
            projectCode = getArguments().getString(KEY_PROJECT_CODE);
        }
        initView();
        getNextThreeList(projectCode);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PROJECT_CODE, projectCode);
    }

    private void initView() {
        rv_next_three = view.findViewById(R.id.rv_next_three);
        ly_empty = view.findViewById(R.id.ly_empty);
        rv_next_three.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    public void getNextThreeList(String projectCode) {
        this.projectCode = projectCode;
        BirthdayParam birthdayParam = new BirthdayParam();
        birthdayParam.setType("02");
        birthdayParam.setProjectCode(projectCode);
        birthdayParam.setPageNo(1);
        // A single page 1 request with size 2000 loads everything at once, and rows beyond 2000
        // are not fetched.
        birthdayParam.setPageSize(2000);
        doPost("app/bravelin/customer/birthday/list.do", birthdayParam, false, BirthdayToDayResult.class, new NewHttpListener<BirthdayToDayResult>(BirthdayToDayResult.class) {
            @Override
            public void onSucceed(BirthdayToDayResult result) {
                list.clear();
                boolean isList = (result.getResult() != null && result.getResult().getResults() != null && result.getResult().getResults().size() > 0);
                if (isList) {
                    List<BirthdayGroup> birthdayGroupList = dataClassification(result.getResult());
                    // The sticky decoration is added only while none is present, so repeated
                    // replies don't stack decorations.
                    if (rv_next_three.getItemDecorationCount() == 0) {
                        rv_next_three.addItemDecoration(new StickyItemDecoration());
                    }
                    // Each successful reply builds a new adapter rather than updating the old one.
                    adapter = new BirthdayAdapter(birthdayGroupList);
                    rv_next_three.setAdapter(adapter);

                }
                // With no rows the list is hidden and the empty view shown, even if an earlier
                // reply had filled it.
                rv_next_three.setVisibility(isList ? View.VISIBLE : View.GONE);
                ly_empty.setVisibility(isList ? View.GONE : View.VISIBLE);
            }

            // A failed request leaves whatever list or empty view was already on screen.
            @Override
            public void onFailed(BirthdayToDayResult result) {
            }
        });
    }

    /**
     * 数据按照规则分类
     *
     * @param resultBean
     * @return
     */
    private List<BirthdayGroup> dataClassification(BirthdayToDayResult.ResultBean resultBean) {
        List<BirthdayToDayResult.ResultsBean> resultsBeans = resultBean.getResults();
        // Sorts the server list in place by month-day, starting from today. "1990-08-16" becomes
        // "19900816", and chars 4..8 give "0816". Month-days before today's count as next year's,
        // so late in December 1231 sorts before 0101. birthDay needs
        // at least 8 characters once the dashes are removed, or substring throws.
        final String today = new SimpleDateFormat("MMdd", Locale.US).format(new Date());
        // Customers sharing a month-day keep their server order, since Collections.sort is stable.
        Collections.sort(resultsBeans, (Comparator<BirthdayToDayResult.ResultsBean>) (o1, o2) -> {
            String s1 = o1.getBirthDay().replace("-", "").substring(4, 8);
            String s2 = o2.getBirthDay().replace("-", "").substring(4, 8);
            s1 = (s1.compareTo(today) < 0 ? "1" : "0") + s1;
            s2 = (s2.compareTo(today) < 0 ? "1" : "0") + s2;
            return s1.compareTo(s2);
        });
        List<BirthdayGroup> birthdayGroupList = new ArrayList<>();
        // tempTime starts empty, so the first row always opens a header. After that a header is
        // added whenever the month-day changes, which relies on the sort placing equal month-days
        // next to each other; for example, 0816, 0816, 0820 give header, row, row, header, row.
        String tempTime = "";
        for (BirthdayToDayResult.ResultsBean bean : resultsBeans) {
            String nowTime = bean.getBirthDay().replace("-", "").substring(4, 8);    //换成0816这种格式
            if (!tempTime.equals(nowTime)) {
                tempTime = nowTime;
                // The header text is TimeUtil's format of the full birthDay of the first customer
                // in that group.
                birthdayGroupList.add(new BirthdayGroup(TimeUtil.getMMDDTime(bean.getBirthDay())));
            }
            // Every customer row follows its date header, so the list alternates header blocks and
            // customer rows.
            birthdayGroupList.add(new BirthdayGroup(bean));
        }

        return birthdayGroupList;
    }
}
