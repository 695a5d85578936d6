/*
 * Shows the job steps of one work order as a list and lets the user submit them. On every resume
 * it first checks a per-user "StepListFinish" preference flag and closes itself if the flag is
 * set. Otherwise it loads steps from the local database when isMine is true and isComplete is
 * false. In every other case it dispatches a server query whose reply returns through myHandler as
 * message 0. Tapping a row opens the detail screen with the whole list and the tapped position.
 * The right button submits only when every step passes NewPtmUtil.isComplete, then sets preference
 * flags and moves on to the submit screen.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepParamter;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepResult;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepSource;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//作业步骤列表
public class NewStepListActivity extends BaseActivity {

    private ListView lv_tasks_data;
    private NewStepListAdapter adapter;
    private ArrayList<PtmStepData> stepList;

    private PtmDao ptmDao;
    private PtmStepDao ptmStepDao;
    private PtmImageDao ptmImageDao;

    private String workorderId;

    private boolean isMine =false;
    private boolean isComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_step_list);
        super.onCreate(savedInstanceState);
    }


    /**
     * The handler is created together with the activity on the main thread, so replies are handled
     * on the UI thread. Only what == 0 is acted on, which matches the 0 that initDataFromServer
     * passes to QueryWorkorderJobStepSource.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // obj may be null here; initQueryWorkorderJobStepData checks for that.
                initQueryWorkorderJobStepData((QueryWorkorderJobStepResult) msg.obj);
            }
        }
    };

    /**
     * Data is reloaded on every resume, so coming back from the detail screen shows the latest
     * step state.
     */
    protected void onResume() {
        super.onResume();

        // needFinish also clears the flag, so this early exit happens only once per submission.
        if(needFinish()){
            finish();
            return;
        }

        initDataByState();
    }

    @Override
    public void initView() {
        setTitle("作业步骤");
        lv_tasks_data = (ListView) findViewById(R.id.lv_tasks_data);
        lv_tasks_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(NewStepListActivity.this, NewStepDatailActivity.class);
                // The whole list and the tapped index are sent, so the detail screen can move
                // between steps on its own.
                intent.putExtra("stepList", stepList);
                intent.putExtra("WorkorderId", workorderId);
                intent.putExtra("Position", i);
                intent.putExtra("isComplete", isComplete);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void initData() {
        ptmStepDao = new PtmStepDao(this);
        ptmDao = new PtmDao(this);
        ptmImageDao = new PtmImageDao(this);

        workorderId = getIntent().getStringExtra("WorkorderId");
        isMine = getIntent().getBooleanExtra("isMine", false);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
    }

    private TextView btnRight;

    private void initDataByState() {
        // Server path: a completed order or someone else's order. Only the local path below sets
        // up btnRight.
        if(isComplete || !isMine) {
            initDataFromServer();
            return;
        }

        initDataFromLocal();

        btnRight = (TextView) findViewById(R.id.btnRight);
        // The button starts hidden. It is shown only when the local record's state is 0 (label
        // "提交", submit) or 9 (label "上传中", uploading); a missing record or any other state keeps
        // it hidden.
        btnRight.setVisibility(View.GONE);

        // The user id is joined with "" to form the string key the DAO expects.
        PtmData task = ptmDao.getPtmDataByWorkOrderId(workorderId, UserInstance.getInstance().getUserInfo().getUserId() + "");
        if(task != null && task.getState() == 0){
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("提交");
        }else if(task != null && task.getState() == 9){
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("上传中");
        }
    }

    public void onRightClick(View view) {

        // The button label doubles as state: while it reads uploading, clicks do nothing.
        if("上传中".equals(btnRight.getText().toString())){
            return;
        }

        if(isAllJobStepsComplete()){
            setFreshInfo();

            // 标记步骤列表结束, 并让详情界面刷新
            SharedPreferences sp = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
            // commit writes synchronously, so both flags are stored before
            // NewSubmitSuccessActivity starts. StepListFinish makes any later resume of this
            // screen close it at once.
            sp.edit().putBoolean("StepListFinish", true).putBoolean("PtmDetailRefresh", true).commit();

            Intent intent = new Intent(this, NewSubmitSuccessActivity.class);
            intent.putExtra("WorkorderId", workorderId);
            startActivity(intent);
            finish();
        }else{
            showToast("您有未完成的作业步骤，不能提交");
        }
    }

    /**
     * Returns true for a null or empty list and stops at the first incomplete step. Example: steps
     * [done, pending, done] return false after checking the second.
     */
    private boolean isAllJobStepsComplete(){
        boolean isAllComplete = true;

        if(stepList != null){
            for (PtmStepData step : stepList) {
                boolean isCompleted = NewPtmUtil.isComplete(step, ptmImageDao);

                if(!isCompleted){
                    isAllComplete = false;
                    break;
                }
            }
        }

        return isAllComplete;
    }

    //从本地初始化数据
    private void initDataFromLocal() {
        // A new list is built, so the adapter created next never shares the previous one.
        stepList = new ArrayList<>();
        List<PtmStepData> dbStepList = ptmStepDao.getStepListByWorkOrderId(workorderId,
                UserInstance.getInstance().getUserInfo().getUserId() + "");
        stepList.addAll(dbStepList);
        initAdapter();
    }

    private boolean needSaveLocal = false;

    //从服务器获取数据
    private void initDataFromServer() {
        // The dialog is created lazily on the first server load and reused on later resumes.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanShow(true);
        }
        loadingDialog.showDialog();

        QueryWorkorderJobStepParamter paramter = new QueryWorkorderJobStepParamter();
        paramter.setWorkOrderId(workorderId);
        // Tag 0 plus myHandler route the reply back as message 0.
        BraveLinApplication.Instance().dispatch(new QueryWorkorderJobStepSource(0, myHandler, paramter));
    }

    private boolean canEdit = false;

    private void initAdapter() {
        // Every load builds a new adapter rather than updating the old one.
        adapter = new NewStepListAdapter(this, stepList, isComplete);
        lv_tasks_data.setAdapter(adapter);
    }

    private void initQueryWorkorderJobStepData(QueryWorkorderJobStepResult queryWorkorderJobStepResult) {
        // The dialog is closed first, so it goes away on both the success and the error branches.
        loadingDialog.closeDialog();

        // Once the result list is non-null, even an empty one replaces stepList and shows no rows.
        if (queryWorkorderJobStepResult != null && queryWorkorderJobStepResult.getResult() != null && queryWorkorderJobStepResult.getResult().size() >= 0) {

            stepList = new ArrayList<>();

            for (QueryWorkorderJobStepResult.QueryWorkorderJobStep step : queryWorkorderJobStepResult.getResult()) {
                PtmStepData data = new PtmStepData();
                data.setWorkorderStepId(step.getWorkorderStepId());
                data.setWorkorderId(step.getWorkorderId());
                data.setStepNo(step.getStepNo());
                data.setDescription(step.getDescription());
                data.setOperateType(step.getOperateType());
                data.setJudgeValue(step.getJudgeValue());
                data.setNumberValue(step.getNumberValue());
                data.setNumValue(step.getNumValue());
                data.setTextValue(step.getTextValue());
                data.setImgValue(step.getImgValue());
                data.setLongitude(step.getLongitude());
                data.setLatitude(step.getLatitude());
                // ctime is the local load time, not a value from the server.
                data.setCtime(DateTimeUtil.getTimeStamp());
                stepList.add(data);
            }

            // The server steps are cached locally only when both isMine and needSaveLocal are
            // true.
            if(isMine && needSaveLocal){
                ptmStepDao.insertList(queryWorkorderJobStepResult.getResult(), UserInstance.getInstance().getUserInfo().getUserId() + "");
            }

            initAdapter();

        } else if (queryWorkorderJobStepResult != null) {
            showToast(queryWorkorderJobStepResult.getDesc(), queryWorkorderJobStepResult.getCode());
        }
    }

    /**
     * Read-and-clear: returns true once, then resets the flag so later resumes load normally.
     */
    private boolean needFinish() {
        SharedPreferences sp = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        boolean finish = sp.getBoolean("StepListFinish", false);
        if(finish){
            sp.edit().putBoolean("StepListFinish", false).commit();
        }
        return finish;
    }
}
