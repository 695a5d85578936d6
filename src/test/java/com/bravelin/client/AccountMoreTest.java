/*
 * Drives account screens against a BackendStub started fresh for each test: setUp points the app
 * at it, looks up the seeded account and its userId, and copies the backend's DES key into
 * HttpUtil, and tearDown stops it. Each test seeds records into the stub's store and opens a
 * screen through Launcher. It then waits with SignedIn.settle until loaded data shows, and checks
 * views, started intents or records the app wrote back to the store. Started activities are read
 * from the application's shadow queue, so every read consumes the intents it passes.
 */
package com.bravelin.client;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.door.DoorHomeActivity;
import com.bravelin.client.ui.door.fragment.BluetoothFragment;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.user.EmpiricalValueActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.ui.user.UserWalletActivity;
import com.bravelin.client.ui.user.UserWalletAdapter;
import com.bravelin.client.ui.user.WechatBindMobileActivity;
import com.bravelin.client.ui.user.center.MyCollectionActivity;
import com.bravelin.client.ui.workorder.CodePayActvity;
import com.bravelin.client.wxapi.WXEntryActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravelin.stub.server.BackendStub.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, experience, collection orders, door opening and the WeChat login with mobile binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {
    private BackendStub server;
    /**
     * The seeded account, looked up by mobile; me is its userId and is used as the owner of every
     * record a test seeds.
     */
    private JsonObject account;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start(0);
        Launcher.pointAt(server.url());
        account = server.store().find("accounts", "mobile", "13800000001");
        me = Store.s(account, "userId");
        // HttpUtil.DES_KEY is static, so it is set from each new backend rather than kept from an
        // earlier test.
        HttpUtil.DES_KEY = server.desKey();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test runs against its own backend.
        server.stop();
    }

    private void signIn() {
        SignedIn.as(server, SignedIn.MOBILE);
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Intent next() {
        // Pops the next activity start recorded by the application shadow, or null when none is
        // left; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity of that screen, passing over others (login screens of earlier tests also hear WeChat's event). */
    private static Intent next(Class<? extends Activity> screen) {
        // Every start before the match is consumed too, so a later call cannot see it; the loop
        // returns null once the queue is empty.
        for (Intent i = next(); i != null; i = next()) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void walletShowsTheBalanceAndEachMonthUnderItsOwnHeader() {
        signIn();
        // Two trades fall in the later month and one in the earlier; the asserted balance 40.00
        // equals the type 01 amounts 50.00 + 10.00 less the type 02 amount 20.00.
        server.store().add("trades", obj("userId", me, "userTradeId", "T3", "type", "01", "amount", "50.00", "description", "工单奖励", "createDate", "2024-02-03 10:00"));
        server.store().add("trades", obj("userId", me, "userTradeId", "T2", "type", "02", "amount", "20.00", "description", "提现", "createDate", "2024-02-01 09:00"));
        server.store().add("trades", obj("userId", me, "userTradeId", "T1", "type", "01", "amount", "10.00", "description", "点赞奖励", "createDate", "2024-01-15 18:00"));
        Activity wallet = open(UserWalletActivity.class);
        // The balance view stays empty until the wallet's data has loaded, so its text length
        // serves as the readiness signal.
        SignedIn.settle(() -> ((TextView) Launcher.find(wallet, "tv_use_coupons_number")).getText().length() > 0);
        assertEquals("40.00", ((TextView) Launcher.find(wallet, "tv_use_coupons_number")).getText().toString());
        ListView list = (ListView) Launcher.find(wallet, "listView");
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the sectioned adapter is unwrapped before its sections are read.
        UserWalletAdapter months = (UserWalletAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Sections run newest month first: section 0 holds the two later trades and section 1 the
        // single earlier one.
        assertEquals(2, months.getSectionCount());
        assertEquals(2, months.getCountForSection(0));
        assertEquals("2024年02月交易记录", header(months, 0, list));
        assertEquals("2024年01月交易记录", header(months, 1, list));
    }

    /** 25 trades over two months: 查看更多 adds the last five to January's section, which shows once. */
    @Test
    public void walletLoadMoreJoinsTheMonthAlreadyShown() {
        signIn();
        for (int i = 1; i <= 25; i++) {
            // Trace: for i 1..15 the day is i % 15 + 1, giving days 2..15 and then 1 for i = 15,
            // all in the later month; i 16..25 gives days 2..11 in the earlier month. That makes
            // 15 and 10 trades, with no two sharing a timestamp.
            server.store().add("trades", obj("userId", me, "userTradeId", "T" + i, "type", "01", "amount", "1.00", "description", "工单奖励",
                    "createDate", (i <= 15 ? "2024-02-" : "2024-01-") + String.format("%02d 10:00", i % 15 + 1)));
        }
        Activity wallet = open(UserWalletActivity.class);
        SignedIn.settle(() -> ((TextView) Launcher.find(wallet, "tv_use_coupons_number")).getText().length() > 0);
        Launcher.tap(Launcher.shown(wallet, "查看更多", 1));
        // Idles so the extra page's request and the list update finish before the sections are
        // read.
        Launcher.idle();
        ListView list = (ListView) Launcher.find(wallet, "listView");
        UserWalletAdapter months = (UserWalletAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // There are still two sections, and the earlier month's count of 10 matches all ten
        // earlier trades from the trace above.
        assertEquals(2, months.getSectionCount());
        assertEquals(10, months.getCountForSection(1));
        assertEquals("2024年01月交易记录", header(months, 1, list));
    }

    private static String header(UserWalletAdapter adapter, int section, ListView list) {
        // Builds a header with no recycled view and reads its month label, so the check does not
        // depend on the list having been laid out.
        View v = adapter.getSectionHeaderView(section, null, list);
        return ((TextView) v.findViewById(R.id.tv_userwallet_month)).getText().toString();
    }

    @Test
    public void experienceTotalsAreSummedFromTheHistory() {
        signIn();
        Calendar c = Calendar.getInstance();
        // today is formatted before c is moved back a month; swapping the two steps would date
        // every entry in the previous month.
        String today = String.format("%tF 10:00", c);
        c.add(Calendar.MONTH, -1);
        // The first day of the previous month, so that entry lands in the prior month whatever
        // today's day is.
        String lastMonth = String.format("%tY-%<tm-01 10:00", c);
        // Totals trace: 3.0 last month plus 2.0 and 3.0 today give 8.0 overall, 5.0 this month and
        // 3.0 last month, across three history rows.
        server.store().add("expLogs", obj("userId", me, "expDetailId", "E1", "description", "关闭工单", "expDate", lastMonth, "expValue", "3.0"));
        server.store().add("expLogs", obj("userId", me, "expDetailId", "E2", "description", "客户好评", "expDate", today, "expValue", "2.0"));
        server.store().add("expLogs", obj("userId", me, "expDetailId", "E3", "description", "关闭工单", "expDate", today, "expValue", "3.0"));
        Activity exp = open(EmpiricalValueActivity.class);
        TextView total = (TextView) Launcher.find(exp, "tv_totality_score");
        SignedIn.settle(() -> total.getText().length() > 0);
        assertEquals("8.0", total.getText().toString());
        assertEquals("5.0", ((TextView) Launcher.find(exp, "tv_month_scroe")).getText().toString());
        assertEquals("3.0", ((TextView) Launcher.find(exp, "tv_pre_month_score")).getText().toString());
        assertEquals(3, ((ListView) Launcher.find(exp, "lv_listview")).getAdapter().getCount());
        // The signed-in user's info is checked to hold the same total, as "8", once the screen has
        // loaded.
        assertEquals("8", UserInstance.getInstance().getUserInfo().getExpValue());
    }

    @Test
    public void aPendingCollectionOrderOpensItsPayScreen() {
        signIn();
        // PO1 has status 01 and the later createDate, PO2 status 02; PO1 is expected as the first
        // row even though it is seeded second.
        server.store().add("paymentOrders", obj("userId", me, "orderNo", "PO2", "orderDesc", "停车费", "payAmount", "10.00", "serviceType", "03",
                "status", "02", "createDate", "2024-03-01 09:00:00", "expireTime", "2024-03-02 09:00:00", "projectName", "阳光花园"));
        server.store().add("paymentOrders", obj("userId", me, "orderNo", "PO1", "orderDesc", "1栋101维修费", "payAmount", "80.00", "serviceType", "03",
                "status", "01", "createDate", "2024-03-05 09:00:00", "expireTime", "2024-03-06 09:00:00", "projectName", "阳光花园"));
        Activity orders = open(MyCollectionActivity.class);
        RecyclerView list = (RecyclerView) Launcher.find(orders, "lv_collection");
        SignedIn.settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("1栋101维修费", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_title)).getText().toString());
        // Tapping the row starts the pay screen, whose extras carry the order number, project name
        // and amount of the tapped order.
        list.getChildAt(0).performClick();
        Launcher.idle();
        Intent pay = next();
        assertEquals(CodePayActvity.class.getName(), pay.getComponent().getClassName());
        assertEquals("PO1", pay.getStringExtra("orderNo"));
        assertEquals("阳光花园", pay.getStringExtra("projectName"));
        assertEquals("80.00", pay.getStringExtra("amount"));
    }

    @Test
    public void doorKeysAndPassCodeComeFromTheServerAndAFailedOpenIsLogged() {
        signIn();
        // The shadow adapter reports Bluetooth on before the door screen starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DoorHomeActivity doors = (DoorHomeActivity) open(DoorHomeActivity.class);
        // Waits until a BluetoothFragment has been added and has a view, since the key list lives
        // inside it.
        SignedIn.settle(() -> bluetooth(doors) != null);
        RecyclerView keys = bluetooth(doors).getView().findViewById(R.id.rv_door_list);
        SignedIn.settle(() -> keys.getAdapter().getItemCount() == 1);
        keys.measure(0, 0);
        keys.layout(0, 0, 1080, 1920);
        assertEquals("1栋单元门", ((TextView) keys.getChildAt(0).findViewById(R.id.tv_block_complaint)).getText().toString());
        // The Lope stand-in finds no lock: the try fails and its log reaches the server.
        keys.getChildAt(0).performClick();
        // Polls until the backend has stored a door-open log for the tap.
        SignedIn.settle(() -> !server.store().list("doorOpenLogs").isEmpty());
        JsonObject log = server.store().list("doorOpenLogs").get(0);
        // The stored log has status 1, which is the failed try, along with the key's device id and
        // house name.
        assertEquals("1", Store.s(log, "status"));
        assertEquals("301", Store.s(log, "deviceId"));
        assertEquals("阳光花园", Store.s(log, "houseName"));
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        ((ViewPager) Launcher.find(doors, "vp_view_pager")).setCurrentItem(1);
        // After the pager moves to its second page, waits for a stored pass code and then idles so
        // the pass-code area's visibility is updated.
        SignedIn.settle(() -> !server.store().list("doorPassCodes").isEmpty());
        Launcher.idle();
        assertEquals(me, Store.s(server.store().list("doorPassCodes").get(0), "userId"));
        assertEquals(View.VISIBLE, Launcher.find(doors, "rl_pass_code").getVisibility());
    }

    private static Fragment bluetooth(DoorHomeActivity doors) {
        // Returns the first BluetoothFragment whose view exists, or null while none is created, so
        // that settle can poll it.
        for (Fragment f : doors.getSupportFragmentManager().getFragments()) {
            if (f instanceof BluetoothFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** 微信登录 on the login screen: WeChat's reply reaches the app, whose first login binds the mobile; then it logs straight in. */
    @Test
    public void firstWeChatLoginBindsTheMobileThenLogsStraightIn() {
        Activity login = open(LoginByPasswordActivity.class);
        Launcher.find(login, "ll_bottom").performClick();
        weChatLogin(login);
        Intent bind = next(WechatBindMobileActivity.class);
        // The binding screen is launched by hand from its recorded intent, as Robolectric only
        // records the start.
        Activity screen = Launcher.start(bind);
        ((TextView) Launcher.find(screen, "et_mobile")).setText("13800000002");
        Launcher.find(screen, "btn_passcode").performClick();
        Launcher.idle();
        ((TextView) Launcher.find(screen, "et_passcode")).setText(Store.s(server.store().find("smsCodes", "mobile", "13800000002"), "code"));
        Launcher.find(screen, "tv_submit").performClick();
        Launcher.idle();
        JsonObject li = server.store().find("accounts", "mobile", "13800000002");
        // The new account carries the openid that the backend's wechatUsers record maps to
        // WXAPIFactory.CODE, which shows the binding linked them.
        assertEquals(Store.s(server.store().find("wechatUsers", "code", WXAPIFactory.CODE), "openid"), Store.s(li, "openid"));
        assertNotNull(next(NewMainActivity.class));
        assertEquals(Store.s(li, "userId"), HttpUtil.USER_ID);
        // bound now: the same WeChat user logs in without the binding screen
        HttpUtil.USER_ID = null;
        weChatLogin(login);
        assertNotNull(next(NewMainActivity.class));
        assertEquals(null, next(WechatBindMobileActivity.class));
        assertEquals(Store.s(li, "userId"), HttpUtil.USER_ID);
    }

    /** 微信登录, then 打开 in its dialog: WeChat hands its reply to the app's callback activity. */
    private static void weChatLogin(Activity login) {
        Launcher.find(login, "tv_weixin_login").performClick();
        // The dialog's button is found by its text inside the latest dialog's window.
        SignedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开").performClick();
        Launcher.idle();
        // WXEntryActivity is started by hand from its recorded intent so WeChat's reply is
        // handled, then idled so the login request completes.
        Launcher.start(next(WXEntryActivity.class));
        Launcher.idle();
    }
}
