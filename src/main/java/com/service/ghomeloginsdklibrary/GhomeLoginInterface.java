package com.service.ghomeloginsdklibrary;

/**
 * The result of a login hand-over: the data string the sign-in app sent back.
 */
public interface GhomeLoginInterface {
    void authorizeSuccess(String data);

    void authorizeFail(String data);
}
