/*
 * Exercises three platform paths with the staff member signed in and also logged in through the
 * password screen before each test. The first is a version check whose offer leads through
 * UpdateDialogFragment to UpdateService, which downloads the package and asks to install it. The
 * second starts a Flutter page through FlutterPage in FlutterContainerActivity and trades messages
 * over its Dart channels. The third has WXEntryActivity turn an authorisation reply into a
 * ThirdLoginEvent on the default EventBus and then finish. Each test drives app classes directly
 * and reads the outcome from Robolectric shadows or the backend stub.
 */
package com.bravelin.client;

import static com.bravelin.client.SignedIn.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bravelin.client.flutter.FlutterContainerActivity;
import com.bravelin.client.flutter.FlutterPage;
import com.bravelin.client.flutter.model.MessageDataModel;
import com.bravelin.client.model.common.CheckVersionParamter;
import com.bravelin.client.model.common.CheckVersionResult;
import com.bravelin.client.model.source.CheckVersionSource;
import com.bravelin.client.model.user.ThirdLoginEvent;
import com.bravelin.client.ui.main.dialog.UpdateDialogFragment;
import com.bravelin.client.update.FileUtil;
import com.bravelin.client.update.UpdateService;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.bravelin.client.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import tal.com.d_stack.DStack;

/** The app update, the Flutter container with its channels, and the WeChat login callback. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest extends ScreenSteps.LoggedIn {
    @Test
    public void newerVersionIsOfferedAndItsPackageDownloadedForInstall() throws Exception {
        CheckVersionParamter check = new CheckVersionParamter();
        check.setVersion("1");
        // run hands the source to the application's dispatch and blocks until its main-looper
        // handler receives the result. The check sends version 1 and must come back with code
        // 10003 before the offer's fields are read.
        CheckVersionResult offer = (CheckVersionResult) run(new CheckVersionSource(2, null, check));
        assertEquals(10003, offer.getCode());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = offer.getResult().getVersionUrl();
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(offer.getResult().getDescreption(), offer.getResult().getVersion(), false,
                new UpdateDialogFragment.UpdateListener() {
                    @Override
                    public void update() {   // as the settings screen's updateVersion starts it
                        host.startForegroundService(new Intent(host, UpdateService.class).putExtra("apkURL", url));
                    }

                    @Override
                    public void cancel() {
                    }
                });
        dialog.show(host.getSupportFragmentManager(), "UpdateDialogFragment");
        // idle sleeps and drains the main looper forty times, so the dialog's views exist before
        // tv_update is looked up in it.
        ScreenSteps.idle();
        ((DialogFragment) dialog).getDialog().findViewById(host.getResources().getIdentifier("tv_update", "id", host.getPackageName())).performClick();
        Intent start = shadowOf(host).getNextStartedService();
        // The started service is only recorded, not run, so it is built from the captured intent
        // and given a single start command. The idle that follows gives the download time to
        // finish.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        ScreenSteps.idle();

        // The file at FileUtil.updateFile must hold exactly the bytes the stub serves at the
        // offered URL.
        assertArrayEquals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(FileUtil.updateFile.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request is an ACTION_VIEW whose type is the Android package archive MIME
        // type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void flutterPageOpensInTheContainerAndItsChannelsAnswer() throws Exception {
        // Consent is accepted before the page is requested; setFlutterPage then starts the
        // container, which is read from the application's record of started activities.
        UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate();
        FlutterPage.Instance().setFlutterPage(new MessageDataModel("planScheduleHome"));
        Intent container = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlutterContainerActivity.class.getName(), container.getComponent().getClassName());
        Activity page = ScreenSteps.open(container);
        // The pushed route parameters must carry plan_schedule_home, the snake-case form of the
        // page name given to MessageDataModel.
        assertTrue(DStack.getInstance().getPushedParams().get(0).containsValue("plan_schedule_home"));

        DartExecutor dart = DStack.getInstance().getFlutterEngine().getDartExecutor();
        // The first message the app sent to Dart on the reload channel must contain a sessionId
        // field.
        assertTrue(String.valueOf(dart.getSentToDart("reload").get(0)).contains("\"sessionId\""));
        List<Object> replies = new ArrayList<>();
        // A get call arriving from Dart on the environment channel must be handled (true) and
        // answered with the string "0".
        assertTrue(dart.sendFromDart("environment", "get", replies::add));
        assertEquals("0", replies.get(0));
        // The container must hand back the engine DStack already holds rather than a new one.
        assertEquals(DStack.getInstance().getFlutterEngine(), ((FlutterContainerActivity) page).provideFlutterEngine(page));
    }

    @Test
    public void weChatAuthorisationCodeIsPassedOnAndTheCallbackCloses() throws Exception {
        LoginEvents listener = new LoginEvents();
        // The listener is registered before the activity exists because only create() is run
        // below, so the event must be posted during onCreate. It is unregistered at once so that
        // events from later tests are not collected.
        EventBus.getDefault().register(listener);
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", "wx-code-1");
        // Only create() runs, so both the event and the call to finish must happen within
        // onCreate.
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class, reply).create().get();
        EventBus.getDefault().unregister(listener);
        assertEquals("wx-code-1", listener.events.get(0).getValue());
        assertTrue(callback.isFinishing());
    }

    public static class LoginEvents {
        final List<ThirdLoginEvent> events = new ArrayList<>();

        @Subscribe
        public void on(ThirdLoginEvent e) {
            events.add(e);
        }
    }
}
