package com.bravelin.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The signed-in start the tests share, as the real app reaches it: the backend stand-in, consent
 * accepted (so the SDKs and the IM client are initialised), the image loader, the app's addresses
 * pointed at the stand-in, and a staff member signed in (session, DES key, UserInfo); then the steps
 * the tests repeat.
 */
public final class SignedIn {
    /** The staff member the tests sign in as (张三, with every skill). */
    public static final String MOBILE = "13800000001";

    private SignedIn() {
    }

    /**
     * The base of test classes that start signed in: before each test the stand-in starts and {@link #MOBILE}
     * (or the mobile a subclass names) is signed in, its account at hand; after it the stand-in stops.
     */
    public abstract static class Case {
        private final String mobile;
        protected BackendStub stub;
        protected JsonObject account;

        protected Case() {
            this(MOBILE);
        }

        protected Case(String mobile) {
            this.mobile = mobile;
        }

        @Before
        public void startSignedIn() throws IOException {
            stub = start(mobile);
            account = stub.store().find("accounts", "mobile", mobile);
        }

        @After
        public void stopStub() {
            stub.stop();
        }
    }

    /** Starts the stand-in and signs {@link #MOBILE} in. */
    public static BackendStub start() throws IOException {
        return start(MOBILE);
    }

    /** Starts the stand-in as the app's start after consent does and signs this mobile's account in. */
    public static BackendStub start(String mobile) throws IOException {
        BackendStub stub = BackendStub.start(0);
        startApp(stub);
        as(stub, mobile);
        return stub;
    }

    /** The app's start after consent, as IndexActivity makes it (the IM client started), pointed at this stand-in. */
    public static void startApp(BackendStub stub) {
        UserPrivateAcceptedInitUtil.INSTANCE.acceptPrivate();
        BraveLinApplication.Instance().initImgLoaderConfig();
        Launcher.pointAt(stub.url()); // after consent: the app's start sets the IM client's address
        HttpUtil.DES_KEY = stub.desKey();
    }

    /** Signs this mobile's account in (a session on the stand-in, the request ids, UserInfo as after login). */
    public static JsonObject as(BackendStub stub, String mobile) {
        JsonObject account = stub.store().find("accounts", "mobile", mobile);
        HttpUtil.USER_ID = Store.s(account, "userId");
        HttpUtil.SESSION_ID = stub.openSession(account);
        UserInfo user = new UserInfo();
        user.setUserId(HttpUtil.USER_ID);
        user.setSessionId(HttpUtil.SESSION_ID);
        user.setName(Store.s(account, "name"));
        user.setMobile(Store.s(account, "mobile"));
        user.setSelfImId(Store.s(account, "selfImId"));
        UserInstance.getInstance().setUserInfo(user, false);
        return account;
    }

    /** Logs {@link #MOBILE} in on the password screen; returns that screen. */
    public static Activity logIn() {
        return logIn(MOBILE);
    }

    /** Logs this mobile's account in on the password screen; returns that screen. */
    public static Activity logIn(String mobile) {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        ((TextView) Launcher.find(login, "et_mobile")).setText(mobile);
        ((TextView) Launcher.find(login, "et_passcode")).setText("123456");
        Launcher.find(login, "ll_bottom").performClick();
        Launcher.find(login, "tv_submit").performClick();
        Launcher.idle();
        return login;
    }

    /**
     * Polls until done holds (asked once a round; while it throws, what it reads isn't there yet), running
     * the main looper so replies posted from other threads arrive; fails after 30 s (a busy machine's replies take long).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!holds(done)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * As await, but each round lets the app settle as Launcher.idle does (services it started are created
     * too); for the screens driven through Launcher. Fails after 60 s.
     */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!holds(done)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Launcher.idle();
        }
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Dispatches the source as the screens do and waits for the message it hands back. */
    public static BaseResultModel run(BaseSource source) throws InterruptedException {
        AtomicReference<BaseResultModel> result = new AtomicReference<>();
        source.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result.set((BaseResultModel) msg.obj);
            }
        });
        BraveLinApplication.Instance().dispatch(source);
        await(() -> result.get() != null);
        return result.get();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View text(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
