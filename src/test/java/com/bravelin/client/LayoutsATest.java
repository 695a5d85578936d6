package com.bravelin.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.access.CommunityAccessActivity;
import com.bravelin.client.ui.authentication.AuthenticationListActivity;
import com.bravelin.client.ui.contacts.OrganizationChooseActivity;
import com.bravelin.client.ui.group.ChoiceGroupMemberActivity;
import com.bravelin.client.ui.group.GroupListActivity;
import com.bravelin.client.ui.group.GroupNameEditActivity;
import com.bravelin.client.ui.invite.MyInviteActivity;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.mvp.login.ui.ConfirmAuthMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.RegisterMvpActivity;
import com.bravelin.client.ui.notice.NoticeAnnouncementActivity;
import com.bravelin.client.ui.user.ForGetPassWordActivity;
import com.bravelin.client.ui.user.LoginActivity;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.user.SelectCommunityActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;
import com.bravelin.client.ui.user.VerifyAbilityActivity;
import com.bravelin.client.ui.user.center.ChangePhoneActivity;
import com.bravelin.client.ui.user.center.LogoutActivity;
import com.bravelin.client.ui.user.center.MyCollectionActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.user.center.UserMessageActivity;
import com.bravelin.client.ui.visitor.manage.VisitInfoActivity;
import com.bravelin.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Issue 22, part A: each screen whose layout was mended, opened as its caller opens it, with the
 * stand-in's data, lays out the texts it shows (those its code sets and the layout's own words).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutsATest extends SignedIn.Case {
    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void mendedScreensLayOutTheirTexts() {
        UserInstance.getInstance().getUserInfo().setStatus(Store.s(account, "status")); // as the stand-in's login gives them
        UserInstance.getInstance().getUserInfo().setDispatchStatus("01");
        UserInstance.getInstance().getUserInfo().setCloseStatus("01");
        Activity invite = Launcher.start(open(MyInviteActivity.class));
        laidOut(Launcher.find(invite, "tv_pass_house_yes"), "invite houses");
        laidOut(Launcher.find(invite, "tv_house"), "invite house");
        SignedIn.text(invite.getWindow().getDecorView(), "房屋").performClick(); // the houses tab opens its filter panel
        Launcher.idle();
        laidOut(Launcher.find(invite, "btn_sure"), "invite filter");

        Bundle organisation = new Bundle(); // as ContactSelectAdapter opens an organisation of the new-group picker
        organisation.putString("regionCode", "O001");
        organisation.putString("type", "02");
        organisation.putString("regionName", "物业服务中心");
        Object[][] screens = {
                {open(MyCollectionActivity.class), "include_empty_view", "tv_title"},
                {open(NoticeAnnouncementActivity.class), "tv_notice_title", "tv_notice_time"},
                {open(UserMessageActivity.class), "tv_desc", "tv_time"},
                {open(MyTasksActivity.class), "tv_empty_refresh"},
                {open(OrganizationChooseActivity.class).putExtras(organisation), "tv_title", "region_name", "tv_cancel", "tv_accomplish"},
                {open(VerifyAbilityActivity.class).putExtra("projectCode", "P001").putExtra("IsUserCenterGoTo", false)
                        .putExtra("projectName", "阳光花园"), "tv_house_number", "tv_my_role"},
                {open(MyWorkListActivity.class).putExtra("isChose", false), "search_refresh"},
                {open(GroupListActivity.class), "id_7f090892"},
                {open(AuthenticationListActivity.class), "tv_anthentication_name", "tv_antentication_adress"},
                {open(RegisterMvpActivity.class).putExtra("mobile", "13900000000"), "btn_next", "check_box", "tv_agree_protocol",
                        "tv_code", "tv_provicy_policy"},
                {open(ConfirmAuthMvpActivity.class).putExtra("name", "阳光花园").putExtra("type", 1).putExtra("code", "P001"),
                        "tv_location", "btn_submit"},
                {open(InputPersionInfoMvpActivity.class), "btn_next"},
                {open(LogoutActivity.class), "tv_first", "tv_second", "tv_next"},
                {open(ChangePhoneActivity.class).putExtra("PHONE", SignedIn.MOBILE), "tv_phonenumber", "btn_passcode", "tv_submit"},
                {open(CommunityAccessActivity.class).putExtra("code", "PC20240105"), "tv_status", "tv_id", "tv_address", "tv_discharged"},
                {open(ForGetPassWordActivity.class), "tv_submit"},
                {open(SetPassWordActivity.class), "tv_submit"},
                {open(LoginActivity.class), "tv_submit"},
                {open(SelectCommunityActivity.class), "tv_nearby_title"},
                {open(GroupNameEditActivity.class).putExtra("groupId", "g1").putExtra("groupName", "阳光花园群"), "right", "tv_length"},
                {open(ChoiceGroupMemberActivity.class).putExtra("groupId", "g1").putExtra("groupMembers", new ArrayList<ContactData>()), "btn_submit"},
                {open(VisitInfoActivity.class).putExtra("KEY_INFO", "[{\"focusName\":\"关注人员\",\"itemList\":[\"张三\"]}]"),
                        "tvInfoCatalog", "tvInfoContent", "tvUnfocus"},
        };
        for (Object[] screen : screens) {
            Activity activity = Launcher.start((Intent) screen[0]);
            for (int i = 1; i < screen.length; i++) {
                laidOut(Launcher.find(activity, (String) screen[i]), activity.getLocalClassName() + " " + screen[i]);
            }
        }

        Activity center = Launcher.start(open(UserCenterActivity.class));
        Launcher.find(center, "tv_user_sex").performClick();
        Launcher.idle();
        View sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[] {R.id.tv_popwindow_selectIdentityCard_Item1, R.id.tv_popwindow_selectIdentityCard_Item2, R.id.cancel}) {
            laidOut(sex.findViewById(id), "sex " + sex.getResources().getResourceEntryName(id));
        }
    }

    /** The view shows a word and is laid out on screen: a width, a height and a visible rect. */
    private static void laidOut(View view, String what) {
        assertTrue(what, ((TextView) view).getText().length() > 0 && view.isShown() && view.getWidth() > 0
                && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
    }
}
