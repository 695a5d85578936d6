/*
 * Checks GhomeLoginSDK.sendRequest against a sign-in host app that Robolectric's package manager
 * reports as installed with a chosen version. With 3.7.0 the SDK starts the host's login activity,
 * and with 3.6.0 it starts nothing and shows an update prompt.
 */
package com.service.ghomeloginsdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.sdk.SdkConstants;

@RunWith(RobolectricTestRunner.class)
public class GhomeLoginSDKTest {

    /**
     * Returns a plain activity and, unless versionName is null, registers the host package under
     * SdkConstants.hostAppPackage with that version.
     */
    private Activity installSignInApp(String versionName) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (versionName != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = SdkConstants.hostAppPackage;
            info.versionName = versionName;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        return activity;
    }

    @Test
    public void handsTheRequestToTheSignInApp() {
        Activity activity = installSignInApp("3.7.0");
        // The type and app id set here should come back inside the intent's data string.
        GhomeLoginSDK.Instances().init(activity).setType("baseInfo").setAppId("APP1");
        GhomeLoginSDK.Instances().sendRequest();

        // The request is checked through the recorded intent: its target class and its data
        // carrying the app id and the messenger server class name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkConstants.loginActivityClassName, intent.getComponent().getClassName());
        assertTrue(intent.getDataString().contains("\"appId\":\"APP1\""));
        assertTrue(intent.getDataString().contains(SdkConstants.messengerServerClassName));
    }

    @Test
    public void tooOldSignInAppIsNotOpened() {
        Activity activity = installSignInApp("3.6.0");
        // No type or app id is set here; the version check alone stops the request.
        GhomeLoginSDK.Instances().init(activity).sendRequest();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The only sign of refusal is the toast with SdkConstants.updatePromptText.
        assertEquals(SdkConstants.updatePromptText, ShadowToast.getTextOfLatestToast());
    }
}
