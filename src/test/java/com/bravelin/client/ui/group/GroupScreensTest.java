/*
 * Exercises the group-chat screens against one group seeded in the backend store. `seed` adds
 * group g1, created by im_10001, with members im_10001 and im_10002. `settings` opens g1's
 * settings screen. `start` builds whichever activity an intent names, then spins the main looper
 * for a while so that loads can land. The tests follow started intents to the member list, member
 * picker and name editor. They assert on the group JSON that `seed` returned, which the store
 * holds.
 */
package com.bravelin.client.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravelin.client.ui.Shown;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ImChatTest;
import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.contact.db.ContactData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Group list → the group's settings (name, member count) → its member list; rename, remove a member, quit. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest extends SignedIn.Case {
    @Before
    public void setUp() throws Exception {
        // Granted on the application's shadow before each test, so the screens' checks for this
        // permission pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listSettingsAndMembers() throws Exception {
        seed();

        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        ListView lv = list.findViewById(R.id.lv_list);
        // Only the seeded group g1 should be listed.
        assertEquals(1, lv.getAdapter().getCount());

        GroupSettingActivity settings = settings();
        assertEquals("客服群", ((TextView) settings.findViewById(R.id.tv_group_name)).getText().toString());
        // "共2人" counts the two seeded members.
        assertEquals("共2人", ((TextView) settings.findViewById(R.id.tv_member_num)).getText().toString());
        // At least six texts shown: the name, the count and the settings rows.
        assertTrue(Shown.texts(settings.getWindow().getDecorView()) >= 6); // name, count, the settings' rows on screen

        settings.findViewById(R.id.tv_member_num).performClick();
        Activity memberList = start(shadowOf(settings).getNextStartedActivity());
        assertEquals(GroupMemberListActivity.class, memberList.getClass());
        assertEquals(2, ((ListView) memberList.findViewById(R.id.lv_contact_list)).getAdapter().getCount());
    }

    @Test
    public void managerRemovesAMember() throws Exception {
        JsonObject g = seed();
        GroupSettingActivity settings = settings();
        RecyclerView strip = settings.findViewById(R.id.ry_select);
        strip.getChildAt(strip.getChildCount() - 1).performClick(); // the creator's last entry: remove members
        Activity choice = start(shadowOf(settings).getNextStartedActivity());
        ListView lv = choice.findViewById(R.id.lv_contact_list);
        // Scans every row for the contact whose IM id is im_10002 and clicks it, so the choice
        // does not depend on row order.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("im_10002".equals(((ContactData) lv.getAdapter().getItem(i)).getSelfImId())) {
                lv.performItemClick(null, i, i);
            }
        }
        choice.findViewById(R.id.btn_submit).performClick();
        SignedIn.await(choice::isFinishing);
        // With im_10002 removed, only im_10001 is left. The members array is compared as JSON
        // text.
        assertEquals("[\"im_10001\"]", g.get("members").toString());
    }

    @Test
    public void managerRenamesTheGroup() throws Exception {
        JsonObject g = seed();
        GroupSettingActivity settings = settings();
        settings.findViewById(R.id.tv_update_group_name).performClick();
        Activity edit = start(shadowOf(settings).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_content)).setText("售后群");
        edit.findViewById(R.id.right).performClick();
        // The rename is only checked through the stored groupName, awaited until it reads "售后群".
        SignedIn.await(() -> "售后群".equals(g.get("groupName").getAsString()));
    }

    @Test
    public void memberQuitsTheGroup() throws Exception {
        JsonObject g = seed();
        GroupSettingActivity settings = settings();
        settings.findViewById(R.id.btn_exit_group).performClick();
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出群聊").performClick();
        SignedIn.await(settings::isFinishing);
        // After quitting, im_10001 is gone from members, and creater passes to im_10002, the only
        // member left.
        assertEquals("[\"im_10002\"]", g.get("members").toString());
        assertEquals("im_10002", g.get("creater").getAsString());
    }

    private JsonObject seed() {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "g1");
        g.addProperty("groupName", "客服群");
        g.addProperty("creater", "im_10001");
        g.addProperty("image", "");
        JsonArray members = new JsonArray();
        members.add("im_10001");
        members.add("im_10002");
        g.add("members", members);
        // The same object is stored and returned, so a test can read the changes the screens'
        // requests make to it.
        stub.store().add("imGroups", g);
        return g;
    }

    private static GroupSettingActivity settings() throws Exception {
        Intent si = new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class);
        si.putExtra("GroupId", "g1");
        return (GroupSettingActivity) start(si);
    }

    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so this helper also builds screens
        // from intents started by other screens. The intent must name a component, or
        // getComponent() returns null.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs 100 rounds of a 20 ms sleep plus a main-looper idle, about 2 seconds. This gives
        // background loads time to post their results before the caller asserts. No condition is
        // checked; the loop only waits.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return a;
    }
}
