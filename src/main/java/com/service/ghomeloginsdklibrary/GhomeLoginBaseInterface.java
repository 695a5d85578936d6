package com.service.ghomeloginsdklibrary;

import android.app.Activity;

/**
 * The calls a host app makes on the login SDK, chained from GhomeLoginSDK.Instances().
 */
public interface GhomeLoginBaseInterface {
    GhomeLoginBaseInterface init(Activity contexts);

    void sendRequest();

    GhomeLoginBaseInterface sendRequestListener(GhomeLoginInterface loginInterface);

    GhomeLoginBaseInterface setAppId(String appId);

    GhomeLoginBaseInterface setType(String type);
}
