/*
 * Bridges JavaScript calls from an H5 WebView page to native services through DSBridge. These
 * cover navigation, user and token data, location, phone, QR scanning, Bluetooth LE, key-value
 * storage, routing and image picking. Each exposed method takes the page's JSON argument as an
 * Object, usually cast to JSONObject, and answers through a CompletionHandler: complete() ends the
 * JS callback, while setProgressData() sends data and keeps it open for more. Requests whose
 * answers come later store their handler in a field, one per kind, so a newer request replaces the
 * older callback. Those answers come back through the EventBusUtils listener or the EventBus
 * subscriber that the constructor registers, and onDestroy removes both.
 */
package cn.aldevia.h5container.common.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.aldevia.h5container.H5App;
import cn.aldevia.h5container.R;
import cn.aldevia.h5container.XLJavascriptProxy;
import cn.aldevia.h5container.common.eventbus.BLEDeviceEvent;
import cn.aldevia.h5container.common.eventbus.BLEDeviceServiceEvent;
import cn.aldevia.h5container.common.eventbus.Event;
import cn.aldevia.h5container.common.eventbus.EventBusUtils;
import cn.aldevia.h5container.common.eventbus.EventListener;
import cn.aldevia.h5container.common.eventbus.H5CallEvent;
import cn.aldevia.h5container.common.eventbus.StringEvent;
import cn.aldevia.h5container.common.helper.EnvironmentHelper;
import cn.aldevia.h5container.common.helper.bluetooth.BleDevice;
import cn.aldevia.h5container.common.helper.bluetooth.BleDeviceService;
import cn.aldevia.h5container.common.helper.bluetooth.BluetoothHelper;
import cn.aldevia.h5container.common.helper.bluetooth.CharacteristicInfo;
import cn.aldevia.h5container.common.helper.device.JsBleDevice;
import cn.aldevia.h5container.common.helper.device.JsDeviceHelper;
import cn.aldevia.h5container.common.helper.location.LocationHelper;
import cn.aldevia.h5container.common.helper.phone.PhoneHelper;
import cn.aldevia.h5container.common.utils.ColorUtil;
import cn.aldevia.h5container.common.utils.CommonUtil;
import cn.aldevia.h5container.common.utils.DialogUtil;
import cn.aldevia.h5container.common.utils.GsonTypeAdapter;
import cn.aldevia.h5container.common.utils.JSONHelper;
import cn.aldevia.h5container.common.utils.LogUtil;
import cn.aldevia.h5container.common.utils.SharedPreferencesUtil;
import cn.aldevia.h5container.common.utils.SystemUtil;
import cn.aldevia.h5container.modules.h5.H5RouterMsg;
import cn.aldevia.h5container.modules.h5.contract.H5Contract;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BANavigationCallback;
import cn.aldevia.router.BARoute;
import cn.aldevia.router.BARouter;
import cn.aldevia.sdk.qrcode.activity.ScanCodeActivity;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.didiglobal.booster.instrument.ShadowToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class DsBridgeManager {
    /**
     * Contacts and location handlers are only stored here; the code delivering those results reads
     * them back through getContactsHandler and getLocationHandler, so they stay set until the next
     * request of the same kind.
     */
    private CompletionHandler<JSONObject> mContactsHandler, mLocationHandler;
    /**
     * Set by scanQRCode and completed by onScanResultEvent once a scan result String is posted on
     * the default EventBus.
     */
    private CompletionHandler<JSONObject> mQrScanHandler;
    /**
     * Set by listenBluetoothState and cleared by stopListenBluetoothState; onXBluetoothStateChange
     * sends adapter state changes to it only while it is non-null.
     */
    private CompletionHandler<JSONObject> mBleStateHandler;
    /**
     * Stored only when bleScanDevices really starts a scan; each ON_BLE_SCAN event then sends one
     * device to it until bleStopScanDevices clears it.
     */
    private CompletionHandler<JSONObject> mBleScanHandler;
    /**
     * Receives every STATUS_BLE_CHANGED update for a device known to JsDeviceHelper, for any
     * device, until the next bleConnectDevice replaces it.
     */
    private CompletionHandler<JSONObject> mBleConnectHandler;
    /**
     * Gets read results as progress data from onRecvXDeviceData and is completed, ending the JS
     * callback, by ON_RECV_DATA_FAILED.
     */
    private CompletionHandler<JSONObject> mBleReadDataHandler;
    /**
     * Gets an interim message from bleWriteData and is completed by the ON_WRITE_DATA_SUCCESS or
     * ON_WRITE_DATA_FAILED event.
     */
    private CompletionHandler<JSONObject> mBleWriteDataHandler;
    /**
     * Receives incoming data only for characteristic UUIDs that BluetoothHelper reports as
     * subscribed; bleUnsubscribe clears it.
     */
    private CompletionHandler<JSONObject> mBleSubscribeHandler;
    /**
     * Supplies the Activity, the WebView and the title and loading-dialog operations that the
     * bridge methods act on.
     */
    private H5Contract.View mH5View;

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread, where WebView, Activity
     * and dialog calls are made.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the last isAlways flag sent to getGeoLocation, defaulting to false; other code reads
     * it through isAlways().
     */
    private boolean mIsAlways;

    /**
     * One shared eventListener is registered under all nine event type strings, and performed()
     * tells them apart by type. Registering on the default EventBus is what lets onScanResultEvent
     * receive scan results. The isRegistered guard is needed because greenrobot EventBus throws
     * when the same subscriber registers twice.
     */
    public DsBridgeManager(H5Contract.View H5View) {
        this.mH5View = H5View;
        EventBusUtils.getInstance().addEventListener("ON_BLE_SCAN", eventListener);
        EventBusUtils.getInstance().addEventListener("cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_RECV_DATA_SUCCESS", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_RECV_DATA_FAILED", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_WRITE_DATA_SUCCESS", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_WRITE_DATA_FAILED", eventListener);
        EventBusUtils.getInstance().addEventListener("STATUS_BLE_CHANGED", eventListener);
        EventBusUtils.getInstance().addEventListener("com.iworkgo.workgo.GET_SERVICE_LIST", eventListener);
        EventBusUtils.getInstance().addEventListener("com.aldevia.web.call.event", eventListener);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Calls a named JavaScript handler in the page with the given arguments. If the view has no
     * WebView, the call is dropped without error, so events that arrive once the page is gone do
     * no harm.
     */
    private void callHandler(String method, Object... args) {
        if (mH5View.getWebView() != null) {
            mH5View.getWebView().callHandler(method, args);
        }
    }

    /**
     * Writes the page's message to logcat under a fixed tag; the argument must be non-null because
     * toString() is called on it.
     */
    @JavascriptInterface
    public void sendLog(Object msg) {
        Log.d("zbj", "sendLog: " + msg.toString());
    }

    /**
     * Returns its value directly rather than through a handler, so the page gets the result
     * synchronously as an object with the os, systemVersion and appVersion keys.
     */
    @JavascriptInterface
    public JSONObject getSystemInfo(Object msg) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("os", "Android");
        resultMap.put("systemVersion", SystemUtil.getSystemVersion());
        resultMap.put("appVersion", SystemUtil.getVersion());
        return new JSONObject(resultMap);
    }

    /**
     * Reads "title"; if it is missing, the JSONException is logged and the finally block still
     * applies the empty default, so the page title is cleared rather than left as it was.
     */
    @JavascriptInterface
    public void navSetTitle(Object msg) {
        String title = "";
        try {
            JSONObject jsonObject = (JSONObject) msg;
            title = jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mH5View.setTitle(title);
        }
    }

    /**
     * Posted to the main thread because WebView history calls must run there. If the WebView has
     * history it steps back one page; on the first page the Activity is closed instead.
     */
    @JavascriptInterface
    public void navGoBack(Object msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mH5View.getWebView().canGoBack()) {
                    mH5View.getWebView().goBack();
                } else {
                    mH5View.finishActivity();
                }
            }
        });
    }

    /**
     * Closes the hosting Activity on the main thread whatever the WebView history holds, unlike
     * navGoBack.
     */
    @JavascriptInterface
    public void navClose(Object msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mH5View.finishActivity();
            }
        });
    }

    /**
     * Answers in three ways. A non-empty account map from UserManager is returned with success
     * true. Otherwise, if CommonUtil.isXLinkRestful() holds, the four XLinkDataRepo credentials
     * are returned under snake_case keys, but only when all are non-empty. In every other case the
     * answer is success false. For example, an empty account map with an empty refresh token gives
     * success false even when the other three values are set.
     */
    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = UserManager.getInstance().getAccountInfo();
        // A null account map is treated as empty, so the fallback branches below decide the
        // answer.
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        if (resultMap.size() > 0) {
            resultMap.put("success", true);
            resultMap.put("errMsg", "获取Token成功");
        } else if (CommonUtil.isXLinkRestful()) {
            // All four values must be non-empty; one blank value turns the answer into the
            // not-logged-in failure.
            if (XLinkDataRepo.getInstance().getCorpId().isEmpty()
                    || XLinkDataRepo.getInstance().getMemberId().isEmpty()
                    || XLinkDataRepo.getInstance().getAccessToken().isEmpty()
                    || XLinkDataRepo.getInstance().getRefreshToken().isEmpty()
            ) {
                resultMap.put("success", false);
                resultMap.put("errMsg", "用户未登录");
            } else {
                resultMap.put("success", true);
                resultMap.put("corp_id", XLinkDataRepo.getInstance().getCorpId());
                resultMap.put("member_id", XLinkDataRepo.getInstance().getMemberId());
                resultMap.put("access_token", XLinkDataRepo.getInstance().getAccessToken());
                resultMap.put("refresh_token", XLinkDataRepo.getInstance().getRefreshToken());
                resultMap.put("errMsg", "获取Token成功");
            }
        } else {
            resultMap.put("success", false);
            resultMap.put("errMsg", "用户未登录");
        }

        // Exceptions from complete() are logged and swallowed, so a failing delivery cannot escape
        // into the bridge call.
        try {
            handler.complete(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads isAlways, defaulting to false when it is absent, and stores both the flag and the
     * handler before permissions are requested. LocationHelper then reports each fix through the
     * callback, and every fix is pushed with setProgressData. The page keeps getting a stream of
     * positions until stopLocation. A null handler is still stored, and then no location request
     * is made.
     */
    @JavascriptInterface
    public void getGeoLocation(Object msg, final CompletionHandler<JSONObject> handler) {
        boolean isAlways;
        try {
            JSONObject jsonObject = (JSONObject) msg;
            isAlways = jsonObject.getBoolean("isAlways");
        } catch (JSONException e) {
            e.printStackTrace();
            isAlways = false;
        }
        mIsAlways = isAlways;
        mLocationHandler = handler;
        if (handler == null) {
            return;
        }
        LocationHelper.getInstance().initPermission(mH5View.getActivity(), new LocationHelper.ILocationUtil() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
                // Coordinates go out as strings with six decimals; for example, latitude
                // 31.2304167 becomes "31.230417".
                String lat = String.format("%.6f", latitude);
                String lon = String.format("%.6f", longitude);

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("latitude", lat);
                resultMap.put("longitude", lon);
                resultMap.put("description", " ");
                resultMap.put("park", null);

                JSONObject jsonObject = new JSONObject(resultMap);
                handler.setProgressData(jsonObject);
            }
        });
    }

    /**
     * Only detaches LocationHelper, which ends the updates; mLocationHandler stays set until the
     * next getGeoLocation.
     */
    @JavascriptInterface
    public void stopLocation(Object msg) {
        LocationHelper.getInstance().detachView();
    }

    /**
     * Reads "phone", defaulting to an empty string, and asks the user to confirm before dialing.
     * If the proxy's getDialog returns a custom builder it is used; otherwise a DialogUtil alert
     * with call and cancel buttons is shown. On confirm, on Android M and later without
     * CALL_PHONE, permission is requested with request code 200 and this tap dials nothing; the
     * user has to confirm again once permission is granted.
     */
    @JavascriptInterface
    public void phoneCall(Object msg) {
        String phone = "";
        try {
            JSONObject jsonObject = (JSONObject) msg;
            phone = jsonObject.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final CocoaDialog.Builder builder = EnvironmentHelper.getInstance().getJavascriptProxy().getDialog(mH5View.getActivity());
        if (null == builder) {
            // The number is copied to a final local because phone is reassigned in the try block,
            // and an anonymous listener can only capture effectively final variables.
            final String phoneNum = phone;
            DialogUtil.alert(mH5View.getActivity(), "打电话", phone, "呼叫", "取消", new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(mH5View.getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mH5View.getActivity(), new String[]{
                                    Manifest.permission.CALL_PHONE, phoneNum}, 200);
                            return;
                        }
                        callPhone(phoneNum);
                    } else {
                        callPhone(phoneNum);
                    }
                }
            }, new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    //取消
                }
            }).show();
        } else {
            // The custom builder path gets the same title, message and call and cancel actions as
            // the alert path, and is also cancelable by touching outside.
            builder.setTitle("打电话").setMessage(phone).setCancelable(true);
            final String phoneNum = phone;
            builder.addAction(new CocoaDialogAction("呼叫", CocoaDialogActionStyle.normal, new CocoaDialogAction
                    .OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(mH5View.getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mH5View.getActivity(), new String[]{
                                    Manifest.permission.CALL_PHONE, phoneNum}, 200);
                            return;
                        }
                        callPhone(phoneNum);
                    } else {
                        callPhone(phoneNum);
                    }

                }
            }));
            builder.addAction(new CocoaDialogAction("取消", CocoaDialogActionStyle.normal, new CocoaDialogAction
                    .OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {

                }
            }));
            CocoaDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Dialing and its permission handling are left to PhoneHelper, which gets the current Activity
     * and the number.
     */
    public void callPhone(String phoneNum) {
        PhoneHelper.getInstance().initCallPermission(mH5View.getActivity(), phoneNum);
    }

    /**
     * Ignores the message and vibrates with a fixed four-value pattern, passing false as
     * PhoneHelper's second argument.
     */
    @JavascriptInterface
    public void vibrate(Object msg) {
        long[] pattern = new long[]{100, 400, 100, 400};
        PhoneHelper.getInstance().vibrate(pattern, false);
    }

    /**
     * Starts only the contacts permission flow and answers nothing here; the code producing the
     * contacts answers the page through getContactsHandler.
     */
    @JavascriptInterface
    public void getContacts(Object msg, CompletionHandler<JSONObject> handler) {
        mContactsHandler = handler;
        PhoneHelper.getInstance().initContactsPermission(mH5View.getActivity());
    }

    /**
     * Opens ScanCodeActivity with request code 1020. The result reaches the page only through
     * onScanResultEvent, not through this call.
     */
    @JavascriptInterface
    public void scanQRCode(Object msg, final CompletionHandler<JSONObject> handler) {
        mQrScanHandler = handler;
        Intent intent = ScanCodeActivity.buildIntent(mH5View.getActivity(), "");
        mH5View.getActivity().startActivityForResult(intent, 1020);
    }

    /**
     * greenrobot EventBus matches subscribers by parameter type, so any String posted to the
     * default EventBus completes the QR handler with {"result": code}. ThreadMode.MAIN delivers it
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(String code) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", code);
        mQrScanHandler.complete(new JSONObject(resultMap));
    }

    /**
     * Stores the handler, then reports the current adapter state at once: "unsupported" when the
     * device has no Bluetooth adapter, otherwise "poweredOn" or "poweredOff". Later changes reach
     * the same handler through onXBluetoothStateChange, which is why setProgressData is used
     * instead of complete. The handler is stored even in the unsupported case.
     */
    @JavascriptInterface
    public void listenBluetoothState(Object msg, final CompletionHandler<JSONObject> handler) {
        mBleStateHandler = handler;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Map<String, Object> resultMap = new HashMap<>();
        if (null == adapter) {
            resultMap.put("state", "unsupported");
            handler.setProgressData(new JSONObject(resultMap));
            return;
        }

        if (adapter.isEnabled()) {
            resultMap.put("state", "poweredOn");
        } else {
            resultMap.put("state", "poweredOff");
        }

        handler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Only drops the handler; later state events then return early in onXBluetoothStateChange.
     */
    @JavascriptInterface
    public void stopListenBluetoothState(Object msg) {
        mBleStateHandler = null;
    }

    /**
     * Always sends one progress message describing whether the scan started. Found devices then
     * arrive as further progress messages on the same handler. The handler is stored only when
     * Bluetooth is enabled and BluetoothHelper reports permission. For example, with Bluetooth off
     * the page gets success false, and any earlier scan handler stays in place.
     */
    @JavascriptInterface
    public void bleScanDevices(Object msg, final CompletionHandler<JSONObject> handler) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mH5View.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(mH5View.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // The location permission request, with request code 300, is asynchronous; the
                // checks below run at once and do not wait for the user's answer.
                ActivityCompat.requestPermissions(mH5View.getActivity(), new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 300);
            }
        }
        String message = "";
        boolean success = false;
        if (!BluetoothHelper.getInstance().checkBLEEnabled()) {
            message = "蓝牙没有启动";
            success = false;
        } else {
            boolean hasPermission = BluetoothHelper.getInstance().checkBLEPermission();

            if (hasPermission) {
                mBleScanHandler = handler;
                BluetoothHelper.getInstance().startScan();
                success = true;
                message = "扫描中";

            } else {
                success = false;
                message = "没有权限";
            }
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", success);
        resultMap.put("errMsg", message);
        handler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Stops the scan and drops the handler; scan results still in flight are then only logged by
     * onScanXDeviceResult.
     */
    @JavascriptInterface
    public void bleStopScanDevices(Object msg) {
        BluetoothHelper.getInstance().stopScan();
        mBleScanHandler = null;
    }


    /**
     * Turns one scanned BleDevice into a JsBleDevice. The name falls back to the MAC address when
     * the platform reports none, state 1 counts as connected, the first advertised UUID is used if
     * there is one, and the RSSI is copied. Each device goes out alone in a one-element "devices"
     * array, so the page gets one progress message per scan hit. The conversion runs before the
     * handler check, so without a handler the result is only logged.
     */
    private void onScanXDeviceResult(BleDevice device) {
        JSONArray array = new JSONArray();
        JsBleDevice jsBleDevice = new JsBleDevice();
        if (device.getDevice().getName() == null) {
            jsBleDevice.setName(device.getDevice().getAddress());
        } else {
            jsBleDevice.setName(device.getDevice().getName());
        }
        jsBleDevice.setMac(device.getDevice().getAddress());
        jsBleDevice.setConnected(device.getState() == 1);
        if (device.getDevice().getUuids() != null && device.getDevice().getUuids().length > 0) {
            jsBleDevice.setUuid(device.getDevice().getUuids()[0].toString());
        }
        jsBleDevice.setRssi(device.getRssi());
        array.put(jsBleDevice.toJSONObject());
        Log.d("zbj", "onScanXDeviceResult: " + jsBleDevice.getName());
        if (mBleScanHandler == null) {
            LogUtil.e("mBleScanHandler == null.");
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        resultMap.put("errMsg", "扫描成功");
        resultMap.put("devices", array);
        JSONObject jsonObject = new JSONObject(resultMap);
        mBleScanHandler.setProgressData(jsonObject);

    }

    /**
     * The device is added to JsDeviceHelper before connecting, so the state change that follows
     * can be matched to it in onXDeviceStateChange. There is no immediate reply; the outcome
     * reaches the stored handler as progress data from STATUS_BLE_CHANGED events, one per state
     * change.
     */
    @JavascriptInterface
    public void bleConnectDevice(Object msg, CompletionHandler<JSONObject> handler) {
        JsBleDevice jsBleDevice = JSONHelper.fromJson(msg.toString(), JsBleDevice.class);
        JsDeviceHelper.getInstance().addDevice(jsBleDevice);
        mBleConnectHandler = handler;
        BluetoothHelper.getInstance().connectDevice(jsBleDevice.getMac(), true);
    }

    /**
     * Disconnects by MAC and answers nothing directly; the page learns the new state through the
     * connect handler, if one is stored.
     */
    @JavascriptInterface
    public void bleDisconnect(Object o) {
        JsBleDevice jsBleDevice = JSONHelper.fromJson(o.toString(), JsBleDevice.class);

        BluetoothHelper.getInstance().disconnectDevice(jsBleDevice.getMac());
    }

    /**
     * Ignores devices that JsDeviceHelper does not know, so only devices the page asked to connect
     * produce updates. State 1 marks the stored JsBleDevice connected and reports success true,
     * and any other state marks it disconnected with success false. Because the stored object is
     * changed, later payloads built from it show the new flag. For example, state 1 sends
     * {"success": true, "device": {..., connected true}}.
     */
    private void onXDeviceStateChange(BleDevice device) {
        Map<String, Object> resultMap = new HashMap<>();
        JsBleDevice jsBleDevice = JsDeviceHelper.getInstance().getDevice(device.getDeviceId());
        if (jsBleDevice != null) {
            if (device.getState() == 1) {
                jsBleDevice.setConnected(true);
                resultMap.put("success", true);
            } else {
                jsBleDevice.setConnected(false);
                resultMap.put("success", false);
            }
            resultMap.put("device", jsBleDevice.toJSONObject());
            if (mBleConnectHandler != null) {
                mBleConnectHandler.setProgressData(new JSONObject(resultMap));
            }
        }
    }

    /**
     * Passes the state string to the page unchanged as {"state": state}, and drops it when no page
     * is listening.
     */
    private void onXBluetoothStateChange(String state) {
        if (mBleStateHandler == null) {
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("state", state);
        mBleStateHandler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Accepts the call and does nothing.
     */
    @JavascriptInterface
    public void bleStopDiscoverServices(Object object) {
    }

    /**
     * getSupportedGattServices takes no device argument, so the tree is whatever BluetoothHelper
     * returns; the device from the message only carries the result. Each service becomes a
     * BleDeviceService with its UUID and, when characteristics exist, an array holding each
     * characteristic's UUID and properties. A service with a null characteristic list keeps no
     * properties array. The device is stored again with this tree and the call completes once.
     */
    @JavascriptInterface
    public void bleDiscoverServices(Object object, CompletionHandler<JSONObject> handler) {
        JsBleDevice jsBleDevice = JSONHelper.fromJson(object.toString(), JsBleDevice.class);
        List<BleGattService> services = BluetoothHelper.getInstance().getSupportedGattServices();
        BleDeviceService[] deviceService = new BleDeviceService[services.size()];
        for (int i = 0; i < services.size(); i++) {
            BleDeviceService service = new BleDeviceService();
            service.setUuid(services.get(i).getUUID().toString());
            List<BleGattCharacter> characters = services.get(i).getCharacters();
            if (characters != null) {
                CharacteristicInfo[] characteristicInfos = new CharacteristicInfo[characters.size()];
                for (int j = 0; j < characters.size(); j++) {
                    CharacteristicInfo characteristicInfo = new CharacteristicInfo();
                    characteristicInfo.setUuid(characters.get(j).getUuid().toString());
                    characteristicInfo.setProperties(BluetoothHelper.getInstance().getProperties(characters.get(j)));

                    characteristicInfos[j] = characteristicInfo;
                }
                service.setProperties(characteristicInfos);
            }
            deviceService[i] = service;
        }
        jsBleDevice.setServices(deviceService);

        // Re-adding stores the service tree that bleDiscoverCharacteristics and onRecvXDeviceData
        // look up later by MAC or device id.
        JsDeviceHelper.getInstance().addDevice(jsBleDevice);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        resultMap.put("errMsg", "扫描特征值成功");
        resultMap.put("device", jsBleDevice.toJSONObject());

        handler.complete(new JSONObject(resultMap));
    }

    /**
     * Accepts the call and does nothing.
     */
    @JavascriptInterface
    public void bleStopDiscoverCharacteristics(Object object) {

    }

    /**
     * Runs no new discovery; it looks up the services stored by bleDiscoverServices, so that call
     * must come first for the same device. The device is found by MAC, then the service by UUID,
     * and the call completes once. On a miss, or when the "device" or "deviceService" keys are
     * missing, it completes with success false and null device and deviceService.
     */
    @JavascriptInterface
    public void bleDiscoverCharacteristics(Object object, CompletionHandler<JSONObject> handler) {
        JSONObject jsonObject = (JSONObject) object;
        Map<String, Object> resultMap = new HashMap<>();
        JsBleDevice jsBleDevice = null;
        BleDeviceService service = null;
        BleDeviceService deviceService = null;
        boolean isSuccess = false;
        try {
            jsBleDevice = JSONHelper.fromJson(jsonObject.getJSONObject("device").toString(), JsBleDevice.class);
            deviceService = JSONHelper.fromJson(jsonObject.getJSONObject("deviceService").toString(), BleDeviceService.class);
            if (jsBleDevice != null) {
                // The device parsed from the message is replaced by the stored one, so the answer
                // carries the discovered services, not what the page sent.
                jsBleDevice = JsDeviceHelper.getInstance().getDevice(jsBleDevice.getMac());
            }
            if (jsBleDevice != null && jsBleDevice.getServices() != null) {
                for (int i = 0; i < jsBleDevice.getServices().length; i++) {
                    // UUIDs are compared with case-sensitive equals against strings built by
                    // UUID.toString(), which are lowercase; a page sending "0000FFE0-..." will not
                    // match a stored "0000ffe0-...". The first match wins.
                    if (deviceService.getUuid().equals(jsBleDevice.getServices()[i].getUuid())) {
                        service = jsBleDevice.getServices()[i];
                        isSuccess = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isSuccess) {
            resultMap.put("success", true);
            resultMap.put("errMsg", "扫描特征值成功");
            resultMap.put("device", jsBleDevice.toJSONObject());
            resultMap.put("deviceService", service.toJSONObject());
        } else {
            resultMap.put("success", false);
            resultMap.put("errMsg", "扫描特征值失败");
            resultMap.put("device", null);
            resultMap.put("deviceService", null);

        }
        handler.complete(new JSONObject(resultMap));
    }

    /**
     * Stores the handler, then sends an interim progress message that has an errMsg but no
     * "success" key; the final result comes later as complete() from a write success or failure
     * event. Entries of "data" that are not integers are logged and skipped, so [1, "x", 3]
     * becomes "1,3,". On a missing key the interim message carries success false, and the handler
     * stays stored.
     */
    @JavascriptInterface
    public void bleWriteData(Object object, CompletionHandler<JSONObject> handler) {
        mBleWriteDataHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) object;
            JsBleDevice jsBleDevice = JSONHelper.fromJson(jsonObject.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService deviceService = JSONHelper.fromJson(jsonObject.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristicInfo = JSONHelper.fromJson(jsonObject.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);
            JSONArray data = jsonObject.getJSONArray("data");
            // bytes are passed on as a comma separated list, e.g. "1,2,3,"
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length(); i++) {
                try {
                    sb.append(data.getInt(i)).append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.e(sb.toString());

            String serviceUUID = deviceService.getUuid();
            String charUUID = characteristicInfo.getUuid();

            BluetoothHelper.getInstance().writeData(jsBleDevice.getMac(), serviceUUID, charUUID, sb.toString());
            resultMap.put("errMsg", "开始写入");
        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", "写入失败 ：" + e.getMessage());
        }
        mBleWriteDataHandler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Stores the handler, starts the read and sends an interim progress message. The bytes arrive
     * later as progress data from onRecvXDeviceData; a failure event instead completes the
     * handler, which ends the JS callback.
     */
    @JavascriptInterface
    public void bleReadData(Object object, CompletionHandler<JSONObject> handler) {
        mBleReadDataHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();

        try {
            JSONObject jsonObject = (JSONObject) object;
            JsBleDevice jsBleDevice = JSONHelper.fromJson(jsonObject.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService deviceService = JSONHelper.fromJson(jsonObject.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristicInfo = JSONHelper.fromJson(jsonObject.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);
            BluetoothHelper.getInstance().readData(jsBleDevice.getMac(), deviceService.getUuid(), characteristicInfo.getUuid());
            resultMap.put("errMsg", "开始读取");

        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", "读取失败");

        }
        mBleReadDataHandler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Reports success as soon as BluetoothHelper is asked to subscribe; this class gets no
     * confirmation event. Incoming values are later sent to the stored handler by
     * onRecvXDeviceData for subscribed characteristics only.
     */
    @JavascriptInterface
    public void bleSubscribe(Object object, CompletionHandler<JSONObject> handler) {
        mBleSubscribeHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) object;
            JsBleDevice jsBleDevice = JSONHelper.fromJson(jsonObject.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService deviceService = JSONHelper.fromJson(jsonObject.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristicInfo = JSONHelper.fromJson(jsonObject.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);
            BluetoothHelper.getInstance().subscribeDevice(jsBleDevice.getMac(), deviceService.getUuid(), characteristicInfo.getUuid());
            resultMap.put("success", true);
            resultMap.put("errMsg", "订阅成功");
        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", "订阅失败");
        }
        mBleSubscribeHandler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * The handler is cleared before parsing, so even when the message is missing a key, incoming
     * data stops reaching the page.
     */
    @JavascriptInterface
    public void bleUnsubscribe(Object object) {
        mBleSubscribeHandler = null;
        try {
            JSONObject jsonObject = (JSONObject) object;
            JsBleDevice jsBleDevice = JSONHelper.fromJson(jsonObject.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService deviceService = JSONHelper.fromJson(jsonObject.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristicInfo = JSONHelper.fromJson(jsonObject.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);
            BluetoothHelper.getInstance().unSubscribeDevice(jsBleDevice.getMac(), deviceService.getUuid(), characteristicInfo.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one payload from the stored device, the service and characteristic the data came
     * from, and the bytes. Service and characteristic lookups use the tree stored by
     * bleDiscoverServices. The same payload goes to the read handler whenever one is stored. It
     * also goes to the subscribe handler, but only if BluetoothHelper reports that characteristic
     * as subscribed.
     */
    private void onRecvXDeviceData(BleDevice device) {
        JsBleDevice jsBleDevice = JsDeviceHelper.getInstance().getDevice(device.getDeviceId());
        if(jsBleDevice == null) {
            LogUtil.e("jsBleDevice==null");
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();


        resultMap.put("device", jsBleDevice.toJSONObject());

        String serviceUUid = device.getDataFromServiceUUid();
        String charUUid = device.getDataFromCharUUid();
        BleDeviceService bleDeviceService = jsBleDevice.getBleDeviceServiceFromUUid(serviceUUid);
        resultMap.put("service", bleDeviceService.toJSONObject());
        resultMap.put("char", bleDeviceService.getCharacteristicInfoFromUUid(charUUid).toJSONObject());
        if(device.getData() != null){
            JSONArray data = new JSONArray();
            for (int i = 0; i < device.getData().length; i++) {
                // Masking with 0xFF turns signed Java bytes into values from 0 to 255; for
                // example, byte -1 becomes 255 and -128 becomes 128.
                data.put(device.getData()[i] & 0xFF);
            }
            resultMap.put("data", data);
        }
        resultMap.put("success", true);
        resultMap.put("errMsg", "读取成功");
        if(mBleReadDataHandler != null){
            mBleReadDataHandler.setProgressData(new JSONObject(resultMap));
        }

        if(mBleSubscribeHandler != null){
            if(BluetoothHelper.getInstance().isSubscribeCharUUID(charUUid)){
                mBleSubscribeHandler.setProgressData(new JSONObject(resultMap));
            }
        }
    }

    /**
     * Delegates sharing to the proxy with the raw message and turns its success or failure
     * callback into one progress message; failure includes the proxy's text as errMsg.
     */
    @JavascriptInterface
    public void shareMessage(Object msg, final CompletionHandler<JSONObject> handler) {
        EnvironmentHelper.getInstance().getJavascriptProxy().onShareMessage(mH5View.getActivity(), msg,
                new XLJavascriptProxy.OnExecuteResultListener() {
                    @Override
                    public void onSuccess() {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("success", true);
                        handler.setProgressData(new JSONObject(resultMap));
                    }

                    @Override
                    public void onFailure(String msg) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("success", false);
                        resultMap.put("errMsg", msg);
                        handler.setProgressData(new JSONObject(resultMap));
                    }
                });
    }

    /**
     * Same pattern as shareMessage, delegated to the proxy's onWechatPay.
     */
    @JavascriptInterface
    public void wechatPay(Object msg, final CompletionHandler<JSONObject> handler) {
        EnvironmentHelper.getInstance().getJavascriptProxy().onWechatPay(mH5View.getActivity(), msg,
                new XLJavascriptProxy.OnExecuteResultListener() {
                    @Override
                    public void onSuccess() {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("success", true);
                        handler.setProgressData(new JSONObject(resultMap));
                    }

                    @Override
                    public void onFailure(String msg) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("success", false);
                        resultMap.put("errMsg", msg);
                        handler.setProgressData(new JSONObject(resultMap));
                    }
                });
    }

    /**
     * Saves a string value under tableName and key and reports keepShared's result as success. If
     * a field is missing, errMsg carries the exception message and no "success" key is set. The
     * finally block makes the handler complete once on both paths.
     */
    @JavascriptInterface
    public void saveData(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) msg;
            String tableName = jsonObject.getString("tableName");
            String key = jsonObject.getString("key");
            String value = jsonObject.getString("value");

            boolean isSave = SharedPreferencesUtil.getInstance(tableName).keepShared(key, value);

            resultMap.put("success", isSave);
            resultMap.put("errMsg", isSave ? "保存成功" : "保存失败");

        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("errMsg", "保存失败：" + e.getLocalizedMessage());
        } finally {
            handler.complete(new JSONObject(resultMap));
        }
    }

    /**
     * Reports success true whenever tableName and key are present, even when the key holds no
     * value; "data" is whatever queryValue returns.
     */
    @JavascriptInterface
    public void getData(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) msg;
            String tableName = jsonObject.getString("tableName");
            String key = jsonObject.getString("key");

            String value = SharedPreferencesUtil.getInstance(tableName).queryValue(key);

            resultMap.put("success", true);
            resultMap.put("errMsg", "获取成功");
            resultMap.put("data", value);

        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("errMsg", "获取失败：" + e.getLocalizedMessage());
        } finally {
            handler.complete(new JSONObject(resultMap));
        }
    }

    /**
     * An empty key clears the whole table and a non-empty key deletes one entry. "key" must still
     * be present: {"tableName": "t", "key": ""} clears table t, while leaving out "key" throws and
     * fails.
     */
    @JavascriptInterface
    public void deleteData(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) msg;
            String tableName = jsonObject.getString("tableName");
            String key = jsonObject.getString("key");

            boolean isDelete = false;
            if (TextUtils.isEmpty(key)) {
                isDelete = SharedPreferencesUtil.getInstance(tableName).deleteAllValue();
            } else {
                isDelete = SharedPreferencesUtil.getInstance(tableName).deleteValue(key);
            }

            resultMap.put("success", isDelete);
            resultMap.put("errMsg", isDelete ? "删除成功" : "删除失败");

        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("errMsg", "删除失败：" + e.getLocalizedMessage());
        } finally {
            handler.complete(new JSONObject(resultMap));
        }
    }

    /**
     * Starts reauthorization in XLinkDataRepo mode only, and always answers success true in either
     * mode.
     */
    @JavascriptInterface
    public void notifyTokenInvalid(Object msg, CompletionHandler<JSONObject> handler) {
        notifyTokenInvalidInner();

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        resultMap.put("errMsg", "token 已失效");
        try {
            handler.complete(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside XLinkDataRepo mode this does nothing.
     */
    private void notifyTokenInvalidInner() {
        if (CommonUtil.isXLinkRestful()) {
            XLinkDataRepo.getInstance().onReauthorization();
        }
    }

    /**
     * The body is empty, so nothing is sent back to the page.
     */
    @JavascriptInterface
    public void getAuth(Object msg, CompletionHandler<Map<String, Object>> handler) {

    }

    /**
     * Without a configured default color it answers success false. Otherwise the map from
     * ColorUtil.color is returned with success added.
     */
    @JavascriptInterface
    public void themeColor(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap;
        if (!H5App.hasH5DefaultColor()) {
            resultMap = new HashMap<>();
            resultMap.put("success", false);
            resultMap.put("errMsg", "color未赋值");
        } else {
            resultMap = ColorUtil.color(H5App.getH5DefaultColor());
            resultMap.put("success", true);
        }
        try {
            handler.complete(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a valid token it answers at once through dispatchToken. Otherwise it calls the proxy's
     * synchronous refresh on the bridge's calling thread. A non-null response is stored in
     * UserManager on the main thread before the token is dispatched. A null response starts
     * reauthorization and answers "Token失效" with success false.
     */
    @JavascriptInterface
    public void getToken(Object msg, CompletionHandler<JSONObject> handler) {
        final boolean tokenInvalid = UserManager.getInstance().isTokenInvalid();
        if (tokenInvalid) {
            LogUtil.d("getToken -> token invalid");
            final Object tokenRsp = EnvironmentHelper.getInstance().getJavascriptProxy().onRefreshTokenSync();
            if (tokenRsp != null) {
                LogUtil.d("getToken -> refreshToken success");
                // The stored tokens are updated before dispatchToken runs in the same Runnable, so
                // the answer reads the refreshed values; the handler is completed on the UI thread
                // here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A Map response wins. A response that is not a Map is cast to
                        // TokenRefreshResponse only in XLinkDataRepo mode; otherwise the stored
                        // tokens stay unchanged before the dispatch.
                        if (tokenRsp instanceof Map) {
                            UserManager.getInstance().updateTokenInfoMap((Map) tokenRsp);
                        }
                        // 默认是 XLINK 请求
                        else if (CommonUtil.isXLinkRestful()) {
                            UserManager.getInstance().updateTokenInfo((UserAuthApi.TokenRefreshResponse) tokenRsp);
                        }
                        dispatchToken(handler);
                    }
                });

            } else {
                LogUtil.d("getToken -> refreshToken failure");
                notifyTokenInvalidInner();
                dispatchTokenInvalid(handler);
            }
        } else {
            LogUtil.d("getToken -> token not invalid");
            dispatchToken(handler);
        }
    }

    /**
     * Starts from success true. If the account map is empty, XLinkDataRepo mode adds camelCase
     * corpId, memberId and accessToken, without checking that they are non-empty; any other mode
     * flips the answer to success false. For example, an empty map outside XLinkDataRepo mode
     * gives {"success": false, "errMsg": "Token失效"}. These keys differ from the snake_case keys of
     * getUserInfo.
     */
    private void dispatchToken(CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = UserManager.getInstance().getAccountInfo();
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        boolean noAccountInfo = resultMap.isEmpty();
        resultMap.put("success", true);
        resultMap.put("errMsg", "获取Token成功");
        if (noAccountInfo) {

            // 默认是 XLINK 请求
            if (CommonUtil.isXLinkRestful()) {
                resultMap.put("corpId", XLinkDataRepo.getInstance().getCorpId());
                resultMap.put("memberId", XLinkDataRepo.getInstance().getMemberId());
                resultMap.put("accessToken", XLinkDataRepo.getInstance().getAccessToken());
            } else {
                resultMap.put("success", false);
                resultMap.put("errMsg", "Token失效");
            }
        }
        try {
            handler.complete(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed failure answer, with exceptions from complete() logged and swallowed.
     */
    private void dispatchTokenInvalid(CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", false);
        resultMap.put("errMsg", "Token失效");
        try {
            handler.complete(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters push through the proxy and always answers success; no user or token data is
     * cleared in this method.
     */
    @JavascriptInterface
    public void logout(Object msg, CompletionHandler<JSONObject> handler) {
        EnvironmentHelper.getInstance().getJavascriptProxy().unRegisterPush();
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        handler.complete(new JSONObject(resultMap));
    }

    /**
     * Gson gets a GsonTypeAdapter for Map<String, Object>, which deserializes the params map of
     * H5RouterMsg. Each param is added to the route, which then navigates from the current
     * Activity. A missing route shows a toast. The handler is never completed on any path, and a
     * null parse result returns silently.
     */
    @JavascriptInterface
    public void router(Object msg, CompletionHandler<Map<String, Object>> handler) {
        Gson gson = new Gson()
                .newBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new GsonTypeAdapter())
                .create();
        H5RouterMsg h5RouterMsg = gson.fromJson(msg.toString(), H5RouterMsg.class);
        if (h5RouterMsg == null) {
            return;
        }
        // Matching ignores case, so "/App/H5" and "/app/h5" both become "/APP/H5"; other URLs are
        // used as written.
        if ("/app/h5".equalsIgnoreCase(h5RouterMsg.url)) {
            h5RouterMsg.url = "/APP/H5";
        }
        BARoute route = BARouter.getInstance().build(h5RouterMsg.url);
        if (h5RouterMsg.params != null) {
            Set<String> keySet = h5RouterMsg.params.keySet();
            for (String key : keySet) {
                route.withParam(key, h5RouterMsg.params.get(key));
            }
        }
        route.navigation(mH5View.getActivity(), new BANavigationCallback() {
            @Override
            public void onFound(BARoute route) {
            }

            @Override
            public void onLost(BARoute route) {
                ShadowToast.show(Toast.makeText(mH5View.getActivity(), "未找到路由", Toast.LENGTH_SHORT));
            }

            @Override
            public void onArrival(BARoute route) {
            }

            @Override
            public void onInterrupt(BARoute route) {
            }
        });
    }

    /**
     * Shows the view's loading dialog and sends no reply to the page.
     */
    @JavascriptInterface
    public void showLoading(Object msg) {
        mH5View.screenLoadingDialog();
    }

    /**
     * Hides the view's loading dialog and sends no reply to the page.
     */
    @JavascriptInterface
    public void hideLoading(Object msg) {
        mH5View.hideLoadingDialog();
    }

    /**
     * Runs on the main thread because it may show a dialog. Type 1 opens the camera and type 2 the
     * album; any other value shows an action sheet offering both plus cancel. Each photo path
     * completes the handler once, with "data" on success or the proxy's message on failure. A
     * missing "type" completes with failure. The cancel action has no listener, so cancelling the
     * sheet sends no reply.
     */
    @JavascriptInterface
    public void imageChoose(final Object msg, final CompletionHandler<JSONObject> handler) {
        final XLJavascriptProxy executor = EnvironmentHelper.getInstance().getJavascriptProxy();
        // One map is shared by every callback of this call; each path fills it just before
        // completing.
        final Map<String, Object> resultMap = new HashMap<>();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = (JSONObject) msg;
                    int type = jsonObject.getInt("type");
                    if (type == 1) {
                        executor.onTakePhoto(mH5View.getActivity(), null, new XLJavascriptProxy.OnOperateResultListener() {
                            @Override
                            public void onSuccess(Object data) {
                                resultMap.put("success", true);
                                resultMap.put("errMsg", "获取照片成功");
                                resultMap.put("data", data);
                                handler.complete(new JSONObject(resultMap));
                            }

                            @Override
                            public void onFailure(String msg) {
                                resultMap.put("success", false);
                                resultMap.put("errMsg", "获取照片失败：" + msg);
                                handler.complete(new JSONObject(resultMap));
                            }
                        });

                    } else if (type == 2) {

                        executor.onPickPhoto(mH5View.getActivity(), null, new XLJavascriptProxy.OnOperateResultListener() {
                            @Override
                            public void onSuccess(Object data) {
                                resultMap.put("success", true);
                                resultMap.put("errMsg", "获取照片成功");
                                resultMap.put("data", data);
                                handler.complete(new JSONObject(resultMap));
                            }

                            @Override
                            public void onFailure(String msg) {
                                resultMap.put("success", false);
                                resultMap.put("errMsg", "获取照片失败：" + msg);
                                handler.complete(new JSONObject(resultMap));
                            }
                        });
                    } else {
                        CocoaDialog.Builder builder = new CocoaDialog.Builder(mH5View.getActivity(), CocoaDialogStyle.actionSheet);
                        builder.setTitle(R.string.xui_image_choose)
                                .addAction(mH5View.getActivity().getString(R.string.xui_use_camera), CocoaDialogActionStyle.normal, new CocoaDialogAction.OnClickListener() {
                                    @Override
                                    public void onClick(CocoaDialog dialog) {
                                        executor.onTakePhoto(mH5View.getActivity(), null, new XLJavascriptProxy.OnOperateResultListener() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                resultMap.put("success", true);
                                                resultMap.put("errMsg", "获取照片成功");
                                                resultMap.put("data", data);
                                                handler.complete(new JSONObject(resultMap));
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                resultMap.put("success", false);
                                                resultMap.put("errMsg", "获取照片失败：" + msg);
                                                handler.complete(new JSONObject(resultMap));
                                            }
                                        });
                                    }
                                })
                                .addAction(mH5View.getActivity().getString(R.string.xui_pick_album), CocoaDialogActionStyle.normal, new CocoaDialogAction.OnClickListener() {
                                    @Override
                                    public void onClick(CocoaDialog dialog) {
                                        executor.onPickPhoto(mH5View.getActivity(), null, new XLJavascriptProxy.OnOperateResultListener() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                resultMap.put("success", true);
                                                resultMap.put("errMsg", "获取照片成功");
                                                resultMap.put("data", data);
                                                handler.complete(new JSONObject(resultMap));
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                resultMap.put("success", false);
                                                resultMap.put("errMsg", "获取照片失败：" + msg);
                                                handler.complete(new JSONObject(resultMap));
                                            }
                                        });
                                    }
                                })
                                .addAction(mH5View.getActivity().getString(R.string.xui_cancel), CocoaDialogActionStyle.cancel, null)
                                .build()
                                .show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    resultMap.put("success", false);
                    resultMap.put("errMsg", "获取照片失败：" + e.getLocalizedMessage());
                    handler.complete(new JSONObject(resultMap));
                }
            }
        });
    }

    /**
     * Read by the code handling location updates, for the last getGeoLocation request.
     */
    public boolean isAlways() {
        return mIsAlways;
    }

    /**
     * May return null, since getGeoLocation stores the handler even when it is null.
     */
    public CompletionHandler<JSONObject> getLocationHandler() {
        return mLocationHandler;
    }

    /**
     * Returns the handler stored by the last getContacts call, which the contacts result code uses
     * to answer the page.
     */
    public CompletionHandler<JSONObject> getContactsHandler() {
        return mContactsHandler;
    }

    /**
     * Must be called when the page goes away; otherwise both registrations made in the constructor
     * keep this object, and through it the view, reachable from the event buses.
     */
    public void onDestroy() {
        EventBusUtils.getInstance().removeEventListener(eventListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends each native event to the matching handler by its type string and casts the event to
     * the subclass that type carries. Read and write failures and write success use complete(),
     * which ends the JS callback. Received data uses progress messages so that read and subscribe
     * handlers stay open. GET_SERVICE_LIST takes out the service list but sends nothing.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void performed(Event event) {
            Map<String, Object> resultMap = new HashMap<>();
            switch (event.getType()) {
                // Forwards a call started on the native side into the page, by JS API name and
                // arguments, through callHandler.
                case "com.aldevia.web.call.event":
                    H5CallEvent h5CallEvent = (H5CallEvent) event;
                    callHandler(h5CallEvent.jsAPI, h5CallEvent.getArgs());
                    break;
                case "STATUS_BLE_CHANGED":
                    BleDevice data = ((BLEDeviceEvent) event).getArgs();
                    onXDeviceStateChange(data);
                    break;
                case "cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED":
                    String state = ((StringEvent) event).getArgs();
                    onXBluetoothStateChange(state);
                    break;
                case "ON_BLE_SCAN":
                    BleDevice scanDevice = ((BLEDeviceEvent) event).getArgs();
                    onScanXDeviceResult(scanDevice);
                    break;
                case "com.iworkgo.workgo.GET_SERVICE_LIST":
                    List<BluetoothGattService> serviceList = ((BLEDeviceServiceEvent) event).getArgs();
                    break;
                case "ON_RECV_DATA_FAILED":
                    resultMap.put("success", false);
                    resultMap.put("errMsg", "读取失败");
                    if (mBleReadDataHandler != null) {
                        mBleReadDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;
                case "ON_RECV_DATA_SUCCESS":
                    BleDevice recvData = ((BLEDeviceEvent) event).getArgs();
                    onRecvXDeviceData(recvData);
                    break;
                case "ON_WRITE_DATA_FAILED":
                    resultMap.put("success", false);
                    resultMap.put("errMsg", "写入失败");
                    if (mBleWriteDataHandler != null) {
                        mBleWriteDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;
                case "ON_WRITE_DATA_SUCCESS":
                    resultMap.put("success", true);
                    resultMap.put("errMsg", "写入成功");
                    if (mBleWriteDataHandler != null) {
                        mBleWriteDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;
            }
        }
    };


}
