/*
 * Drives a complaint-handling screen with two tabs: a list of outer handling records, and a list
 * of inner reply items that must be filled before the complaint can be completed. Intent extras
 * supply the ids used by every request. initData loads the inner reply items once, while onResume
 * reloads the records each time the screen comes back to the front. Tapping an inner reply opens
 * DisposingActivity for a result that is written back into innerReplys by position, and finishing
 * posts all items in list order. A title-bar button leads through two dialogs to a force-close
 * request.
 */
package com.bravelin.client.ui.complain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.adapter.DisposeRecordAdapter;
import com.bravelin.client.ui.complain.adapter.InnerReasonSummeriseAdapter;
import com.bravelin.client.ui.complain.dialog.EditDialog;
import com.bravelin.client.ui.complain.dialog.UnableUpdateDialog;
import com.bravelin.client.ui.complain.model.DisposeRecordParam;
import com.bravelin.client.ui.complain.model.DisposeRecordResult;
import com.bravelin.client.ui.complain.model.FinishDisposeParam;
import com.bravelin.client.ui.complain.model.ForceCloseParam;
import com.bravelin.client.ui.complain.model.InnerReplyParam;
import com.bravelin.client.ui.complain.model.InnerReplyResult;
import com.bravelin.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound view fields are package-private so the generated binder can assign them when initView
 * calls ButterKnife.bind.
 */
public class DisposeActivity extends BaseActivity {


