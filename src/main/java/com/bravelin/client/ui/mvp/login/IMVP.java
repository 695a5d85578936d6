/*
 * Groups the contracts for the login-area screens as pairs of presenter and view interfaces. Each
 * presenter interface lists the actions a screen may ask for, and each view interface extends
 * LoadingView and lists the callbacks a presenter makes once a request succeeds. There are four
 * pairs: verification code, registration, ID card and area authentication.
 */
package com.bravelin.client.ui.mvp.login;

import androidx.appcompat.app.AppCompatActivity;

import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.ui.mvp.base.LoadingView;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;

import java.util.List;

public interface IMVP {
    interface ICodePresenter {
        void getCode(String mobile, String channel);

        void checkCode(String phone, String code);
    }


    interface ICodeView extends LoadingView {
        void getCodeSuc(String code);

        void checkCodeSuC();
    }


    interface IRegisterPresenter {
        void register(String phone, String psw, String wxOpenid);
    }

    interface IRegisterView extends LoadingView {
        void registerSuc(LoginResult result);
    }

    interface IcardIdManagerPresenter {
        void updateInfo(String name, String idcardNo,String userId);

        /**
         * Needs an AppCompatActivity besides the image URL, and the result returns to the view as
         * an array of tokens through uploadSuc.
         */
        void upload(AppCompatActivity activity, String idcardUrl);
    }

    interface IcardIdManagerView extends LoadingView {
        void uploadSuc(String[] tokens);

        void updateInfoSuc();
    }

    interface IAuthenticationPresenter {

        void getOrganizations();

        void initLocation();

        void getMyAuths();

        void searchCommunityByKeyword(String keyword);

        void submitAuth(String info, String key, String contacts, String mobile);

        /**
         * Lets the screen release what initLocation started; AuthenticationPresenter stops and
         * discards its location client here.
         */
        void destroy();
    }

    interface IAuthenticationView extends LoadingView {
        void showSerarchCommunity(SerarchCommunityResult result);

        void showNearbyCommunitys(GetNearbyCommunityResult result);

        void showMyAuths(List<AuthListModel> result);

        void showOrganizations(getOrganizationsResult result);

        void submitSuc();
    }
}
