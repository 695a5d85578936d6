package com.bravelin.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.ui.main.BravelinGuidePageActivity;
import com.bravelin.client.ui.main.IndexActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.main.adapter.MainFragmentPagerAdapter;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.stub.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: consent, guide, login against the backend stand-in, main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        Launcher.pointAt("http://127.0.0.1:" + server.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsThroughConsentGuideAndLoginToTheMainScreen() {
        Activity index = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        Launcher.find(index, "tv_agree").performClick();
        Launcher.idle();
        Activity guide = Launcher.start(next(index, BravelinGuidePageActivity.class));
        Launcher.find(guide, "tv_start_login").performClick();
        Launcher.idle();
        Activity login = Launcher.start(next(guide, LoginByPasswordActivity.class));
        Activity main = Launcher.start(next(logIn(login, "123456"), NewMainActivity.class));
        ViewPager pager = (ViewPager) Launcher.find(main, "vp_main");
        String[] tabs = {BraveLinApplication.isBraveLin() ? "WorkBenchFragment" : "GroupWorkbenchFragment",
                "ChatListFragment", "NewContactFragment", "XlMineFragment"};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(tabs[i], tab.getClass().getSimpleName());
            assertNotNull(tabs[i], tab.getView());
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheLoginScreenStays() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        logIn(login, "654321");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    private static Activity logIn(Activity login, String password) {
        ((TextView) Launcher.find(login, "et_mobile")).setText("13800000001");
        ((TextView) Launcher.find(login, "et_passcode")).setText(password);
        Launcher.find(login, "ll_bottom").performClick();
        Launcher.find(login, "tv_submit").performClick();
        Launcher.idle();
        return login;
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
