/*
 * Web view screen that keeps the shared web view activity's data setup unchanged.
 */
package com.bravelin.client.ui.iemp;

import com.bravelin.client.ui.base.CommonWebViewActivity;

public class IEMPActivity extends CommonWebViewActivity {

    @Override
    public void initData() {
        super.initData();
    }
}
