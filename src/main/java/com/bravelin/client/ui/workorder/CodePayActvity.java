/*
 * Shows a payment QR code for one order and tracks whether that order has been paid. initData
 * reads the order number, amount, expiry time and optional ready-made QR content from the intent;
 * without QR content the activity first asks the server for it. The QR bitmap is encoded on a
 * background thread and posted to the UI thread, beside an HTML tip that names the expiry time.
 * Payment status is queried again when the refresh text is tapped or when a "pay_code_success"
 * event arrives over EventBus, which is registered in initView and unregistered in onDestroy; a
 * confirmed cancel closes the activity once the server accepts it.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.user.center.model.PayOrderParam;
import com.bravelin.client.ui.user.center.model.PayOrderResult;
import com.bravelin.client.ui.user.center.model.PayOrderStatusResult;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.QRCodeUtil;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.util.rong.RongYunMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodePayActvity extends BaseActivity {
    /**
     * amount and orderNo are overwritten from the intent in initData, so they become null when
     * those extras are missing.
     */
    private String amount = "";
    private String orderNo = "";
    private String expireTime;
    /**
     * QR content passed in by the caller; when it is non-empty it is encoded as-is and no payOrder
     * request is sent.
     */
    private String responseData;
    private TextView tv_time_data;
    private TextView tv_cancel_order;
    private TextView tv_project_code;
    private ImageView iv_code_pay;
    private TextView tv_price_number;
    private TextView tv_refresh;

    @Override
    public void initView() {
        setContentView(R.layout.activity_code_pay);
        tv_time_data = findViewById(R.id.tv_time_data);
        tv_cancel_order = findViewById(R.id.tv_cancel_order);
        tv_project_code = findViewById(R.id.tv_project_code);
        iv_code_pay = findViewById(R.id.iv_code_pay);
        tv_price_number = findViewById(R.id.tv_price_number);
        tv_refresh = findViewById(R.id.tv_refresh);
        findViewById(R.id.ll_common).setVisibility(View.GONE);
        findViewById(R.id.ll_done).setVisibility(View.VISIBLE);
        tv_refresh.setOnClickListener(view -> reFresh());
        tv_cancel_order.setOnClickListener(view -> showDialog());
        // Pairs with the unregister call in onDestroy; registerEventBus checks first, so a
        // repeated call does not register twice.
        registerEventBus();
    }

    @Override
    public void initData() {
        amount = getIntent().getStringExtra("amount");
        orderNo = getIntent().getStringExtra("orderNo");
        expireTime = getIntent().getStringExtra("expireTime");
        responseData = getIntent().getStringExtra("responseData");
        String projectName = getIntent().getStringExtra("projectName");
        tv_price_number.setText(amount);
        setTitle("二维码收款");
        // Both branches end in initCodePayResult: with no responseData the server's qrUrl and
        // expireTime are used once payOrder succeeds, otherwise the intent's values are used
        // directly.
        if (StringUtils.isEmpty(responseData)) {
            loadPayCode();
        } else {
            initCodePayResult(responseData, expireTime);
        }
        tv_project_code.setText(projectName);
    }

    /**
     * 生成二维码
     */
    private void loadPayCode() {
        PayOrderParam paramter = new PayOrderParam();
        paramter.orderNo = orderNo;
        // On success the returned qrUrl and expireTime go to initCodePayResult; the failure
        // callback does nothing.
        doPost("payment/trade/payOrder.do", paramter, true, PayOrderResult.class,
                new NewHttpListener<PayOrderResult>(PayOrderResult.class) {
                    @Override
                    public void onSucceed(PayOrderResult returnData) {
                        initCodePayResult(returnData.getResult().getQrUrl(), returnData.getResult().getExpireTime());
                    }

                    @Override
                    public void onFailed(PayOrderResult returnData) {

                    }
                }
        );
    }

    /**
     * 取消订单确认框
     */
    private void showDialog() {
        SweetAlertDialog sDialog = new SweetAlertDialog(CodePayActvity.this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setContentText("确定取消该订单?")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    loadingDialog.showDialog();
                    cancelPay();
                })
                .setCancelText("点错了")
                .setConfirmText("确定取消")
                .setBlueTheme(true)
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelPay() {
        PayOrderParam paramter = new PayOrderParam();
        paramter.orderNo = orderNo;
        doPost("payment/trade/cancelOrder.do", paramter, true, BaseResultModel.class,
                new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
                    @Override
                    public void onSucceed(BaseResultModel returnData) {
                        finish();
                    }

                    @Override
                    public void onFailed(BaseResultModel returnData) {

                    }
                }
        );
    }

    /**
     * 查询订单支付状态
     */
    private void reFresh() {
        // Without an order number no status request is sent; only a toast is shown.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("没有获取到订单号");
            return;
        }
        PayOrderParam paramter = new PayOrderParam();
        paramter.orderNo = orderNo;
        doPost("payment/trade/getOrderStatus.do", paramter, true, PayOrderStatusResult.class,
                new NewHttpListener<PayOrderStatusResult>(PayOrderStatusResult.class) {
                    @Override
                    public void onSucceed(PayOrderStatusResult returnData) {
                        initCodePayStatusResult(returnData.getResult());
                    }

                    @Override
                    public void onFailed(PayOrderStatusResult returnData) {

                    }
                }
        );
    }

    private void initCodePayStatusResult(PayOrderStatusResult.ResultBean result) {
        // Only status "02" switches to the completed panel, fills in the amount and hides refresh.
        // A null result or any other status keeps the QR panel, shows refresh and clears the
        // amount. "01" also toasts that no payment was received, "03" that payment failed, and any
        // other code changes the panels without a message.
        if (result != null && TextUtils.equals("02", result.getOrderStatus())) {
            findViewById(R.id.ll_code_pay).setVisibility(View.GONE);
            findViewById(R.id.ll_code_done).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_order_money)).setText(amount);
            tv_refresh.setVisibility(View.GONE);
        } else {
            tv_refresh.setVisibility(View.VISIBLE);
            if (result != null) {
                if (TextUtils.equals("01", result.getOrderStatus())) {
                    showToast("未收到付款");
                } else if (TextUtils.equals("03", result.getOrderStatus())) {
                    showToast("支付失败");
                }
            }
            findViewById(R.id.ll_code_pay).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_code_done).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_order_money)).setText("");
        }
    }

    public void registerEventBus() {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化二维码信息
     *
     * @param qrUrl 二维码地址
     */
    private void initCodePayResult(String qrUrl, String expireTime) {
        showQrCode(qrUrl);
        // The formatted expiry time goes into the sentence in bold #226FFF text, asking the user
        // to finish paying before that time or the order is cancelled automatically.
        String tip = "请在 <b><font color = '#226FFF'>" + TimeUtil.getTime(expireTime) + "</font></b> 前引导用户完成支付否则订单将自动取消";
        Spanned sp;
        // API 24 and later use the fromHtml overload that takes a mode; older versions only have
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sp = Html.fromHtml(tip, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sp = Html.fromHtml(tip);
        }
        tv_time_data.setText(sp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so this destroyed activity is no longer delivered events, then
        // sends a broadcast with action "99" for receivers elsewhere in the app.
        EventBus.getDefault().unregister(this);
        Intent broadcastIntent = new Intent("99");
        sendBroadcast(broadcastIntent);
    }

    /**
     * 显示二维码
     *
     * @param mQrPassCode 二维码内容
     */
    private void showQrCode(String mQrPassCode) {
        ShadowThread.setThreadName(new ShadowThread(new Runnable() {
            @Override
            public void run() {
                // Width and height are both 180dp converted to pixels, giving a square code of the
                // same physical size on every screen density.
                final Bitmap bitmap = QRCodeUtil.createQRImage(mQrPassCode, DensityUtil.dip2px(CodePayActvity.this, 180.0F),
                        DensityUtil.dip2px(CodePayActvity.this, 180.0F));
                CodePayActvity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //必须在UI线程中加载二维码图片
                        if (bitmap != null) {
                            // The loading dialog closes only when a bitmap was produced; a null
                            // bitmap leaves both the dialog and the image as they were.
                            loadingDialog.closeDialog();
                            iv_code_pay.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.workorder.CodePayActvity"),
                "\u200bcom.bravelin.client.ui.workorder.CodePayActvity").start();
    }

    /**
     * 支付成功消息回调
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(RongYunMessageEvent event) {
        // Delivered on the main thread; only the "pay_code_success" message triggers a status
        // query, and other messages of this event type are ignored.
        if (event == null) {
            return;
        }
        if ("pay_code_success".equals(event.getMsg())) {
            reFresh();
        }
    }
}
