package com.bravelin.client.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Group list → the group's settings (name, member count) → its member list. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listSettingsAndMembers() throws Exception {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "g1");
        g.addProperty("groupName", "客服群");
        g.addProperty("creater", "im_10001");
        g.addProperty("image", "");
        JsonArray members = new JsonArray();
        members.add("im_10001");
        members.add("im_10002");
        g.add("members", members);
        stub.store().add("imGroups", g);

        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        ListView lv = list.findViewById(R.id.lv_list);
        assertEquals(1, lv.getAdapter().getCount());

        Intent si = new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class);
        si.putExtra("GroupId", "g1");
        GroupSettingActivity settings = (GroupSettingActivity) start(si);
        assertEquals("客服群", ((TextView) settings.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("共2人", ((TextView) settings.findViewById(R.id.tv_member_num)).getText().toString());

        settings.onGroupMemberClick(null);
        Activity memberList = start(shadowOf(settings).getNextStartedActivity());
        assertEquals(GroupMemberListActivity.class, memberList.getClass());
        assertEquals(2, ((ListView) memberList.findViewById(R.id.lv_contact_list)).getAdapter().getCount());
    }

    private static Activity start(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return a;
    }
}
