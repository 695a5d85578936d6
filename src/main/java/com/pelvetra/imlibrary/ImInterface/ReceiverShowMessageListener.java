/*
 * Callback that receives one message model and returns nothing.
 */
package com.pelvetra.imlibrary.ImInterface;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;

public interface ReceiverShowMessageListener extends BaseListener {
    public void messageReceiver(ImMessageInfoModel imMessageInfoModel);
}
