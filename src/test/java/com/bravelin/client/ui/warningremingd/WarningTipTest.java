/*
 * Checks that, for a signed-in user, the main screen's messages tab shows the warning tip and that
 * tapping the tip opens the warning reminder list. Unlike the SignedIn.Case tests, this test
 * starts the stub itself. It then loads the stored account's profile into UserInstance before the
 * main screen is built, so the screen starts with a user already set.
 */
package com.bravelin.client.ui.warningremingd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.stub.server.BackendStub;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages tab asks for the warnings' mark: an open warning shows the tip, whose tap opens the warnings. */
@RunWith(RobolectricTestRunner.class)
public class WarningTipTest {
    /**
     * The stub is assigned inside the test, so tearDown stops whichever stub the test started.
     */
    private BackendStub stub;

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void openWarningShowsTheTipOnTheMessagesTab() throws Exception {
        stub = SignedIn.start();
        // The account is read back from the stub's store by the signed-in mobile number and parsed
        // with Gson into UserInfo.
        UserInfo info = new Gson().fromJson(stub.store().find("accounts", "mobile", SignedIn.MOBILE), UserInfo.class);
        info.setSessionId(HttpUtil.SESSION_ID); // the whole profile, as after login
        UserInstance.getInstance().setUserInfo(info, false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_msg).performClick();
        // The tip is looked up again on every check and tested for null first, because it can be
        // missing until the messages tab's content is in place.
        SignedIn.settle(() -> main.findViewById(R.id.main_message_tip) != null
                && main.findViewById(R.id.main_message_tip).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_message_tip).performClick();
        // The launch is read from the application's shadow, and only the target class name is
        // compared.
        assertEquals(WarningReminderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
