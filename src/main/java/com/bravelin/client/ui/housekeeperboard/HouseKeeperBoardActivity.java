/*
 * Shows a per-project performance board: it loads the user's project list, then requests board
 * data for the selected project and date range and fills counters, rates, progress circles, a line
 * chart and, for some projects, a ranking list. Control starts in initView and initData;
 * getSignArea's response fills the project tabs and triggers getTop50Msg, whose result comes back
 * through handler to initDetailMsgResult. That method either reveals the grid rows or clears the
 * list and calls getRankList, whose result returns through handler to initRankList. Tapping a tab
 * or confirming a valid date range reruns getTop50Msg with the shared fields currentProject,
 * startTime and endTime.
 */
package com.bravelin.client.ui.housekeeperboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletor.view.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import com.selletor.view.lib.hellocharts.model.Axis;
import com.selletor.view.lib.hellocharts.model.AxisValue;
import com.selletor.view.lib.hellocharts.model.Line;
import com.selletor.view.lib.hellocharts.model.LineChartData;
import com.selletor.view.lib.hellocharts.model.PointValue;
import com.selletor.view.lib.hellocharts.model.ValueShape;
import com.selletor.view.lib.hellocharts.model.Viewport;
import com.selletor.view.lib.hellocharts.util.ChartUtils;
import com.selletor.view.lib.hellocharts.view.LineChartView;
import com.selletor.view.lib.hellocharts.view.MyLineChartRenderer;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.housekeeperboard.adapter.HouseKeeperRankAdapter;
import com.bravelin.client.ui.housekeeperboard.model.GetRankListParamter;
import com.bravelin.client.ui.housekeeperboard.model.GetTop50Paramter;
import com.bravelin.client.ui.housekeeperboard.model.RankListResult;
import com.bravelin.client.ui.housekeeperboard.model.Top50Result;
import com.bravelin.client.ui.housekeeperboard.util.UserImageOptions;
import com.bravelin.client.ui.invite.view.CircleProgress;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.HouseKeeperBoardDescriptionUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HouseKeeperBoardActivity extends BaseActivity {
    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in initView and stay null
     * until then.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.iv_question_user)
    ImageView ivQuestionUser;
    @BindView(R.id.tv_authentication_user)
    TextView tvAuthenticationUser;
    @BindView(R.id.tv_authentication_num)
    TextView tvAuthenticationNum;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_user_room_num)
    TextView tvUserRoomNum;
    @BindView(R.id.tv_authentication_room_num)
    TextView tvAuthenticationRoomNum;

    @BindView(R.id.iv_question_rate)
    ImageView ivQuestionRate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_order_receive_rate)
    TextView tvOrderReceiveRate;
    @BindView(R.id.tv_dispose_rate)
    TextView tvDisposeRate;
    @BindView(R.id.tv_satisfy_rate)
    TextView tvSatisfyRate;
    @BindView(R.id.tv_authentication_rate)
    TextView tvAuthenticationRate;
    @BindView(R.id.iv_question_progress)
    ImageView ivQuestionProgress;
    @BindView(R.id.iv_question_rank)
    ImageView ivQuestionRank;
    @BindView(R.id.iv_question_fee)
    ImageView ivQuestionFee;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_rate_cover)
    TextView tvRateCover;
    @BindView(R.id.tv_rate_msg)
    TextView tvRateMsg;
    @BindView(R.id.tv_rate_base_msg)
    TextView tvRateBaseMsg;
    @BindView(R.id.cp_cover_rate)
    CircleProgress cpCoverRate;
    @BindView(R.id.cp_user_msg_full_rate)
    CircleProgress cpUserMsgFullRate;
    @BindView(R.id.cp_user_basic_msg_full_rate)
    CircleProgress cpUserBasicMsgFullRate;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_grid1)
    RelativeLayout rlGrid1;
    @BindView(R.id.rl_grid2)
    RelativeLayout rlGrid2;
    @BindView(R.id.rl_grid3)
    RelativeLayout rlGrid3;
    @BindView(R.id.tv_fee_compositive_rate)
    TextView tvFeeCompositiveRate;
    @BindView(R.id.tv_fee_previous_rate)
    TextView tvFeePreviousRate;
    @BindView(R.id.chart)
    LineChartView chart;
    @BindView(R.id.rl_grid0)
    RelativeLayout rlGrid0;
    @BindView(R.id.ll_rank_list)
    LinearLayout llRankList;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name_score)
    TextView tvNameScore;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Backing list of the tab adapter, shared by reference, so appending to it and then notifying
     * the adapter is enough to show new tabs.
     */
    private List<Status> statusList = new ArrayList<>();
    /**
     * Code of the selected tab; the tab adapter reads it for highlighting and every board request
     * sends it as the project. It stays null until a non-empty project list arrives.
     */
    private String currentProject;
    private ComAdapter<Status> adapter;
    private ComAdapter<RankListResult.ResultBean.Top50ListBean> rankAdapter;
    /**
     * Start and end of the queried range as strings; initData sets defaults from DateTimeUtil and
     * onActivityResult replaces them with the picker's "time" extra.
     */
    private String startTime;
    private String endTime;
    private DisplayImageOptions options;
    private HouseKeeperBoardDescriptionUtil houseKeeperBoardDescriptionUtil;
    /**
     * Backing list of rankAdapter; initDetailMsgResult clears it and initRankList appends to it,
     * so that clear is what keeps rows from piling up across reloads.
     */
    private List<RankListResult.ResultBean.Top50ListBean> list = new ArrayList<>();
    /**
     * Two-colour gradient shared by all three progress circles.
     */
    int[] mGradientColors = new int[]{Color.parseColor("#FFF5AA"), Color.parseColor("#4CF9E7")};
    /**
     * Gates the rank-area tap: true lets rl_rank open RankListActivity, and initDetailMsgResult
     * sets it from whether the result has grid data. It starts true, so a tap before the first
     * result arrives also opens that screen.
     */
    private boolean isenter = true;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the views in it; every
        // later line here uses the bound fields.
        setContentView(R.layout.activity_house_keeper_board);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.work_super_rank));
        // Builds both adapters; it has to run before the setAdapter calls below, which would
        // otherwise pass null.
        getAdapter();
        initImageOption();
        // Project tabs scroll horizontally; the rank list uses the default vertical layout.
        rvProject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvProject.setAdapter(adapter);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(rankAdapter);

        cpCoverRate.setGradientColors(mGradientColors);
        cpUserMsgFullRate.setGradientColors(mGradientColors);
        cpUserBasicMsgFullRate.setGradientColors(mGradientColors);
    }

    private void initImageOption() {
        // Image options reused by initRankList for the current user's avatar.
        options = UserImageOptions.initOptions();
    }

    private void getAdapter() {
        // Anonymous adapter for the project tabs; it draws each Status as one tab and owns the tap
        // handling.
        adapter = new ComAdapter<Status>(this, R.layout.item_select_commutity, statusList) {
            @Override
            public void conver(ComHolder holder, final Status bean) {
                holder.setText(R.id.tv_tab_name, bean.projectName);
                // The selected tab gets grey text on the highlighted background, and every other
                // tab gets white text on the default one. Rows exist only after
                // initUserCheackSkillsResult has set currentProject from the first entry.
                if (currentProject.equals(bean.projectCode)) {
                    holder.setTextColor(R.id.tv_tab_name, 0xff9ca5b6);
                    holder.setBackground(R.id.tv_tab_name, R.drawable.button_pobular_bg);
                } else {
                    holder.setTextColor(R.id.tv_tab_name, 0xffffffff);
                    holder.setBackground(R.id.tv_tab_name, R.drawable.button_pobular_default_bg);
                }
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check compares references, so it returns early when the tapped code
                        // is the very String already held in currentProject; otherwise the new
                        // code is stored, board data is requested for it, and all tabs are redrawn
                        // so the highlight moves.
                        if (currentProject == bean.projectCode) return;
                        currentProject = bean.projectCode;
                        getTop50Msg();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        // Ranking rows use a dedicated adapter subclass over the shared list field.
        rankAdapter = new HouseKeeperRankAdapter(this, R.layout.item_house_keeper_rank, list);
    }

    @Override
    public void initData() {
        // Starts the project-list request; the board itself is only requested once that response
        // has been handled.
        getSignArea();
        // Created here, so the question-mark taps in onViewClicked depend on initData having run.
        houseKeeperBoardDescriptionUtil = new HouseKeeperBoardDescriptionUtil();
        // Default range is getPastDate(7) to getPastDate(1); the label below is built from the
        // same two calls.
        startTime = DateTimeUtil.getPastDate(7);
        endTime = DateTimeUtil.getPastDate(1);
        tvDate.setText(DateTimeUtil.getPastDate(7) + " 至 " + DateTimeUtil.getPastDate(1));
    }

    @OnClick({R.id.rl_rank, R.id.iv_question_user,
            R.id.iv_question_rate, R.id.tv_date, R.id.iv_question_progress, R.id.iv_question_rank, R.id.iv_question_fee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_rank:
                // Ignored when the last board result had no grid data, which is when the rank list
                // is shown inline instead.
                if (!isenter) {
                    return;
                }
                startActivity(new Intent(this, RankListActivity.class));
                break;
            case R.id.iv_question_user:
                // Each question icon shows its own description string, anchored at the tapped
                // icon.
                houseKeeperBoardDescriptionUtil.show(HouseKeeperBoardActivity.this, ivQuestionUser,
                        getString(R.string.hkboard_user_des));
                break;
            case R.id.iv_question_rate:
                houseKeeperBoardDescriptionUtil.show(HouseKeeperBoardActivity.this, ivQuestionRate,
                        getString(R.string.hkboard_rate_des));
                break;
            case R.id.tv_date:
                // Starts the two-step picker: start date first, and onActivityResult opens the end
                // picker after it returns.
                selectDate(0);
                break;
            case R.id.iv_question_progress:
                houseKeeperBoardDescriptionUtil.show(HouseKeeperBoardActivity.this, ivQuestionProgress,
                        getString(R.string.hkboard_capacity_des));
                break;
            case R.id.iv_question_rank:
                houseKeeperBoardDescriptionUtil.show(HouseKeeperBoardActivity.this, ivQuestionRank,
                        getString(R.string.hkboard_rank_des));
                break;
            case R.id.iv_question_fee:
                houseKeeperBoardDescriptionUtil.show(HouseKeeperBoardActivity.this, ivQuestionFee,
                        getString(R.string.hkboard_pay_des));
                break;
        }
    }

    private void selectDate(int dateType) {
        // The three boolean extras and the title are read by TimePickerActivity; the request code
        // is what tells onActivityResult which date came back.
        Intent intent = new Intent(this, TimePickerActivity.class);
        intent.putExtra("isBirthday", true);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("isYesterday", true);
        // 0 asks for the start date under request code 1; any other value asks for the end date
        // under request code 2.
        if (dateType == 0) {
            intent.putExtra("title", "请选择开始时间");
            startActivityForResult(intent, 1);
        } else {
            intent.putExtra("title", "请选择结束时间");
            startActivityForResult(intent, 2);
        }
        // Animates the picker in from the bottom; it follows startActivityForResult so it applies
        // to that transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only a missing data intent skips the step. The start date is
        // stored at once and the end picker is chained straight after.
        if (requestCode == 1 && data != null) {
            startTime = data.getStringExtra("time");
            selectDate(1);
        }
        if (requestCode == 2 && data != null) {
            endTime = data.getStringExtra("time");
            // The range is applied only when compareTwoDate accepts the pair; then the label is
            // rewritten and the board reloaded, otherwise a toast reports the invalid choice and
            // nothing is requested.
            if (DateTimeUtil.compareTwoDate(startTime, endTime)) {
                tvDate.setText(startTime + " 至 " + endTime);
                getTop50Msg();
            } else {
                ToastUtil.showToast(getString(R.string.choose_date_error));
            }
        }
    }

    private void getSignArea() {
        // Fetches the projects for a fixed function code, passed through fixCommonFunctionCode
        // first; the response is parsed as SignAreaQueryResult.
        doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"
                ), new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk018")), false, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
            @SuppressWarnings("unchecked")
            @Override
            public void onSucceed(SignAreaQueryResult signAreaQueryResult) {
                // A null result list leaves the tabs empty and no board request is made.
                if (signAreaQueryResult.getResult() == null) {
                    return;
                }
                initUserCheackSkillsResult(signAreaQueryResult);
            }

            @Override
            public void onFailed(SignAreaQueryResult signAreaQueryResult) {
            }
        });
    }

    private void initUserCheackSkillsResult(SignAreaQueryResult signAreaQueryResult) {
        if (signAreaQueryResult.getResult() == null) {
            return;
        }
        // Entries are appended without clearing statusList; each region name and code becomes one
        // tab.
        for (int i = 0; i < signAreaQueryResult.getResult().size(); i++) {
            statusList.add(new Status(signAreaQueryResult.getResult().get(i).getRegionName(),
                    signAreaQueryResult.getResult().get(i).getRegionCode()));
        }
        // The first project becomes current; with an empty list currentProject stays null, and
        // getTop50Msg below still sends a request with a null project code.
        if (statusList.size() > 0) {
            currentProject = statusList.get(0).projectCode;
        }
        getTop50Msg();
        // Redrawn after currentProject is set, so the first tab renders as selected.
        adapter.notifyDataSetChanged();
    }

    /**
     * Name and code of one project tab; the code is what requests carry and what the selection is
     * compared against.
     */
    public class Status {
        public String projectName;
        public String projectCode;

        public Status(String projectName, String projectCode) {
            this.projectName = projectName;
            this.projectCode = projectCode;
        }
    }

    private void initDetailMsgResult(Top50Result result) {
        // The dialog opened in getTop50Msg is closed first, so it goes away on both the error and
        // the success path.
        loadingDialog.closeDialog();
        // A non-success code only shows the server's description; the previous figures stay on
        // screen.
        if (result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc(), result.getCode());
            return;
        }
        // The data area becomes visible with the first successful response, even when its result
        // body is null.
        if (rlData.getVisibility() == View.GONE) {
            rlData.setVisibility(View.VISIBLE);
        }

        if (result.getResult() == null) {
            return;
        }
        tvRank.setText(result.getResult().getRankName());
        tvCount.setText(result.getResult().getTop50Count() + "次");

        if (result.getResult().getCustomerForm() != null) {
            // Rate strings must parse as doubles; each is rounded through reservedDecimal, and the
            // same text feeds both the circle and its label. For example "85.5" becomes "85.50",
            // so the label reads "85.50%"; "100" becomes "100", so the circle gets 100 and the
            // label reads "100%".
            cpUserMsgFullRate.setValue(Float.parseFloat(reservedDecimal(Double.parseDouble(result.getResult().getCustomerForm().getInfoRate()))));
            tvRateMsg.setText(reservedDecimal(Double.parseDouble(result.getResult().getCustomerForm().getInfoRate())) + "%");

            cpUserBasicMsgFullRate.setValue(Float.parseFloat(reservedDecimal(Double.parseDouble(result.getResult().getCustomerForm().getBaseInfoRate()))));
            tvRateBaseMsg.setText(reservedDecimal(Double.parseDouble(result.getResult().getCustomerForm().getBaseInfoRate())) + "%");
        }

        if (result.getResult().getWorkorderReportForm() != null) {
            // The four order rates use the same rounding and must likewise be numeric strings.
            tvOrderReceiveRate.setText(reservedDecimal(Double.parseDouble(result.getResult().getWorkorderReportForm().getTimelyAcceptRate())) + "%");
            tvDisposeRate.setText(reservedDecimal(Double.parseDouble(result.getResult().getWorkorderReportForm().getTimelyDealRate())) + "%");
            tvSatisfyRate.setText(reservedDecimal(Double.parseDouble(result.getResult().getWorkorderReportForm().getSatisfactionRate())) + "%");
            tvAuthenticationRate.setText(reservedDecimal(Double.parseDouble(result.getResult().getWorkorderReportForm().getTimelyAuthRate())) + "%");
        }

        if (result.getResult().getUserAuthReportForm() != null) {
            // Counts are shown as returned; only the per-house average goes through
            // reservedDecimal, and it has no percent suffix.
            tvAuthenticationUser.setText(result.getResult().getUserAuthReportForm().getUserAuthCount() + "");
            tvAuthenticationNum.setText(reservedDecimal(Double.parseDouble(result.getResult().getUserAuthReportForm().getHouseUserAuthCountAvg())));
            tvRoomNum.setText(result.getResult().getUserAuthReportForm().getHouseCount() + "");
            tvUserRoomNum.setText(result.getResult().getUserAuthReportForm().getCustHouseCount() + "");
            tvAuthenticationRoomNum.setText(result.getResult().getUserAuthReportForm().getHouseAuthCount() + "");

            cpCoverRate.setValue(Float.parseFloat(reservedDecimal(Double.parseDouble(result.getResult().getUserAuthReportForm().getEnhomeCoverage()))));
            tvRateCover.setText(reservedDecimal(Double.parseDouble(result.getResult().getUserAuthReportForm().getEnhomeCoverage())) + "%");
        }

        // Without capture-rate data the fee totals and chart keep whatever they showed before.
        if (result.getResult().getCaptureRate() != null) {
            addToTable(result.getResult().getCaptureRate());
        }

        // The four grid rows and the inline rank list are mutually exclusive: isHaveGrid true
        // shows the rows and hides the list, false does the reverse.
        rlGrid0.setVisibility(result.getResult().isHaveGrid() ? View.VISIBLE : View.GONE);
        rlGrid1.setVisibility(result.getResult().isHaveGrid() ? View.VISIBLE : View.GONE);
        rlGrid2.setVisibility(result.getResult().isHaveGrid() ? View.VISIBLE : View.GONE);
        rlGrid3.setVisibility(result.getResult().isHaveGrid() ? View.VISIBLE : View.GONE);
        llRankList.setVisibility(!result.getResult().isHaveGrid() ? View.VISIBLE : View.GONE);

        if (!result.getResult().isHaveGrid()) {
            // Old rank rows are cleared and redrawn before the new request, because initRankList
            // only appends.
            list.clear();
            rankAdapter.notifyDataSetChanged();
            getRankList();
            // Without grid data the rank title loses its help icon and stops opening
            // RankListActivity.
            isenter = false;
            tvRank.setCompoundDrawables(null, null, null, null);
        } else {
            isenter = true;
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            Drawable drawable = getResources().getDrawable(R.drawable.help_icon);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRank.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void addToTable(Top50Result.ResultBean.CaptureRateBean result) {
        // A null total shows "0%"; otherwise it is rounded like the other rates, e.g. "12.3456"
        // gives "12.35%".
        tvFeeCompositiveRate.setText(result.getTotalCaptureRate() == null ? "0%" :
                reservedDecimal(Double.parseDouble(result.getTotalCaptureRate())) + "%");
        tvFeePreviousRate.setText(result.getTotalAdvanceRate() == null ? "0%" :
                reservedDecimal(Double.parseDouble(result.getTotalAdvanceRate())) + "%");

        int numberOfPoints = 0;
        // An absent or empty monthly list returns before the chart is touched, leaving the
        // previous chart in place.
        if (result.getCaptureRateList() != null && result.getCaptureRateList().size() > 0) {
            numberOfPoints = result.getCaptureRateList().size();
        } else {
            return;
        }

        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

        //X轴是整数类型
        for (int i = 0; i < numberOfPoints; ++i) {
            // Point i sits at x = i, and the axis value at the same x carries that entry's
            // yearMonth label, so labels and points line up by index.
            mAxisXValues.add(new AxisValue((float) i).setLabel(result.getCaptureRateList().get(i).getYearMonth()));
        }

        for (int i = 0; i < numberOfPoints; i++) {
            // Each y is the entry's captureRate parsed as a float, which must be a numeric string.
            mPointValues.add(new PointValue((float) i, Float.parseFloat(result.getCaptureRateList().get(i).getCaptureRate())));
        }

        List<Line> lines = new ArrayList<Line>();
        Line line = new Line(mPointValues);
        line.setColor(ChartUtils.COLORS[0]);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setHasGradientToTransparent(false);
        // Value labels above the points are formatted with two decimal digits.
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        lines.add(line);

        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis().setHasLines(false);
        axisX.setHasSeparationLine(false);
        axisX.setTextColor(0xffa8c4f4);
        axisX.setTextSize(8);
        axisX.setMaxLabelChars(7);
        axisX.setValues(mAxisXValues);

        //最大刻度是100
        Axis axisY = new Axis().setHasLines(true);
        // The y axis has grid lines but no separation line; its labels come from the fixed list
        // built below.
        axisY.setHasSeparationLine(false);
        axisY.setLineColor(0xff4f8def);
        axisY.setTextSize(8);
        axisY.setTextColor(0xffa8c4f4);

        List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();
        // Produces exactly three ticks, at 0, 50 and 100, labelled "0.00%", "50.00%" and
        // "100.00%".
        for (int i = 0; i <= 100; i += 50) {
            AxisValue value = new AxisValue(i);
            value.setLabel(i + ".00%");
            mAxisYValues.add(value);
        }
        axisY.setMaxLabelChars(7);
        axisY.setValues(mAxisYValues);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(0xff4cf9e7);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setChartRenderer(new MyLineChartRenderer(this, chart, chart));
        // Automatic viewport fitting is off and interaction is disabled, so the fixed window from
        // resetViewport is what the user sees, and it cannot be scrolled.
        chart.setViewportCalculationEnabled(false);
        chart.setInteractive(false);
        chart.setLineChartData(data);
        // Applies the fixed window to the chart that was just filled.
        resetViewport();
    }

    /**
     * Fixes the window to y 0..100 and x 0..5, overwriting every bound of the copied maximum
     * viewport. With points at x = i, indices 0 through 5 fall inside, i.e. six entries; points at
     * later indices lie outside the window.
     */
    private void resetViewport() {
        //将图表的最大视图宽度赋给 Viewport 变量
        Viewport v = new Viewport(chart.getMaximumViewport());
        //变量的上边界为 100
        v.bottom = 0;
        v.top = 100;
        //设置左边距
        v.left = 0;
        v.right = 5;
        //设置给图表，参数为 Viewport 类型
        chart.setMaximumViewport(v);
        // Maximum and current viewport get the same rectangle, leaving no room to zoom or pan
        // beyond it.
        chart.setCurrentViewport(v);
    }

    /**
     * Returns true when any skill carries the code "ST040101"; a null or empty list returns false.
     */
    private boolean selectProject(List<UserSkillsInfo.SkillsInfo> skillsInfos) {
        if (skillsInfos == null || skillsInfos.size() < 1) {
            return false;
        }
        for (int i = 0; i < skillsInfos.size(); i++) {
            if (("ST040101").equals(skillsInfos.get(i).getSkillCode())) {
                return true;
            }
        }
        return false;
    }

    private void getTop50Msg() {
        // Shown here and closed in initDetailMsgResult.
        loadingDialog.showDialog();
        GetTop50Paramter parameter = new GetTop50Paramter();
        parameter.setProjectCode(currentProject);
        parameter.setFromDate(startTime);
        parameter.setToDate(endTime);
        // The request carries the shared selection and range fields as they stand at call time,
        // plus the user id as a string.
        parameter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        // The 2 passed with handler matches case 2 in handleMessage, which routes the reply to
        // initDetailMsgResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, parameter, Top50Result.class));
    }

    /**
     * A no-argument Handler attaches to the looper of the thread creating the activity, so
     * handleMessage, and with it every view update here, runs on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what selects the reply type: 2 for board data, 3 for the rank list; other values
            // are ignored. msg.obj is cast without a check, so each code must carry its matching
            // result class.
            switch (msg.what) {
                case 2:
                    initDetailMsgResult((Top50Result) msg.obj);
                    break;
                case 3:
                    initRankList((RankListResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * Formats to two decimals and drops a fraction of exactly "00": 3.0 gives "3", 3.5 gives
     * "3.50", 3.456 gives "3.46".
     */
    private String reservedDecimal(Object number) {
        DecimalFormat df = new DecimalFormat("0.00");
        String num = df.format(number);
        // The dot is escaped because split takes a regular expression.
        if (num.contains(".")) {
            String[] split = num.split("\\.");
            if (split[1].equals("00")) {
                num = split[0];
            }
        }
        return num;
    }

    private void getRankList() {
        // Sent without a loading dialog; the request carries only the user id, not the project or
        // date range.
        GetRankListParamter parameter = new GetRankListParamter();
        parameter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        // Code 3 pairs with case 3 in handler, routing the reply to initRankList.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, handler, parameter, RankListResult.class));
    }

    private void initRankList(RankListResult result) {
        // A success code with a null result changes nothing; a failure code shows the server
        // description instead.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                return;
            }
            llRankList.setVisibility(View.VISIBLE);
            if (result.getResult().getRankInfo() != null) {
                // The total is a fixed string followed by rankNum.
                tvAll.setText(getString(R.string.all_comm_1)
                        + result.getResult().getRankInfo().getRankNum());
            }
            if (result.getResult().getCurrUserInfo() != null) {
                // Name and score are separated by three spaces, with a suffix after the score.
                tvNameScore.setText(result.getResult().getCurrUserInfo().getEmployeeName() + "   "
                        + result.getResult().getCurrUserInfo().getScore() + "分");
                // Ranked users get white text on the yellow badge with their position; unranked
                // users get dark text on the grey badge and the not_rank string.
                if (result.getResult().getCurrUserInfo().isPartInRank()) {
                    tvRankNum.setTextColor(0xffffffff);
                    tvRankNum.setBackgroundResource(R.drawable.yellow_num_all_icon);
                    tvRankNum.setText("第" + result.getResult().getCurrUserInfo().getRank() + "名");
                } else {
                    tvRankNum.setTextColor(0xff262930);
                    tvRankNum.setBackgroundResource(R.drawable.gray_num_all_icon);
                    tvRankNum.setText(R.string.not_rank);
                }
                // The avatar URL is passed through SystemConfig.fixImgUrl and loaded with the
                // options from initImageOption.
                ImageLoader.getInstance().displayImage(SystemConfig.fixImgUrl
                                (result.getResult().getCurrUserInfo().getUserHeadImgUrl())
                        , ivIcon, options);
            } else {
                // Without current-user data the user row is hidden.
                rlUser.setVisibility(View.GONE);
            }

            if (result.getResult().getTop50List() != null && result.getResult().getTop50List().size() > 0) {
                // Rows are appended to the list that initDetailMsgResult cleared; an empty or
                // absent top list leaves it empty.
                list.addAll(result.getResult().getTop50List());
                rankAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(result.getDesc());
        }
    }
}
