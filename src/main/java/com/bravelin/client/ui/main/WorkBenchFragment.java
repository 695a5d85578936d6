/*
 * Shows the signed-in user's work functions as a four-column grid of tiles, each opening its
 * function on tap, and fills in status fields on the shared user record. onLazyInit builds the
 * adapter and views and then runs onFirstUserVisible. That shows any cached function list at once
 * and requests user details, which come back through mHandler. On success the user record is
 * updated and initFunctionView posts for the function list, which is cached as JSON and passed to
 * setWorkList. The "changeWork" event and each resume after the first run initFunctionView again.
 */
package com.bravelin.client.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.GetUserDetailSource;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseLazyMainFragment;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.main.model.FunctionResult;
import com.bravelin.client.ui.main.model.MainEvent;
import com.bravelin.client.ui.main.util.WorkBeanUtil;
import com.bravelin.client.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkBenchFragment extends BaseLazyMainFragment {

    private View view;

    private RecyclerView rv_all_function;
    /**
     * Built over dataList in onLazyInit, so it only needs notifyDataSetChanged after dataList
     * changes.
     */
    private ComAdapter<FunctionResult.ResultBean.FunctionListBean> adapter;
    private View emptyView;
    private View rest_tip;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    private LoadingDialog loadingDialog;

    /**
     * Last result that passed setWorkList's checks, from cache or network; tile clicks read its
     * region skill list.
     */
    private FunctionResult curResult;

    private SharedPreferences sp;
    /**
     * Holds the JSON of the last successful function list response.
     */
    private static final String KEY_WORK_BENCH_CACHE = "KEY_WORK_BENCH_CACHE";

    /**
     * The what value 2 is the request code given to GetUserDetailSource in getUserInfo; any other
     * code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    initGetUserDetailResult((GetUserDetailResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    public static WorkBenchFragment newInstance() {
        WorkBenchFragment workBenchFragment = new WorkBenchFragment();
        return workBenchFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so it stays until initGetUserDetailResult closes it.
        loadingDialog = new LoadingDialog(getActivity(),
                R.style.NobackGroudDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    /**
     * Shared with the adapter, so it is changed in place with clear and addAll and never replaced.
     */
    private ArrayList<FunctionResult.ResultBean.FunctionListBean> dataList = new ArrayList<>();


    /**
     * Needs emptyView, which onLazyInit looks up before calling this.
     */
    public void onFirstUserVisible() {
        // A tap on the empty view asks for user details again, which leads on to the function list
        // request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
        // initFunctionView writes through sp, so sp is assigned before either branch: the retry
        // and onResumeWithoutInit reach it too. EventBus is registered only on the first branch.
        sp = requireActivity().getSharedPreferences("WORK_BENCH_CACHE", Context.MODE_PRIVATE);
        // When canWork(false) is false only the empty view shows: no request, no EventBus
        // registration and no cache read.
        if (canWork(false)) {
            emptyView.setVisibility(View.GONE);
            getUserInfo();
            registerEventBus();
            // The cached list shows right away and the network result replaces it later; a parse
            // failure is only logged and the grid stays empty until then.
            String cacheData = sp.getString(KEY_WORK_BENCH_CACHE, "");
            if (!TextUtils.isEmpty(cacheData)) {
                try {
                    curResult = GsonUtil.jsonToObj(cacheData, FunctionResult.class);
                    setWorkList(curResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initFunctionView() {
        // A work status of "00" shows the rest tip and any other value hides it; this is checked
        // on every reload.
        if (UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00")) {
            rest_tip.setVisibility(View.VISIBLE);
        } else {
            rest_tip.setVisibility(View.GONE);
        }
        BaseParamterModel paramter = new BaseParamterModel();
        // The request carries empty base parameters; onFailed does nothing, so the grid keeps its
        // cached or earlier content.
        doPost("app/bravelin/user/getFunctionAndSkills.do", paramter, false, FunctionResult.class, new NewHttpListener<FunctionResult>(FunctionResult.class) {
            @Override
            public void onSucceed(FunctionResult result) {
                // The response is cached before it is shown, so the next first visit can show it
                // at once.
                sp.edit().putString(KEY_WORK_BENCH_CACHE, GsonUtil.objToString(result)).apply();
                setWorkList(result);
            }

            @Override
            public void onFailed(FunctionResult result) {

            }


        });
    }

    private void setWorkList(FunctionResult result) {
        // A response with no result body or no function list is ignored, leaving curResult and the
        // grid as they were.
        if (result.getResult() != null && result.getResult().getFunctionList() != null) {
            curResult = result;
            // An empty function list shows the empty view, whose tap starts the retry.
            if (result.getResult().getFunctionList().size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            dataList.clear();
            dataList.addAll(result.getResult().getFunctionList());
            adapter.notifyDataSetChanged();
            toResetWorkOrderStatus(result.getResult().getRegionSkillList());
        }
    }

    /**
     * Scans every skill in every region and sets a flag only when the function code matches the
     * gk002 code fixed by fixCommonFunctionCode. Example: one such skill with skill code matching
     * the fixed ST020101 gives close status "00" and dispatch status "01". A null or empty list
     * leaves both statuses unchanged.
     */
    private void toResetWorkOrderStatus(List<FunctionResult.ResultBean.RegionSkillListBean> skill) {
        boolean haveCloseOrder = false;
        boolean haveDispatchOrder = false;
        if (skill != null && skill.size() > 0) {
            for (FunctionResult.ResultBean.RegionSkillListBean b : skill) {
                for (FunctionResult.ResultBean.RegionSkillListBean.SkillListBean s : b.getSkillList()) {
                    if (s.getFunctionCode().equals(BraveLinApplication.fixCommonFunctionCode("gk002"))) {
                        if (s.getSkillCode().equals(BraveLinApplication.fixCommonFunctionCode("ST020102"))) {
                            haveCloseOrder = true;
                        }
                        if (s.getSkillCode().equals(BraveLinApplication.fixCommonFunctionCode("ST020101"))) {
                            haveDispatchOrder = true;
                        }
                    }
                }
            }
            UserInstance.getInstance().getUserInfo().setCloseStatus(haveCloseOrder ? "01" : "00");

            UserInstance.getInstance().getUserInfo().setDispatchStatus(haveDispatchOrder ? "01" : "00");
        }
    }

    /**
     * The dialog shows first; the result comes back as message 2 to mHandler.
     */
    public void getUserInfo() {

        loadingDialog.showDialog();
        GetUserDetailParamter m = new GetUserDetailParamter();
        BraveLinApplication.Instance().dispatch(new GetUserDetailSource(2, mHandler, m));
    }

    private void initGetUserDetailResult(GetUserDetailResult result) {
        // The dialog is closed only while the activity is still alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.closeDialog();
            }
        }
        // On success, name and certificate id are overwritten only when non-empty, while the other
        // fields are always copied. The record is then saved and only after that is the function
        // list requested, so the rest tip uses the fresh status. On failure a toast shows and no
        // function request is made.
        if (result.getCode() == HttpCodes.SUCCESS) {

            if (!TextUtils.isEmpty(result.getResult().getName())) {
                UserInstance.getInstance().getUserInfo().setName(result.getResult().getName());
            }
            if (!TextUtils.isEmpty(result.getResult().getCertificateId())) {
                UserInstance.getInstance().getUserInfo().setCertificateId(result.getResult().getCertificateId());
            }
            UserInstance.getInstance().getUserInfo().setStatus(result.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(result.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(result.getResult().getServiceStatus());
            UserInstance.getInstance().getUserInfo().setIsOutside(result.getResult().getIsOutside());
            UserInstance.getInstance().getUserInfo().setOpenid(result.getResult().getOpenid());
            UserInstance.getInstance().save();
            WorkBeanUtil.houseFitmentStatus = result.getResult().getHouseFitmentStatus();
            initFunctionView();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Override
    public void onResumeWithoutInit() {
        initFunctionView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The check keeps a repeated first-visible run from registering twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(MainEvent mainEvent) {
        // Only the "changeWork" message triggers a reload; other messages are ignored.
        if (TextUtils.equals(mainEvent.getMsg(), "changeWork")) {
            initFunctionView();
        }
    }

    @Override
    public void onLazyInit() {
        view = fragmentView;
        adapter = new ComAdapter<FunctionResult.ResultBean.FunctionListBean>(getActivity(), R.layout.item_function, dataList) {
            @Override
            public void conver(ComHolder holder, final FunctionResult.ResultBean.FunctionListBean bean) {
                holder.setText(R.id.tv_app_name, bean.getFunctionName());
                imageLoader.displayImage(bean.getIconUrl(),
                        (ImageView) holder.getView(R.id.iv_bg), options);
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // curResult is read at click time, so the newest region skill list is
                        // passed on.
                        WorkBeanUtil.skipFunctionActivity(bean.getFunctionCode(), bean.getJumpUrl(), getActivity(), curResult.getResult().getRegionSkillList());
                    }
                });
            }
        };

        rv_all_function = view.findViewById(R.id.rv_all_function);
        emptyView = view.findViewById(R.id.empty_view);
        rest_tip = view.findViewById(R.id.rest_tip);
        rv_all_function.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.iv_base_default)
                .showImageOnFail(R.drawable.iv_base_default).build();
        rv_all_function.setAdapter(adapter);

        // Runs last, because onFirstUserVisible uses emptyView and the adapter made above.
        onFirstUserVisible();
    }

}
