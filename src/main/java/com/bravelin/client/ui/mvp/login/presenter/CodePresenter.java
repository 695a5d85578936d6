/*
 * Requests a verification code for a mobile number, then checks a code the user entered. Each is
 * one cached doPost through BasePresenter with a loading indicator. Successes reach the ICodeView
 * only while the view field is set; both onFailed handlers are empty, so failures show only the
 * base class's toast.
 */
package com.bravelin.client.ui.mvp.login.presenter;

import com.bravelin.client.model.common.GetPasscodeParamter;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.mvp.base.BasePresenter;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.CheckCodeParamter;

public class CodePresenter extends BasePresenter implements IMVP.ICodePresenter {

    private IMVP.ICodeView view;

    public CodePresenter(IMVP.ICodeView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getCode(String phone, String channel) {
        GetPasscodeParamter paramter = new GetPasscodeParamter();
        paramter.setMobile(phone);
        paramter.setChannel(channel);
        // The type is fixed to "03" for every code request, while the channel comes from the
        // caller.
        paramter.setType("03");
        doPost("app/bravelin/v1/user/getValidCode.do", paramter, true, GetPasscodeResult.class,
                new NewHttpListener<GetPasscodeResult>(GetPasscodeResult.class) {
                    @Override
                    public void onSucceed(GetPasscodeResult result) {
                        if (view != null) {
                            view.getCodeSuc(result.getResult());
                        }
                    }

                    @Override
                    public void onFailed(GetPasscodeResult result) {
                    }
                });
    }

    @Override
    public void checkCode(String phone, String code) {
        CheckCodeParamter paramter = new CheckCodeParamter();
        paramter.setMobile(phone);
        paramter.setContent(code);
        // Reuses GetPasscodeResult as the reply type; any success code counts as a passed check,
        // and the result body is ignored.
        doPost("app/bravelin/v1/user/checkCaptcha.do", paramter, true, GetPasscodeResult.class,
                new NewHttpListener<GetPasscodeResult>(GetPasscodeResult.class) {
                    @Override
                    public void onSucceed(GetPasscodeResult result) {
                        if (view != null) {
                            view.checkCodeSuC();
                        }
                    }

                    @Override
                    public void onFailed(GetPasscodeResult result) {
                    }
                });
    }
}
