/*
 * UI hooks a presenter needs: a Context, a loading indicator and toasts.
 */
package com.bravelin.client.ui.mvp.base;

import android.content.Context;

public interface LoadingView {
    Context getContext();
    void startLoading();
    void stopLoading();
    void showToasts(String info);
}
