/*
 * Runs the group data sources directly against a BackendStub, without screens: the first seeded
 * account creates a group, adds the second account and then removes it, and each reply is checked
 * for code 10000. use() sets which account the static HttpUtil user, session and key fields speak
 * for, so groups() lists the groups of whichever account was set last.
 */
package com.bravelin.client;

import static com.bravelin.client.SignedIn.run;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.group.AddGroupMemberParamter;
import com.bravelin.client.model.group.AddGroupMemberSource;
import com.bravelin.client.model.group.GroupCreateParamter;
import com.bravelin.client.model.group.GroupCreateResult;
import com.bravelin.client.model.group.GroupCreateSource;
import com.bravelin.client.model.group.QueryGroupListParamter;
import com.bravelin.client.model.group.QueryGroupListResult;
import com.bravelin.client.model.group.QueryGroupListSource;
import com.bravelin.client.model.group.RemoveGroupMemberParamter;
import com.bravelin.client.model.group.RemoveGroupMemberSource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A group the manager creates and adds a colleague to; the kicked colleague no longer lists it. */
@RunWith(RobolectricTestRunner.class)
public class GroupOperationTest {
    private BackendStub server;
    /**
     * The second seeded account, which is added to the group and then removed from it.
     */
    private JsonObject other;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        other = server.store().find("accounts", "mobile", "13800000002");
        // The manager's identity is set last in setUp, so the first calls run as that account.
        use(server.store().find("accounts", "mobile", "13800000001"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void kickedMemberLosesTheGroup() throws Exception {
        GroupCreateParamter create = new GroupCreateParamter();
        create.setManager("im_10001");
        create.setGroupName("客服群");
        create.setSelfImId("im_10001");
        GroupCreateResult created = (GroupCreateResult) run(new GroupCreateSource(1, null, create));
        // The reply's desc is the failure message, so a refusal shows the backend's reason.
        assertEquals(created.getDesc(), 10000, created.getCode());

        AddGroupMemberParamter add = new AddGroupMemberParamter();
        add.setManager("im_10001");
        add.setGroupId(created.getResult());
        add.setSelfImId(Store.s(other, "selfImId"));
        assertEquals(10000, run(new AddGroupMemberSource(2, null, add)).getCode());
        // One stored group, which lists two members after the add.
        assertEquals(2, Store.a(server.store().list("imGroups").get(0), "members").size());

        RemoveGroupMemberParamter kick = new RemoveGroupMemberParamter();
        kick.setManager("im_10001");
        kick.setGroupId(created.getResult());
        kick.setSelfImId(Store.s(other, "selfImId"));
        BaseResultModel kicked = run(new RemoveGroupMemberSource(3, null, kick));
        assertEquals(kicked.getDesc(), 10000, kicked.getCode());
        // The manager still lists exactly one group, with the name it was created under.
        assertEquals(1, groups().getResult().size());
        assertEquals("客服群", groups().getResult().get(0).getGroupName());
        // Switches to the removed account, whose list must now be empty.
        use(other);
        assertEquals(0, groups().getResult().size());
    }

    private void use(JsonObject account) {
        HttpUtil.USER_ID = Store.s(account, "userId");
        // Opens a new session on the backend for that account, and later calls are made with it.
        HttpUtil.SESSION_ID = server.openSession(account);
        HttpUtil.DES_KEY = server.desKey();
    }

    private QueryGroupListResult groups() throws InterruptedException {
        QueryGroupListParamter p = new QueryGroupListParamter();
        // A page size of 100 keeps every group on a single page for these counts.
        p.setPageSize(100);
        return (QueryGroupListResult) run(new QueryGroupListSource(4, null, p));
    }
}
