/*
 * Shows a door pass QR code for one project code, taken from the arguments or from a later
 * BluetoothEvent. The first time the fragment is both visible and has its view, initData
 * dispatches a pass code request, and the response comes back through handler to
 * initPassCodeResult. That method either starts building the QR bitmap on a worker thread or shows
 * a fallback panel with a fixed message. isFristInvisible lets onActivityCreated or
 * setUserVisibleHint, whichever first sees a visible fragment with a ready view, run that first
 * load once. A BluetoothEvent with msg "bluetoothEvent" replaces the project code and requests
 * again at any time.
 */
package com.bravelin.client.ui.door.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.door.model.BluetoothEvent;
import com.bravelin.client.ui.door.model.CodePassParamter;
import com.bravelin.client.ui.door.model.CodePassResult;
import com.bravelin.client.util.QRCodeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class QrCodeFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the project code and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Sent with every pass code request; stays null if the fragment was created without arguments,
     * and is replaced by a matching BluetoothEvent.
     */
    private String projectCode;

    /**
     * Inflated root; initView and initPassCodeResult find children through it, so both need
     * onCreateView to have run first.
     */
    private View view;
    /**
     * Stays null until initView runs; setUserVisibleHint uses that null to tell whether the view
     * is ready yet.
     */
    private ImageView iv_pass_code;

    public QrCodeFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment QrCodeFragment.
     */
    public static QrCodeFragment newInstance(String param1) {
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the code is still there when Android recreates the
        // fragment and onCreate reads it again.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            projectCode = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pass_qrcode_view, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        registerEventBus();
        // Covers the case where the fragment was already visible before its view existed, when
        // setUserVisibleHint had to skip the load.
        if (getUserVisibleHint() && isFristInvisible) {
            initData();
            isFristInvisible = false;
        }
    }

    /**
     * True until the first load; both load paths check and clear it, so visibility changes trigger
     * at most one request.
     */
    private boolean isFristInvisible = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onActivityCreated; the null check on iv_pass_code
        // defers the load until initView has run.
        if (isVisibleToUser&&isFristInvisible&&iv_pass_code != null){
            initData();
            isFristInvisible =false;
        }
    }

    private void initView(){
        iv_pass_code = view.findViewById(R.id.iv_pass_code);
    }

    private void initData() {
        // Closed again in initPassCodeResult once the response arrives.
        loadingDialog.showDialog();
        CodePassParamter codePassParamter = new CodePassParamter();
        codePassParamter.setProjectCode(projectCode);
        // Tag 2 comes back as msg.what and is matched in handler; the response is parsed into
        // CodePassResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, codePassParamter, CodePassResult.class));
    }

    private void initPassCodeResult(CodePassResult result) {
        loadingDialog.closeDialog();
        // Success with a null result and any non-success code both show the same fallback panel;
        // only success with a result shows the code.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                view.findViewById(R.id.ll_special_immunity).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_pass_code).setVisibility(View.GONE);
                view.findViewById(R.id.tv_special_immunity).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_special_immunity_text)).setText("当前小区不支持二维码开门");
                return;
            }
            // The bitmap is built in the background, so the code panel becomes visible at once and
            // the image fills in when ready.
            createBitmap(result.getResult().getPassCode());
            view.findViewById(R.id.ll_special_immunity).setVisibility(View.GONE);
            view.findViewById(R.id.rl_pass_code).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_special_immunity).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_pass_code).setVisibility(View.GONE);
            view.findViewById(R.id.tv_special_immunity).setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(R.id.tv_special_immunity_text)).setText("当前小区不支持二维码开门");
        }
    }

    /**
     * Only messages with what == 2 are handled, and their obj is cast to CodePassResult.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                initPassCodeResult((CodePassResult) msg.obj);
            }
        }

        ;
    };

    private void createBitmap(final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = new DisplayMetrics();
                final Activity activity = QrCodeFragment.this.getActivity();
                // When the fragment has no activity (for example after detaching), no bitmap is
                // made and the image stays as it was.
                if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The square side is half the screen width, e.g. a 1080 px wide screen gives a
                    // 540 x 540 code.
                    int QR_WIDTH = metrics.widthPixels / 2;
                    int QR_HEIGHT = metrics.widthPixels / 2;
                    final Bitmap bitmap = QRCodeUtil.createQRImage(content, QR_WIDTH, QR_HEIGHT);
                    // The ImageView may only be changed on the UI thread, so the finished bitmap
                    // is posted back there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap from QRCodeUtil leaves the previous image in place.
                            if (bitmap != null) {
                                iv_pass_code.setImageBitmap(bitmap);
                            }

                        }
                    });
                }

            }
        }).start();
    }

    public void registerEventBus() {
        // The check is needed because EventBus throws if the same subscriber registers twice, and
        // onActivityCreated can run again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Delivered on the main thread, so initData can show the dialog and dispatch directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(BluetoothEvent event) {
        if (event == null) {
            return;
        }
        // This path skips isFristInvisible, so each matching event triggers a fresh request.
        if ("bluetoothEvent".equals(event.getMsg())) {
            projectCode = event.getProjectCode();
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onActivityCreated, so events posted after destruction no
        // longer reach this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
