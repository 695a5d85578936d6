/*
 * Handler given a message model that returns a boolean whose meaning the caller decides.
 */
package com.pelvetra.imlibrary.ImInterface;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;

public interface ReceiverImMessageListener extends BaseListener {
    public boolean messageReceiver(ImMessageInfoModel message);
}
