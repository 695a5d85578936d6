package com.bravelin.client.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravelin.client.SignedIn;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.stub.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.flutter.plugin.common.MethodCall;
import tal.com.d_stack.DStack;

/** A Flutter page's call on "MethodChannelName" reaches the app's plugin, registered with DStack's engine at the start. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginFtoATest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SignedIn.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void logoutFromFlutterDropsTheSessionAndOpensTheLogin() {
        assertTrue(DStack.getInstance().getFlutterEngine().getDartExecutor()
                .sendFromDart(FlutterPluginFtoA.A_TO_F_CHANNEL, new MethodCall("logout", null), null));

        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", HttpUtil.SESSION_ID);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
