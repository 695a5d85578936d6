/*
 * Loads and shows monthly work-efficiency figures. `initData` posts one request. On a success
 * code, `setData` fills in counts, hours, payments, rates and praise or criticism totals, each
 * with a rise or fall icon plus the absolute difference, or a no-change text. Any failure, or a
 * result without an authorized project, hides the scroll view and shows the no-data layout
 * instead. Two tappable labels toggle bubble tips whose top margins come from the labels' window y
 * positions; these are cached in two fields by `onWindowFocusChanged` and by every scroll event.
 * Any scroll or touch on the scroll view hides both bubbles, so a tip stays up only until the page
 * is moved.
 */
package com.bravelin.client.ui.workorder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.getwork.view.BubbleTextView;
import com.bravelin.client.ui.workorder.model.MyWorkEfficiencyResult;
import com.bravelin.client.util.LogUtil;

/**
 * @Description: 我的工效
 */
public class MyWorkEfficiencyActivity extends BaseActivity {

    /**
     * Bubble for the top label; `showTopTip` sets its top margin from `topTipMagTop` before making
     * it visible.
     */
    private BubbleTextView bt_tip_text;
    private BubbleTextView bt_bottom_text;
    /**
     * Window y coordinate, in pixels, of `tv_top_tip`. It stays 0 until the first focus change or
     * scroll fills it, and it is copied straight into the bubble's top margin.
     */
    private int topTipMagTop = 0;
    /**
     * Window y coordinate of `tv_bottom_tip`, refreshed at the same points as `topTipMagTop` and
     * used as the lower bubble's top margin.
     */
    private int bottomTipMagTop = 0;
    private NestedScrollView nsv_scroll_view;
    private TextView tv_top_tip;
    private TextView tv_bottom_tip;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_work_efficiency_layout);
        bt_tip_text = findViewById(R.id.bt_tip_text);
        bt_bottom_text = findViewById(R.id.bt_bottom_text);
        nsv_scroll_view = findViewById(R.id.nsv_scroll_view);
        tv_top_tip = findViewById(R.id.tv_top_tip);
        tv_bottom_tip = findViewById(R.id.tv_bottom_tip);

        // Each tap toggles the top bubble: a second tap hides it.
        tv_top_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopTip();
            }
        });

        tv_bottom_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBouttonTip();
            }
        });

        // On every scroll, both labels' window y positions are read again, so the next tip opens
        // where the label now sits. Any visible bubble is hidden, because its margin was computed
        // for the label's old position.
        nsv_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 当前值，获取of tv_top_tip距离顶部的高
                int[] location = new int[2];
                // `getLocationInWindow` fills `[x, y]`; index 1 is the vertical position measured
                // from the window top, so any title bar above the content is included.
                tv_top_tip.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，即包含标题栏
                int y = location[1];//控件在窗口的y坐标

                topTipMagTop = y;


                // 当前值，获取of tv_bottom_tip距离顶部的高
                int[] bottomLocation = new int[2];
                tv_bottom_tip.getLocationInWindow(bottomLocation);//获取在当前窗口内的绝对坐标，即包含标题栏
                int by = bottomLocation[1];//控件在窗口的y坐标
                bottomTipMagTop = by;

                if (bt_tip_text.getVisibility() == View.VISIBLE) {
                    bt_tip_text.setVisibility(View.GONE);
                }
                if (bt_bottom_text.getVisibility() == View.VISIBLE) {
                    bt_bottom_text.setVisibility(View.GONE);
                }
            }
        });
        // Returns false so the scroll view still receives the event and scrolls normally; the
        // listener's only effect is hiding open bubbles.
        nsv_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当点击事件时
                if (bt_tip_text.getVisibility() == View.VISIBLE) {
                    bt_tip_text.setVisibility(View.GONE);
                }
                if (bt_bottom_text.getVisibility() == View.VISIBLE) {
                    bt_bottom_text.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Runs when the window gains or loses focus, which happens after the views are laid out. This
     * is therefore where the cached y positions first get real values; without it they stay 0
     * until the user scrolls.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        tv_top_tip.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，即包含标题栏
        int y = location[1];//控件在窗口的y坐标
        topTipMagTop = y;

        // 当前值，获取of tv_bottom_tip距离顶部的高
        int[] bottomLocation = new int[2];
        tv_bottom_tip.getLocationInWindow(bottomLocation);//获取在当前窗口内的绝对坐标，即包含标题栏
        int by = bottomLocation[1];//控件在窗口的y坐标
        bottomTipMagTop = by;

        // Logged on every focus change, whether or not a scroll happened.
        LogUtil.e("有滚动");

    }

    /**
     * 展示顶部的提示文字
     */
    private void showTopTip() {
        // Toggle: a visible bubble is hidden; otherwise it is moved to the cached label position
        // and shown. The cast requires the bubble's parent to be a `RelativeLayout`.
        if (bt_tip_text.getVisibility() == View.VISIBLE) {
            bt_tip_text.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bt_tip_text.getLayoutParams();
            layoutParams.topMargin = topTipMagTop;
            bt_tip_text.setLayoutParams(layoutParams);
            bt_tip_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示底部的提示文字
     */
    private void showBouttonTip() {
        if (bt_bottom_text.getVisibility() == View.VISIBLE) {
            bt_bottom_text.setVisibility(View.GONE);
        } else {
            // Scrolls so that the bottom edge of `tv_title_second` is at the top of the viewport.
            // When the offset actually changes, `scrollTo` calls the scroll listener
            // synchronously, which refreshes `bottomTipMagTop` and hides visible bubbles. Doing
            // this before reading the margin and before showing the bubble means the bubble uses
            // the post-scroll position and is not hidden right away.
            nsv_scroll_view.scrollTo(0, findViewById(R.id.tv_title_second).getBottom());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bt_bottom_text.getLayoutParams();
            layoutParams.topMargin = bottomTipMagTop;
            bt_bottom_text.setLayoutParams(layoutParams);
            bt_bottom_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the title and status bar color, then starts the single data request.
     */
    @Override
    public void initData() {
        setTitle("我的工效");
        setImmersionBar(R.color.color_325AF7);
        loadData();
    }

    private void loadData() {
        // Both callbacks close this dialog, so it is dismissed whether the request succeeds or
        // fails.
        loadingDialog.showDialog();
        HttpClient.post("app/bravelin/statics/getMonthDataDetail.do", new SimpleHttpListener<MyWorkEfficiencyResult>() {
            @Override
            public void onSucceed(MyWorkEfficiencyResult data) {
                loadingDialog.closeDialog();
                // A response that arrives but carries a non-success code is treated like a
                // failure: the no-data layout is shown and the server's description is toasted.
                if (data.getCode() == HttpCodes.SUCCESS) {
                    setData(data);
                } else {
                    nsv_scroll_view.setVisibility(View.GONE);
                    findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                    showToast(data.getDesc());
                }
            }

            @Override
            public void onFailed(MyWorkEfficiencyResult data) {
                // Transport or parse failure: the toast also receives the code, and the page
                // switches to the no-data layout.
                loadingDialog.closeDialog();
                showToast(data.getDesc(), data.getCode());
                nsv_scroll_view.setVisibility(View.GONE);
                findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 页面赋值
     */
    private void setData(MyWorkEfficiencyResult myWorkEfficiencyInfo) {
        // Checked before any field is read. A null result, or a user without an authorized
        // project, gets the no-data layout and nothing below runs.
        if (myWorkEfficiencyInfo.getResult() == null || !myWorkEfficiencyInfo.getResult().isHasAuthProject()) {
            nsv_scroll_view.setVisibility(View.GONE);
            findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            return;
        }
        TextView tv_time = findViewById(R.id.tv_time);
        tv_time.setText(myWorkEfficiencyInfo.getResult().getMonth());
        TextView tv_work_count = findViewById(R.id.tv_work_count);
        // Concatenating with an empty string turns the count into text. If the getter returns an
        // int, this keeps it out of the `setText` overload that treats an int as a resource id.
        tv_work_count.setText("" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getReportCount());
        // The sign of the report difference picks the display. Negative gives the green fall icon
        // and the number with its minus stripped by `substring(1)`, so -3 shows "3". Positive
        // gives the red rise icon and the number as is. Zero hides the icon and shows the "same as
        // last month" text.
        if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getReportCountDiff() < 0) {
            findViewById(R.id.iv_report_floor).setBackgroundResource(R.drawable.ic_green_floor);
            TextView tv_report_different = findViewById(R.id.tv_report_different);
            tv_report_different.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getReportCountDiff() + "").substring(1));
        } else if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getReportCountDiff() > 0) {
            findViewById(R.id.iv_report_floor).setBackgroundResource(R.drawable.ic_red_rise);
            TextView tv_report_different = findViewById(R.id.tv_report_different);
            tv_report_different.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getReportCountDiff() + "");
        } else {
            findViewById(R.id.iv_report_floor).setVisibility(View.GONE);
            TextView tv_report_different = findViewById(R.id.tv_report_different);
            tv_report_different.setText("与上月持平");
        }

        TextView tv_complate_work_order_count = findViewById(R.id.tv_complate_work_order_count);
        tv_complate_work_order_count.setText("" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getComplateWorkOrderCount());
        // 是否上升或下降
        if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getComplateWorkOrderCountDiff() < 0) {
            ImageView iv_complate_floor = findViewById(R.id.iv_complate_floor);
            iv_complate_floor.setImageResource(R.drawable.ic_green_floor);
            TextView tv_complate_different = findViewById(R.id.tv_complate_different);
            tv_complate_different.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getComplateWorkOrderCountDiff() + "").substring(1));
        } else if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getComplateWorkOrderCountDiff() > 0) {
            ImageView iv_complate_floor = findViewById(R.id.iv_complate_floor);
            iv_complate_floor.setImageResource(R.drawable.ic_red_rise);
            TextView tv_complate_different = findViewById(R.id.tv_complate_different);
            tv_complate_different.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getComplateWorkOrderCountDiff() + "");
        } else {
            findViewById(R.id.iv_complate_floor).setVisibility(View.GONE);
            TextView tv_complate_different = findViewById(R.id.tv_complate_different);
            tv_complate_different.setText("与上月持平");
        }

        TextView tv_waite_close_work_order_count = findViewById(R.id.tv_waite_close_work_order_count);
        // Shows the count of orders still waiting to close, embedded in the sentence "of which N
        // not closed".
        tv_waite_close_work_order_count.setText("其中" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWaitCloseWorkOrderCount() + "条未关闭");


        // 月工时信息
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHours())) {
            TextView tv_month_work_label = findViewById(R.id.tv_month_work_label);
            tv_month_work_label.setText("月有效工时0小时");
        } else {
            SpannableString msp = new SpannableString("月有效工时" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHours() + "小时");
            // The span starts at 5, the length of the five-character prefix, and covers exactly
            // the hours string. For example, "12.5" colors characters 5 to 9 and leaves the unit
            // suffix in the default color.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF262930")), 5, 5 + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHours().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView tv_month_work_label = findViewById(R.id.tv_month_work_label);
            tv_month_work_label.setText(msp);
        }

        // 月有效工时差值
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHoursDiff())
                || TextUtils.equals("0.00", myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHoursDiff())) {
            TextView tv_month_hour_different = findViewById(R.id.tv_month_hour_different);
            tv_month_hour_different.setText("与上月持平");
            findViewById(R.id.iv_month_hour_different).setVisibility(View.GONE);
        } else {
            // The direction is read from a leading '-' rather than by parsing. "-1.50" shows the
            // green icon and "1.50"; "2.00" shows the red icon and "2.00".
            if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHoursDiff().startsWith("-")) {
                ImageView iv_month_hour_different = findViewById(R.id.iv_month_hour_different);
                iv_month_hour_different.setImageResource(R.drawable.ic_green_floor);
                TextView tv_month_hour_different = findViewById(R.id.tv_month_hour_different);
                tv_month_hour_different.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHoursDiff() + "").substring(1));
            } else {
                ImageView iv_month_hour_different = findViewById(R.id.iv_month_hour_different);
                iv_month_hour_different.setImageResource(R.drawable.ic_red_rise);
                TextView tv_month_hour_different = findViewById(R.id.tv_month_hour_different);
                tv_month_hour_different.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getMonthWorkHoursDiff() + "");
            }
        }

        // 月收款金额
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCount())) {
            TextView tv_month_work_order_label = findViewById(R.id.tv_month_work_order_label);
            tv_month_work_order_label.setText("月工单收款0元");
        } else {
            SpannableString msp = new SpannableString("月工单收款" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCount() + "元");
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF262930")), 5, 5 + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCount().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView tv_month_work_order_label = findViewById(R.id.tv_month_work_order_label);
            tv_month_work_order_label.setText(msp);
        }

        // 月收款金额差值
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCountDiff())
                || TextUtils.equals("0.00", myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCountDiff())) {
            TextView tv_month_difference = findViewById(R.id.tv_month_difference);
            tv_month_difference.setText("与上月持平");
            findViewById(R.id.iv_money_diffrence).setVisibility(View.GONE);
        } else {
            if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCountDiff().startsWith("-")) {
                ImageView iv_money_diffrence = findViewById(R.id.iv_money_diffrence);
                iv_money_diffrence.setImageResource(R.drawable.ic_green_floor);
                TextView tv_month_difference = findViewById(R.id.tv_month_difference);
                tv_month_difference.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCountDiff() + "").substring(1));
            } else {
                ImageView iv_money_diffrence = findViewById(R.id.iv_money_diffrence);
                iv_money_diffrence.setImageResource(R.drawable.ic_red_rise);
                TextView tv_month_difference = findViewById(R.id.tv_month_difference);
                tv_month_difference.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayCountDiff());
            }
        }

        TextView tv_total_work_order_label = findViewById(R.id.tv_total_work_order_label);
        // The lifetime total is concatenated directly, with no empty-value fallback, unlike the
        // monthly labels above.
        tv_total_work_order_label.setText("累计收款" + myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getWorkOrderPayTotalCount() + "元");

        TextView tv_accept_work_orde_rate = findViewById(R.id.tv_accept_work_orde_rate);
        // The rate string is shown as sent, with a percent sign appended.
        tv_accept_work_orde_rate.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRate() + "%");

        // 接单率变化
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRateDiff())
                || TextUtils.equals("0.00", myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRateDiff())) {
            TextView tv_accept_work_order_rate_diffrence = findViewById(R.id.tv_accept_work_order_rate_diffrence);
            tv_accept_work_order_rate_diffrence.setText("与上月持平");
            findViewById(R.id.iv_accept_work_order_rate_diffrence).setVisibility(View.GONE);
        } else {
            if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRateDiff().startsWith("-")) {
                View iv_accept_work_order_rate_diffrence = findViewById(R.id.iv_accept_work_order_rate_diffrence);
                iv_accept_work_order_rate_diffrence.setBackgroundResource(R.drawable.ic_green_floor);
                TextView tv_accept_work_order_rate_diffrence = findViewById(R.id.tv_accept_work_order_rate_diffrence);
                tv_accept_work_order_rate_diffrence.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRateDiff() + "").substring(1) + "%");
            } else {
                View iv_accept_work_order_rate_diffrence = findViewById(R.id.iv_accept_work_order_rate_diffrence);
                iv_accept_work_order_rate_diffrence.setBackgroundResource(R.drawable.ic_red_rise);
                TextView tv_accept_work_order_rate_diffrence = findViewById(R.id.tv_accept_work_order_rate_diffrence);
                tv_accept_work_order_rate_diffrence.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getAcceptWorkOrderRateDiff() + "%");
            }
        }

        TextView tv_satisfy = findViewById(R.id.tv_satisfy);
        // Satisfaction is shown with a percent sign, followed by its difference under the same
        // rules as the acceptance rate.
        tv_satisfy.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfy() + "%");

        // 满意度变化
        if (TextUtils.isEmpty(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfyDiff())
                || TextUtils.equals("0.00", myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfyDiff())) {
            TextView tv_satisfy_diffrence = findViewById(R.id.tv_satisfy_diffrence);
            tv_satisfy_diffrence.setText("与上月持平");
            findViewById(R.id.iv_satisfy_diffrence).setVisibility(View.GONE);
        } else {
            if (myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfyDiff().startsWith("-")) {
                View iv_satisfy_diffrence = findViewById(R.id.iv_satisfy_diffrence);
                iv_satisfy_diffrence.setBackgroundResource(R.drawable.ic_green_floor);
                TextView tv_satisfy_diffrence = findViewById(R.id.tv_satisfy_diffrence);
                tv_satisfy_diffrence.setText((myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfyDiff() + "").substring(1) + "%");
            } else {
                View iv_satisfy_diffrence = findViewById(R.id.iv_satisfy_diffrence);
                iv_satisfy_diffrence.setBackgroundResource(R.drawable.ic_red_rise);
                TextView tv_satisfy_diffrence = findViewById(R.id.tv_satisfy_diffrence);
                tv_satisfy_diffrence.setText(myWorkEfficiencyInfo.getResult().getWorkOrderInfo().getSatisfyDiff() + "%");
            }
        }

        TextView tv_custom_admiration_count = findViewById(R.id.tv_custom_admiration_count);
        // Praise and criticism counts come from the customer-evaluation part of the result, not
        // from the work-order part used above.
        tv_custom_admiration_count.setText(myWorkEfficiencyInfo.getResult().getCustEvaluateInfo().getPraiseCount() + "");

        TextView tv_custom_criticized_count = findViewById(R.id.tv_custom_criticized_count);
        tv_custom_criticized_count.setText(myWorkEfficiencyInfo.getResult().getCustEvaluateInfo().getCriticismCount() + "");
    }
}
