package com.bravelin.client.ui.officeautomation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The approver picker lists the colleagues from oa/queryEmployeeAddressList.do and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceReviewerTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start(0);
        ServerConfig.SERVER_URL = stub.url() + "/" + BackendStub.API;
        HttpUtil.DES_KEY = stub.desKey();
        BraveLinApplication.Instance().initImgLoaderConfig(); // done by IndexActivity at start
        JsonObject account = stub.store().find("accounts", "mobile", "13800000001");
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        UserInstance.getInstance().setUserInfo(user, false);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void picksAnApproverFromTheAddressBook() throws Exception {
        ChoiceReviewerActivity picker = Robolectric.buildActivity(ChoiceReviewerActivity.class,
                new Intent().putExtra("title", "选择审批人")).setup().get();
        ListView list = picker.findViewById(R.id.lv_contact_list);
        OaDetailRejectTest.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        assertEquals("李四", ((ContactData) list.getAdapter().getItem(row)).getName());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        picker.onRightClick(null);
        assertEquals(500, shadowOf(picker).getResultCode());
        assertEquals("10002", shadowOf(picker).getResultIntent().getStringExtra("listIdList"));
        assertEquals("李四", shadowOf(picker).getResultIntent().getStringExtra("namelist"));
    }
}
