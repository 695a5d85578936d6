package cn.aldevia.h5container.modules.h5.contract;

import android.app.Activity;

import wendu.dsbridge.DWebView;

public interface H5Contract {

    /** The screen that hosts a page, as the JS API drives it. */
    interface View {
        Activity getActivity();

        DWebView getWebView();

        void setTitle(String title);

        void finishActivity();

        void screenLoadingDialog();

        void hideLoadingDialog();
    }
}
