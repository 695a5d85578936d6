/*
 * Drives the app's start against a backend stub that is started with port 0 before each test and
 * stopped after it. The path runs from consent on IndexActivity through the guide and the password
 * login to the main screen and its four tabs; the other tests cover business mode's grouped
 * workbench and a refused password. Screens are started through Launcher. Each following screen is
 * taken from the application's record of the last started activity, and next checks its class. The
 * private logIn fills and submits the login form with the seeded mobile and a given password.
 */
package com.bravelin.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: consent, guide, login against the backend stand-in, main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        // The stub was started with 0, so its actual port is read back. The app's addresses are
        // pointed at it before any screen makes a call.
        Launcher.pointAt("http://127.0.0.1:" + server.port());
        // The permission is granted to the application before any screen starts, so every screen
        // finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsThroughConsentGuideAndLoginToTheMainScreen() {
        Activity index = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // Agreeing on the consent view is what leads IndexActivity to start the guide, which next
        // then checks.
        Launcher.find(index, "tv_agree").performClick();
        Launcher.idle();
        Activity guide = Launcher.start(next(index, BravelinGuidePageActivity.class));
        Launcher.find(guide, "tv_start_login").performClick();
        Launcher.idle();
        Activity login = Launcher.start(next(guide, LoginByPasswordActivity.class));
        // logIn returns the login screen itself. The main screen it started is therefore read from
        // the application's record by next.
        Activity main = Launcher.start(next(logIn(login, "123456"), NewMainActivity.class));
        ViewPager pager = (ViewPager) Launcher.find(main, "vp_main");
        // The first tab depends on the app's mode: BraveLin mode shows WorkBenchFragment and any
        // other mode shows GroupWorkbenchFragment.
        String[] tabs = {BraveLinApplication.isBraveLin() ? "WorkBenchFragment" : "GroupWorkbenchFragment",
                "ChatListFragment", "NewContactFragment", "XlMineFragment"};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(tabs[i], tab.getClass().getSimpleName());
            // Each page's fragment must have its view created, not only the page in front.
            assertNotNull(tabs[i], tab.getView());
        }
    }

    /** Left in business mode (work started on a 商业 project), the login opens the group workbench: its functions in groups, each group's last line drawn with its rounded outer corners. */
    @Test
    public void inBusinessModeTheLoginOpensTheGroupWorkbench() {
        SignedIn.startApp(server);
        // Business mode is set after startApp and before the login, so NewMainActivity builds the
        // grouped workbench.
        BraveLinApplication.setIsBravelin(false);
        Activity main = Launcher.start(next(SignedIn.logIn(), NewMainActivity.class));
        RecyclerView grid = (RecyclerView) Launcher.find(main, "rv_all_function");
        // More than one child means at least a group title and one cell have been bound.
        SignedIn.settle(() -> grid.getChildCount() > 1);
        // Measuring and laying the grid out at an exact height of 20000 pixels makes the
        // RecyclerView bind far more rows than its own height would allow.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), 20000); // every cell of the first group laid out
        List<View> cells = new ArrayList<>(); // the first group's cells: rows of 4, the last one filled up
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells are told from group titles by holding img_pic. The loop skips anything before
            // the first cell and stops at the first non-cell after the cells begin.
            if (grid.getChildAt(i).findViewById(R.id.img_pic) != null) {
                cells.add(grid.getChildAt(i));
            } else if (!cells.isEmpty()) {
                break; // the next group's title
            }
        }
        assertEquals("知识库", ((TextView) cells.get(0).findViewById(R.id.tv_name)).getText().toString());
        // The last row is filled up to four, so the count divides by four. For example, six
        // functions give eight cells.
        assertEquals(0, cells.size() % 4);
        // cells.size() - 4 is the first cell of the last row: with eight cells that is index 4,
        // and the last cell is index 7.
        float[] first = ((GradientDrawable) cells.get(cells.size() - 4).getBackground()).getCornerRadii();
        float[] last = ((GradientDrawable) cells.get(cells.size() - 1).getBackground()).getCornerRadii();
        // getCornerRadii holds x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so index 4 is bottom-right's x and index 6 is bottom-left's x.
        assertTrue(first[6] > 0 && first[4] == 0); // bottom left only
        assertTrue(last[4] > 0 && last[6] == 0); // bottom right only
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheLoginScreenStays() {
        Activity login = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        logIn(login, "654321");
        // No activity may have been started, so the login screen stays, and the refusal reaches
        // the user as the latest toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the mobile and the given password, clicks ll_bottom before tv_submit as SignedIn.logIn
     * also does, then idles so the login reply is handled before the caller checks anything.
     */
    private static Activity logIn(Activity login, String password) {
        ((TextView) Launcher.find(login, "et_mobile")).setText("13800000001");
        ((TextView) Launcher.find(login, "et_passcode")).setText(password);
        Launcher.find(login, "ll_bottom").performClick();
        Launcher.find(login, "tv_submit").performClick();
        Launcher.idle();
        return login;
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // Reads the application's record rather than the activity's, so a start made through any
        // context is found.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
