// Stand-in for the Lope smart-lock SDK, which no registry serves: the SDK's callbacks.
package com.lope.smartlife.sdk;

import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;

import java.util.List;

public interface ILopeStateListener {
    void onScanning();

    void onScanFail(int code);

    void onScanDetectedImmediately(Lock lock);

    void onScanDetectedTogether(List<Lock> list);

    void onConnected();

    void onDisconnected();

    void onOpenSuccess();

    void onOpenFailed(int code);

    void onInitSuccess();

    void onInitFail();

    void onSetLockSetSuccess();

    void onSetLockSetFail();

    void onTagAccessNotify(List<Access> list);
}
