/*
 * Shows the current user's incomplete PTM work orders in a pull-to-refresh list and lets the user
 * open, repair, retry or clear them. intData builds the DAOs and wires the list's click,
 * long-click and empty-view handlers. It then loads rows through initListData, which queries the
 * DAO and swaps a fresh adapter in. Visibility hints and resume callbacks decide when to reload
 * and when to start PtmService for uploads. The dialogs change a record's state in the database,
 * then refresh the list or start the upload.
 */
package com.bravelin.client.ui.ptm;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmReportDao;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.util.FileUtils;
import com.bravelin.client.util.PTMUtils;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.LoadingDialog;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class PtmListFragment extends Fragment implements XListView.IXListViewListener {

    private PtmDao ptmDao;
    private PtmReportDao ptmReportDao;
    private PtmStepDao ptmStepDao;
    private PtmListAdapter adapter;
    private List<PtmData> list;
    private View view;
    private View include_empty_view;
    private TextView tv_empty_refresh;
    private XListView listview;
    /**
     * isPrepared and the three first-time flags are one-way switches, each flipped once from its
     * initial value, so the matching first-time branch runs a single time per fragment instance.
     */
    private boolean isPrepared;
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Set in onAttach and cleared in onDetach. initListData falls back to it when ptmDao has not
     * been built yet.
     */
    private Activity mCtx;
    public LoadingDialog loadingDialog;

    public PtmListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ptm_fragment_completed, container, false);
        intData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreateView has just loaded the list through
        // intData.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Later resumes reload only while the fragment is marked visible to the user, for example
        // when returning from the detail screen.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * The first call only sets isPrepared, and every later call runs onFirstUserVisible. It is
     * reached from onActivityCreated and from the first visible hint, so data reloads only once
     * both have happened. The method is synchronized so that two callers cannot both take the
     * first branch.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public void onFirstUserVisible() {
        intData();
    }

    public void onUserVisible() {
        startUpload();
        initListData();
    }

    private void startUpload() {
        Intent intent = new Intent(getActivity(), PtmService.class);
        // From API 26 the platform limits starting services from the background, so there the
        // service is started through startForegroundService, and with plain startService on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }

    public void onFirstUserInvisible() {

    }

    public void onUserInvisible() {

    }

    public void intData() {
        ptmDao = new PtmDao(getActivity());
        ptmReportDao = new PtmReportDao(getActivity());
        ptmStepDao = new PtmStepDao(getActivity());
        include_empty_view = view.findViewById(R.id.include_empty_view);
        tv_empty_refresh = view.findViewById(R.id.tv_empty_refresh);
        listview = view.findViewById(R.id.lv_onedata_list_fragment);
        loadingDialog = new LoadingDialog(view.getContext(), R.style.LoadingDialog);
        loadingDialog.setCancelable(false);
        // Loading more is disabled, so only pull-to-refresh is used, which reaches onRefresh
        // through this fragment as listener.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions from the list include its header rows, so they are shifted to list
                // indexes: with one header, a tap at position 1 becomes index 0. An index equal to
                // getCount is the row after the last record and is ignored.
                position = position - listview.getHeaderViewsCount();
                if (position < 0 || position == adapter.getCount()) {
                } else {
                    PtmData ptmData = list.get(position);
                    // State -1 records go through the missing-image check instead of opening the
                    // detail screen directly.
                    if (adapter.getItemObj(position).getState()== -1 ){
                        checkPtmError(ptmData);
                    }else {
                        startActivity(new Intent(getActivity(), NewPtmDetailActivity.class)
                                .putExtra("WorkorderId", adapter.getWorkId(position)));
                    }
                }
            }
        });
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initListData();
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same header shift as the click handler. Returning false for header and trailing
                // rows lets the press fall through.
                i = i - listview.getHeaderViewsCount();
                if (i < 0 || i == adapter.getCount()) {
                    return false;
                }
                PtmData data = list.get(i);
                // State 9 offers a retry upload. Every other state offers to clear the data.
                // Both consume the long press.
                if (data.getState() == 9) {
                    showReTryDialog(data);
                    return true;
                } else {
                    showDeleteDialog(data);
                    return true;
                }
            }
        });

        initListData();
    }

    private void checkPtmError(PtmData data) {
        List<PtmStepData> listStep = ptmStepDao.getStepListByWorkOrderId(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
        boolean hasInvalidStep = false;
        for (PtmStepData s:listStep){
            // A step counts as broken only when it has an image path, is not uploaded (isUpload
            // 0), and no file exists at that path. An example is a pending step whose photo was
            // deleted from storage.
            if ( !StringUtil.isEmpty(s.getImgValue()) && s.getIsUpload()==0  ){
                if (!new File(s.getImgValue()).exists()){
                    hasInvalidStep = true;
                }
            }
        }
        // With no broken step nothing happens, so a tap on that state -1 row opens neither a
        // dialog nor a screen.
        if (hasInvalidStep){
            showReWorkDialog(data,data.getDesc());
        }
    }

    private void showReWorkDialog(final PtmData data, String contentText) {
        SweetAlertDialog sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sd.setContentText(contentText);
        sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Confirming resets the record to state 0 and saves it before the detail screen
                // opens, so after the reload the row no longer shows the error icon.
                data.setState(0);
                ptmDao.update(data);
                onRefresh();
                startActivity(new Intent(getActivity(), NewPtmDetailActivity.class)
                        .putExtra("WorkorderId", data.getWorkOrderId()));

                onRefresh();
            }
        })
                .setCancelText("否")
                .setConfirmText("是")
                .setBlueTheme(true).show();
    }

    /**
     * 清除数据确认弹框
     *
     * @param data
     */
    private void showDeleteDialog(final PtmData data) {
        SweetAlertDialog sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sd.setContentText("是否清除该工单所有数据？");
        sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                clearWorkOrderData(data);
            }
        })
                .setCancelText("否")
                .setConfirmText("是")
                .setBlueTheme(true).show();
    }

    /**
     * 提交数据失败弹框
     *
     * @param data
     */
    private void showReTryDialog(final PtmData data) {
        SweetAlertDialog sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sd.setContentText("是否重新上传数据？");
        sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                retrayUpload(data);
            }
        })
                .setCancelText("否")
                .setConfirmText("是")
                .setBlueTheme(true).show();
    }

    /**
     * 清除工单所有数据及报告
     *
     * @param data
     */
    private void clearWorkOrderData(PtmData data) {
        // Clearing sets the record to state 0, resets its steps, deletes its reports and removes
        // its task directory, each keyed by work order id and current user id.
        data.setState(0);
        ptmDao.update(data);
        ptmStepDao.resetStepValue(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
        ptmReportDao.deleteByWorkOrderId(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
        FileUtils.deleteFile(PTMUtils.getPtmTaskDir(UserInstance.getInstance().getUserInfo().getUserId() + "", data.getWorkOrderId() + ""));
        // Only the current rows are redrawn, not reloaded, so the record stays in view with its
        // updated state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新上传
     *
     * @param data
     */
    private void retrayUpload(PtmData data) {
        // The new state is saved and shown before startUpload, which starts PtmService on this
        // path as well.
        data.setState(1);
        ptmDao.update(data);
        adapter.notifyDataSetChanged();
        startUpload();
    }

    private void initListData() {
        // When this runs before intData has built the DAO, the DAO is built from the attached
        // activity instead.
        if (ptmDao == null) {
            ptmDao = new PtmDao(mCtx);
        }
        // Without user info the query is skipped, and the list loaded before is kept and shown
        // again.
        if (UserInstance.getInstance().getUserInfo() != null) {
            list = ptmDao.getUnCompletePtmList(UserInstance.getInstance().getUserInfo().getUserId() + "");
        }
        if (list != null && list.size() > 0) {
            include_empty_view.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // A new adapter is built on each load rather than updating the old one through
            // setDataList.
            adapter = new PtmListAdapter(getContext(), list);
            listview.setAdapter(adapter);
        } else {
            listview.setVisibility(View.GONE);
            include_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        initListData();
        // The refresh header is stopped 300 ms later through the handler, after the reload above
        // has finished on this thread.
        hander.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onLoadMore() {

    }

    public Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listview.stopRefresh();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCtx = activity;
        // Records a MobclickAgent analytics event each time the fragment attaches.
        MobclickAgent.onEvent(activity, "MyTask_OffLineTask");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCtx = null;
    }
}
