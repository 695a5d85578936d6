/*
 * Hosts one web page in a DSBridge web view and gives the page's JavaScript API, DsBridgeManager,
 * access to this screen through H5Contract.View. Title and loading changes requested by that API
 * are posted to the UI thread. Scan, contact-pick and permission results come back here and are
 * routed by request code to EventBus, the bridge manager, the location or phone helper, or the
 * environment's JavaScript proxy. Back steps through the page history before the screen closes.
 */
package cn.aldevia.h5container.modules.h5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import cn.aldevia.h5container.H5App;
import cn.aldevia.h5container.R;
import cn.aldevia.h5container.base.activity.BaseActivity;
import cn.aldevia.h5container.common.helper.EnvironmentHelper;
import cn.aldevia.h5container.common.helper.location.LocationHelper;
import cn.aldevia.h5container.common.helper.phone.PhoneHelper;
import cn.aldevia.h5container.common.manager.DsBridgeManager;
import cn.aldevia.h5container.common.utils.IntentUtil;
import cn.aldevia.h5container.common.widgets.CustomerToolBar;
import cn.aldevia.h5container.modules.h5.contract.H5Contract;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

import wendu.dsbridge.DWebView;

/**
 * Shows one H5 page (the "url" extra) in a DSBridge web view whose JS API is DsBridgeManager, under
 * a toolbar that carries the page's title and loading state.
 */
public class H5Activity extends BaseActivity implements H5Contract.View {
    public static final String EXTRA_URL = "url";
    /** DsBridgeManager.scanQRCode starts the scanner with this request code. */
    private static final int REQUEST_SCAN_QR = 1020;
    /** DsBridgeManager.phoneCall asks for CALL_PHONE with this code, the number after the permission. */
    private static final int REQUEST_CALL_PHONE = 200;

    private DWebView webView;
    private CustomerToolBar toolBar;
    private DsBridgeManager dsBridgeManager;

    /**
     * From a non-activity context, IntentUtil adds the new-task flag.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_activity_h5);
        toolBar = findViewById(R.id.h5_toolbar);
        toolBar.setBackgroundColor(H5App.getThemeColor());
        webView = findViewById(R.id.h5_webview);
        // DOM storage lets pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolBar.setCenterText(title);
            }
        });
        dsBridgeManager = new DsBridgeManager(this);
        // The manager is registered with no namespace, so the page calls its methods by their
        // plain names.
        webView.addJavascriptObject(dsBridgeManager, null);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public DWebView getWebView() {
        return webView;
    }

    /**
     * JS API calls may arrive off the UI thread, so this and the loading toggles post their
     * toolbar changes to the UI thread.
     */
    @Override
    public void setTitle(final String title) {
        runOnUiThread(() -> toolBar.setCenterText(title));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void screenLoadingDialog() {
        runOnUiThread(() -> toolBar.showToolbarLoading());
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> toolBar.hideToolbarLoading());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's history; the activity closes only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN_QR) {
            // Only a successful scan with a non-null "data" extra is delivered; cancelled or empty
            // results are dropped here.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("data") != null) {
                // DsBridgeManager.onScanResultEvent answers the page
                EventBus.getDefault().post(data.getStringExtra("data"));
            }
        } else if (requestCode == PhoneHelper.REQUEST_PICK_CONTACT) {
            // Without a contacts handler, the picked contact is ignored.
            if (dsBridgeManager.getContactsHandler() != null) {
                // A cancelled or failed pick passes a null URI; success is true only when
                // readContact returned some fields.
                Map<String, Object> contact = PhoneHelper.getInstance().readContact(this,
                        resultCode == RESULT_OK && data != null ? data.getData() : null);
                contact.put("success", !contact.isEmpty());
                dsBridgeManager.getContactsHandler().complete(new JSONObject(contact));
            }
        } else {
            // Any other request code goes to the JavaScript proxy's photo result handling.
            EnvironmentHelper.getInstance().getJavascriptProxy().onPhotoActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts. An empty array, as from an interrupted request, counts as
        // not granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CALL_PHONE) {
            // The phone number travels as the second permissions entry, so it is dialled only when
            // permission is granted and the number is present.
            if (granted && permissions.length > 1) {
                dsBridgeManager.callPhone(permissions[1]);
            }
        } else if (requestCode == LocationHelper.REQUEST_LOCATION_PERMISSION) {
            LocationHelper.getInstance().onRequestPermissionsResult(requestCode, grantResults);
        } else if (requestCode == PhoneHelper.REQUEST_CALL_PERMISSION || requestCode == PhoneHelper.REQUEST_CONTACTS_PERMISSION) {
            PhoneHelper.getInstance().onRequestPermissionsResult(this, requestCode, grantResults);
        } else {
            EnvironmentHelper.getInstance().getJavascriptProxy().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The bridge manager and the location helper release this screen before the web view is
        // destroyed and the activity is torn down.
        dsBridgeManager.onDestroy();
        LocationHelper.getInstance().detachView();
        webView.destroy();
        super.onDestroy();
    }
}