    /**
     * Request code for the inner reply edit; onActivityResult acts only on results that carry it.
     */
    private static final int FLAG = 1;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.v_line_first)
    View vLineFirst;
    @BindView(R.id.v_line_second)
    View vLineSecond;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_tip_first)
    TextView tvTipFirst;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_summarize)
    TextView tvSummarize;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_rootlayout)
    RelativeLayout llRootlayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_double)
    LinearLayout llDouble;

    /**
     * Copy of the last loaded records, cleared on every onResume. check(0) uses its size to choose
     * between the record list and the empty tip.
     */
    private List<DisposeRecordResult.ResultBean> disposrRecords = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's list object itself, which the summarize adapter
     * also displays, so in-place edits here show after notifyDataSetChanged.
     */
    private List<InnerReplyResult.ResultBean> innerReplys = new ArrayList<>();
    /**
     * Null until a non-empty inner reply list loads.
     */
    private InnerReasonSummeriseAdapter summeriseAdapter;
    private String projectCode;
    private String complaintId;
    private String taskId;
    private String processInstanceId;
    /**
     * 0 until the first result for FLAG arrives, then 1 for the rest of the activity's life.
     * setEmpty only acts while it is 0.
     */
    private int index = 0;


    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        // Content and binding come before every view access below, since the bound fields stay
        // null until ButterKnife.bind runs.
        setContentView(R.layout.activity_dispose);
        ButterKnife.bind(this);
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xFF262930);
        setTitle("处理投诉");
        // Swaps the title bar's back container for the plain back icon and turns the right button
        // into the unable-to-handle entry.
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        btnRight.setText("无法处理");
        btnRight.setTextColor(0xFF262930);

        initListenner();

    }

    /**
     * btnRight has its own listener rather than going through onViewClicked. Choosing close in the
     * first dialog opens an edit dialog, and the text entered there becomes the force-close
     * reason.
     */
    private void initListenner() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnableUpdateDialog dialog = new UnableUpdateDialog();
                dialog.setListenner(new UnableUpdateDialog.CloseInterface() {
                    @Override
                    public void close() {
                        EditDialog dialog = new EditDialog("强制关闭", "请填写申请强制关闭原因");
                        dialog.setListenner(new EditDialog.EditInterface() {
                            @Override
                            public void content(String content) {
                                toCommit(content);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "EditDialog");
                    }
                });
                dialog.show(getSupportFragmentManager(), "UnableUpdateDialog");
            }
        });
    }

    /**
     * Sends the current task, process instance and complaint ids with the reason. On success the
     * server's description is shown and the screen closes; a failure leaves the screen open with
     * nothing shown.
     */
    private void toCommit(String c) {
        ForceCloseParam param = new ForceCloseParam();
        param.setTaskId(taskId);
        param.setProcessInstanceId(processInstanceId);
        param.setComplaintId(complaintId);
        param.setForceCloseReason(c);
        doPost("workorder/complaintOrder/forceClose.do", param, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel data) {
                ToastUtil.showToast(data.getDesc());
                finish();
            }

            @Override
            public void onFailed(BaseResultModel data) {

            }
        });

    }


    @Override
    public void initData() {
        // Ids arrive as string extras. A missing extra leaves its field null, and that null is
        // still passed to later requests.
        projectCode = getIntent().getStringExtra("projectCode");
        complaintId = getIntent().getStringExtra("complaintId");
        taskId = getIntent().getStringExtra("taskId");
        processInstanceId = getIntent().getStringExtra("processInstanceId");
        getIntent().getIntExtra("level", 0);

        btnRight.setVisibility(View.VISIBLE);

        // Inner replies are fetched once here, while the records are fetched in onResume instead.
        getInnerReplys(projectCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops the addAll in getDisposeRecord from duplicating records after
        // returning from another screen, such as the add-record page started by toAddRecord.
        disposrRecords.clear();
        getDisposeRecord();
    }

    /**
     * A null or empty result returns early, leaving innerReplys empty and summeriseAdapter null;
     * isEdit then has nothing to check and returns true. Otherwise the adapter is built over the
     * returned list, and each selection opens DisposingActivity for a result.
     */
    private void getInnerReplys(String projectCode) {
        InnerReplyParam param = new InnerReplyParam();
        param.setProjectCode(projectCode);
        doPost("workorder/complaintDeal/getInnerTitles.do", param, true, InnerReplyResult.class, new NewHttpListener<InnerReplyResult>(InnerReplyResult.class) {

            @Override
            public void onSucceed(InnerReplyResult data) {
                if (data.getResult() != null) {
                    if (data.getResult().size() == 0) {
                        return;
                    }
                    innerReplys = data.getResult();
                    summeriseAdapter = new InnerReasonSummeriseAdapter(DisposeActivity.this, R.layout.item_summerize, innerReplys);
                    summeriseAdapter.setListenner(new InnerReasonSummeriseAdapter.SelectInterface() {
                        @Override
                        public void onSelect(int pos) {
                            // Values are read from the same list innerReplys points to, so an item
                            // already edited reopens with its updated content and image. pos is
                            // sent along and comes back in the result, so onActivityResult can
                            // find the item.
                            Intent intent = new Intent(DisposeActivity.this, DisposingActivity.class);
                            intent.putExtra("index", 1);
                            intent.putExtra("pos", pos);
                            intent.putExtra("desc", data.getResult().get(pos).getDesc());
                            intent.putExtra("title", data.getResult().get(pos).getTitle());
                            intent.putExtra("content", data.getResult().get(pos).getContent());
                            intent.putExtra("imgUrl", data.getResult().get(pos).getImgUrl());
                            startActivityForResult(intent, FLAG);
                        }
                    });
                    rvSecond.setAdapter(summeriseAdapter);
                    rvSecond.setLayoutManager(new LinearLayoutManager(DisposeActivity.this));
                }
            }


            @Override
            public void onFailed(InnerReplyResult data) {

            }
        });
    }


    /**
     * A non-empty result gets a fresh adapter on rvFirst and is copied into disposrRecords. A null
     * or empty result and a failed request both lead to the empty state.
     */
    private void getDisposeRecord() {
        doPost("workorder/complaintDeal/getOuterDealRecords.do", new DisposeRecordParam(complaintId), true, DisposeRecordResult.class, new NewHttpListener<DisposeRecordResult>(DisposeRecordResult.class) {
            @Override
            public void onSucceed(DisposeRecordResult data) {

                if (data.getResult() != null) {
                    if (data.getResult().size() != 0) {
                        DisposeRecordAdapter disposeRecordAdapter = new DisposeRecordAdapter(DisposeActivity.this, R.layout.item_dispose_record, data.getResult());
                        rvFirst.setAdapter(disposeRecordAdapter);
                        rvFirst.setLayoutManager(new LinearLayoutManager(DisposeActivity.this));
                        disposrRecords.addAll(data.getResult());
                        setEmpty(false);
                        return;
                    }
                }
                setEmpty(true);
            }

            @Override
            public void onFailed(DisposeRecordResult data) {
                setEmpty(true);
            }
        });
    }

    /**
     * Example: on first load with no records, empty is true, so the tip shows and both the list
     * and the bottom bar hide. Once a FLAG result has set index to 1, this method changes nothing.
     */
    private void setEmpty(boolean empty) {
        if (index == 0) {
            tvTipFirst.setVisibility(empty ? View.VISIBLE : View.GONE);
            rvFirst.setVisibility(empty ? View.GONE : View.VISIBLE);
            llBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * The listed ids match the seven the binder wires. tv_second and tv_next both switch to tab 1,
     * and tv_tip_first and tv_add both open the add-record screen.
     */
    @OnClick({R.id.tv_first, R.id.tv_second, R.id.tv_tip_first, R.id.tv_finish, R.id.tv_next, R.id.tv_add, R.id.tv_summarize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first://沟通记录
                check(0);
                break;
            case R.id.tv_second:
                check(1);
                break;
            case R.id.tv_tip_first:
                toAddRecord();
                break;
            case R.id.tv_finish://完成处理
                // Completion is allowed only when isEdit finds no required item still in state 0;
                // otherwise a toast asks for the steps to be completed.
                if (isEdit())
                    finishDisopose();
                else
                    ToastUtil.showToast("请完善步骤");

                break;
            case R.id.tv_next:
                check(1);
                break;
            case R.id.tv_add://添加用户处理记录
                toAddRecord();
                break;
            case R.id.tv_summarize://一键填充
                // Fills from the first result of the application-wide task record, and only when
                // that record exists and has content items.
                if (BraveLinApplication.taskRecordResult != null && BraveLinApplication.taskRecordResult.getResult().size() > 0 && BraveLinApplication.taskRecordResult.getResult().get(0).getContentVos() != null) {
                    // Copies by index up to the shorter list. With 3 content items and 2 inner
                    // replies, only items 0 and 1 are filled and marked state 1.
                    for (int i = 0; i < BraveLinApplication.taskRecordResult.getResult().get(0).getContentVos().size() && i < innerReplys.size(); i++) {
                        innerReplys.get(i).setContent(BraveLinApplication.taskRecordResult.getResult().get(0).getContentVos().get(i).getContent());
                        innerReplys.get(i).setImgUrl(BraveLinApplication.taskRecordResult.getResult().get(0).getContentVos().get(i).getImgUrl());
                        innerReplys.get(i).setState(1);
                    }
                    if (summeriseAdapter != null)
                        summeriseAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each inner reply becomes one content record with its content, title and image URL, in list
     * order, whether or not it was filled. Success closes the screen and failure does nothing.
     */
    private void finishDisopose() {
        FinishDisposeParam param = new FinishDisposeParam();
        param.setComplaintId(complaintId);
        param.setTaskId(taskId);
        param.setProcessInstanceId(processInstanceId);
        List<FinishDisposeParam.ContentRecordsBean> list = new ArrayList<>();
        for (InnerReplyResult.ResultBean bean : innerReplys) {
            FinishDisposeParam.ContentRecordsBean contentRecordsBean = new FinishDisposeParam.ContentRecordsBean();
            contentRecordsBean.setContent(bean.getContent());
            contentRecordsBean.setTitle(bean.getTitle());
            contentRecordsBean.setImgUrl(bean.getImgUrl());
            list.add(contentRecordsBean);
        }
        param.setContentRecords(list);
        doPost("workorder/complaintOrder/complate.do", param, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel data) {
                finish();
            }

            @Override
            public void onFailed(BaseResultModel data) {

            }
        });

    }


    /**
     * Returns true for an empty list. State 1 is set by onActivityResult and by the one-tap fill.
     */
    private boolean isEdit() {
        for (InnerReplyResult.ResultBean bean : innerReplys) {
            if (bean.isRequired() && bean.getState() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Started without asking for a result; the new record appears because onResume reloads the
     * records on return.
     */
    private void toAddRecord() {
        Intent intent2 = new Intent(DisposeActivity.this, DisposingActivity.class);
        intent2.putExtra("index", 0);
        intent2.putExtra("complaintId", complaintId);
        intent2.putExtra("title", "给用户的处理过程");
        intent2.putExtra("desc", getString(R.string.title_dispose_summarize));
        startActivity(intent2);
    }

    /**
     * pos 0 selects the records tab and 1 the inner reply tab. The active tab's text and underline
     * take the highlight color, the finish button shows only on tab 1, and the double button bar
     * shows only on tab 0.
     */
    private void check(int pos) {
        tvFirst.setTextColor(pos == 0 ? 0xFF226FFF : 0xFF9CA5B6);
        tvSecond.setTextColor(pos == 1 ? 0xFF226FFF : 0xFF9CA5B6);
        vLineFirst.setBackgroundColor(pos == 0 ? 0xFF226FFF : 0xFFE9EFFA);
        vLineSecond.setBackgroundColor(pos == 1 ? 0xFF226FFF : 0xFFE9EFFA);
        tvFinish.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        llDouble.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);

        Drawable drawableLeft = getResources().getDrawable(pos == 0 ? R.mipmap.ic_chat : R.mipmap.ic_chat_black);
        Drawable drawableRight = getResources().getDrawable(pos == 1 ? R.mipmap.ic_file : R.mipmap.ic_file_gray);
        tvFirst.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvSecond.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
        // Tab 0 chooses between the list and the empty tip from the size of disposrRecords,
        // whatever the value of index.
        if (pos == 0) {
            rvSecond.setVisibility(View.GONE);
            tvTipFirst.setVisibility(disposrRecords.size() == 0 ? View.VISIBLE : View.GONE);
            rvFirst.setVisibility(disposrRecords.size() == 0 ? View.GONE : View.VISIBLE);
            tvSummarize.setVisibility(View.GONE);
        } else {
            rvSecond.setVisibility(View.VISIBLE);
            tvTipFirst.setVisibility(View.GONE);
            rvFirst.setVisibility(View.GONE);
            // The one-tap fill button shows only when the stored task record belongs to this
            // complaintId.
            if (BraveLinApplication.taskRecordResult != null && complaintId.equals(BraveLinApplication.taskRecordResult.getComplaintId()))
                tvSummarize.setVisibility(View.VISIBLE);
            else tvSummarize.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is handled, and index becomes 1 even when no data comes back.
        if (requestCode == FLAG) {
            index = 1;
            if (data != null) {
                Bundle b = data.getExtras();
                String imgUrl = b.getString("imgUrl");
                String content = b.getString("content");
                // pos is the position sent by the selection callback, so the edit lands on the
                // item that was opened and marks it filled.
                int pos = b.getInt("pos");
                innerReplys.get(pos).setContent(content);
                innerReplys.get(pos).setImgUrl(imgUrl);
                innerReplys.get(pos).setState(1);
                summeriseAdapter.notifyDataSetChanged();
            }
        }
    }
}
