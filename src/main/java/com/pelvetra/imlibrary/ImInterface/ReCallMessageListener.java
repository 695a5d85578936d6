/*
 * Reports the outcome for a message id: a failure reason or a success result.
 */
package com.pelvetra.imlibrary.ImInterface;

public interface ReCallMessageListener extends BaseListener {
    public void fail(String messageId, String reason);

    public void success(String messageId, String result);
}
