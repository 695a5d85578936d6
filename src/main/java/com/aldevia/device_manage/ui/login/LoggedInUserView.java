package com.aldevia.device_manage.ui.login;

import com.aldevia.device_manage.ui.login.bean.LoginResponseBean;

/**
 * Class exposing authenticated user details to the UI.
 */
class LoggedInUserView {
    private LoginResponseBean displayName;

    LoggedInUserView(LoginResponseBean displayName) {
        this.displayName = displayName;
    }

    LoginResponseBean getDisplayName() {
        return displayName;
    }
}
