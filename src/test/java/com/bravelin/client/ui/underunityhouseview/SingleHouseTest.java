/*
 * Exercises the single-house view and the customer screens it leads to, with two more rights
 * granted before each test. houseView() and firstCustomer() rebuild the same path each time: open
 * the view, pick 1201 through the house picker, load it, and open its first customer. edit()
 * drives the one-field editor and passes its result back by hand. RecyclerViews are measured and
 * laid out at fixed sizes so their rows get bound without a window, and each save is checked
 * against the stub's store.
 */
package com.bravelin.client.ui.underunityhouseview;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.clickText;
import static com.bravelin.client.ScreenSteps.idle;
import static com.bravelin.client.ScreenSteps.listShows;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.type;
import static com.bravelin.client.ScreenSteps.view;
import static com.bravelin.client.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.Launcher;
import com.bravelin.client.ScreenSteps;
import com.bravelin.client.SignedIn;
import com.bravelin.client.ui.Shown;
import com.bravelin.client.ui.customer.CustomerCarDetailActivity;
import com.bravelin.client.ui.customer.CustomerCommonEditActivity;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.ui.customer.CustomerHouseDetailActivity;
import com.bravelin.client.ui.customer.birthday.BirthdayTipsActivity;
import com.bravelin.stub.server.BackendStub;
import com.bravelin.stub.server.ScreensCApi;
import com.bravelin.stub.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The single-house view's house facts, bills and reports; a customer's car and house; birthdays. */
@RunWith(RobolectricTestRunner.class)
public class SingleHouseTest extends ScreenSteps.LoggedIn {
    @Before
    public void houseSkills() {
        // The rights named "单户视图" and "客户房屋" are granted to their accounts, as the house view and
        // the customer-house screens depend on them.
        ScreenSteps.skill(stub, "gk007", "ST000701", "单户视图");
        ScreenSteps.skill(stub, "gk006", "ST000601", "客户房屋");
    }

    /** The house view with 1201 of 阳光花园1栋 picked in the house picker and shown. */
    private static Activity houseView() throws Exception {
        Activity house = open(new Intent(RuntimeEnvironment.getApplication(), UnderHouseUnityViewActivity.class));
        clickText(house, "房屋名称");
        // The three indices passed to pickHouse lead to the house named "阳光花园1栋1单元1201", as the
        // next assertion checks.
        ScreenSteps.pickHouse(house, next(house, SelectBuildingActivity.class), 0, 1, 0);
        assertEquals("阳光花园1栋1单元1201", ((TextView) view(house, "tv_house_name")).getText().toString());
        clickText(house, "查看");
        return house;
    }

    /** Opens the house view and the detail of its first customer. */
    private static Activity firstCustomer() throws Exception {
        Activity house = houseView();
        android.widget.ListView customers = (android.widget.ListView) view(house, "lv_customers");
        // Clicking at getHeaderViewsCount() picks the first data row rather than a header.
        customers.performItemClick(null, customers.getHeaderViewsCount(), 0);
        return next(house, com.bravelin.client.ui.customer.CustomerEditDetailActivity.class);
    }

    /** Taps the row, types the text into the common editor it opens and saves it there. */
    private static void edit(Activity screen, String row, String text) throws Exception {
        click(screen, row);
        Activity editor = next(screen, CustomerCommonEditActivity.class);
        type(editor, "et_content", text);
        clickText(editor, "保存");
        assertTrue(editor.isFinishing());
        // The editor's result is delivered under the intent that started it, so the request code
        // matches; idle() then lets the screen apply the result.
        shadowOf(screen).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    @Test
    public void houseFactsAreShownAndEdited() throws Exception {
        Activity house = houseView();
        clickText(house, "房产信息");
        Activity show = next(house, UnderHouseMessageShowActivity.class);
        // The layout counts are joined with two spaces between groups.
        assertEquals("3室  2厅  1厨  1卫", ((TextView) view(show, "tv_home_types")).getText().toString());
        click(show, "btn_right");
        Activity edit = next(show, UnderHouseMessageActivity.class);
        type(edit, "tv_Renovation_type", "简装");
        type(edit, "et_leavd_date", "92.5");
        // Only decoration and area are typed, so the stored room count of "3" must come through
        // the save unchanged.
        click(edit, "btn_submit_time");

        assertEquals("房产信息编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject facts = stub.store().find("houseFacts", "houseCode", "P001-B01-1201");
        assertEquals("简装", Store.s(facts, "decorationType"));
        assertEquals("92.5", Store.s(facts, "propertyArea"));
        assertEquals("3", Store.s(facts, "room"));
    }

    @Test
    public void billsOfTheHouseAndOneMonthsItems() throws Exception {
        Activity house = houseView();
        clickText(house, "物业账单");
        Activity bills = next(house, PropertyListActivity.class);
        assertEquals("¥338.75", ((TextView) view(bills, "tv_all")).getText().toString());
        RecyclerView rv = (RecyclerView) view(bills, "rv_bill");
        // measure(0, 0) and a fixed layout make the RecyclerView bind rows, so view holders exist
        // for the positions read below.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Position 1 is the second bill; it must show "未缴清" before it is opened.
        RecyclerView.ViewHolder november = rv.findViewHolderForAdapterPosition(1);
        assertNotNull(text(november.itemView, "未缴清"));
        november.itemView.performClick();
        Activity detail = next(bills, PropertyDetailActivity.class);
        android.widget.ListView lines = (android.widget.ListView) view(detail, "lv_detail");
        RecyclerView items = null;
        // The detail's rows are built one by one through the adapter until one holds the view
        // found by the id name "recy_bill". If none holds it, items stays null and the assertion
        // throws.
        for (int i = 0; items == null && i < lines.getAdapter().getCount(); i++) {
            items = lines.getAdapter().getView(i, null, lines).findViewById(view(detail, "lv_detail").getResources()
                    .getIdentifier("recy_bill", "id", detail.getPackageName()));
        }
        assertEquals(2, items.getAdapter().getItemCount());
    }

    /** The stand-in's report on 1201 is listed under 房下报事, and its detail lays out the report and its handling. */
    @Test
    public void reportsOfTheHouseAndOneReportsDetail() throws Exception {
        // The seeded report is changed before any screen opens, so its price of "50" is in place
        // when the detail reads it.
        JsonObject report = ScreensCApi.seedHouseReport(stub.store());
        report.addProperty("originalPrice", "50"); // a paid repair: the detail shows its price, which opens the rates
        String id = Store.s(report, "workorderId");
        Activity house = houseView();
        clickText(house, "房下报事");
        Activity reports = next(house, UnderHouseReportActivity.class);
        assertTrue(listShows(view(reports, "lv_data"), "楼道灯不亮"));
        android.widget.ListView list = (android.widget.ListView) view(reports, "lv_data");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(reports).getNextStartedActivity();
        // The list row passes the report's id under the extra "WorkorderId".
        assertEquals(id, intent.getStringExtra("WorkorderId"));
        Activity detail = open(intent);
        assertEquals(HouseUnderReportDetailActivity.class, detail.getClass());
        android.view.View screen = detail.getWindow().getDecorView();
        assertTrue(Shown.shows(screen, "【公共维修】 楼道灯不亮") && Shown.shows(screen, "客户姓名"));
        assertTrue(listShows(view(detail, "lv_maintenance_list"), "已接单，今日上门处理"));
        // Tapping the shown "50元" must start a screen whose "url" extra ends in the S01 document.
        Launcher.tap(Launcher.shown(detail, "50元", 1));
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("/document/S01.html"));
    }

    @Test
    public void aCustomersCarIsAdded() throws Exception {
        // The car screen is opened directly, with the customer's id and code as extras; each
        // edit() fills one row before the save.
        Activity car = open(new Intent(RuntimeEnvironment.getApplication(), CustomerCarDetailActivity.class)
                .putExtra("cusId", "30001").putExtra("cusCode", "C30001"));
        edit(car, "rl_car_numbers", "粤B88888");
        edit(car, "rl_car_color", "白色");
        clickText(car, "保存");

        // The car is found by its plate and must belong to customer "30001" with colour "白色".
        JsonObject saved = stub.store().find("customerCars", "plateNumber", "粤B88888");
        assertEquals("30001", Store.s(saved, "custId"));
        assertEquals("白色", Store.s(saved, "color"));
        assertTrue(car.isFinishing());
    }

    /** The customer's extended info shows "+ 添加" under its cars and under its houses: the second links the customer to a house. */
    @Test
    public void aCustomerIsLinkedToAHouseThroughTheSecondAdd() throws Exception {
        Activity detail = firstCustomer();
        // The second "+ 添加" is tapped, which opens the house link screen.
        Launcher.tap(Launcher.shown(detail, "+ 添加", 2));
        Activity link = next(detail, CustomerHouseDetailActivity.class);
        click(link, "rl_about_house");
        ScreenSteps.pickHouse(link, next(link, SelectBuildingActivity.class), 0, 1, 0);
        click(link, "rl_user_id_type");
        // The relation picker's answer comes back with result code 100 and "datas" set to "业主",
        // and it is stored as relationType "01".
        shadowOf(link).receiveResult(shadowOf(link).getNextStartedActivity(), 100, new Intent().putExtra("datas", "业主"));
        clickText(link, "保存");

        JsonObject saved = stub.store().find("customerHouses", "custId", "30001");
        assertEquals("P001-B01-1201", Store.s(saved, "houseCode"));
        assertEquals("01", Store.s(saved, "relationType"));
        assertTrue(link.isFinishing());
    }

    /** 居住地址 opens the house picker; the house it hands back is saved as the address. */
    @Test
    public void aCustomersAddressIsPickedAndSaved() throws Exception {
        Activity detail = firstCustomer();
        ((android.view.View) text(infoList(detail), "居住地址").getParent()).performClick();
        ScreenSteps.pickHouse(detail, next(detail, SelectBuildingActivity.class), 0, 1, 0);
        // The picked house's full name becomes the customer's liveAddr.
        assertEquals("阳光花园1栋1单元1201", Store.s(stub.store().find("customers", "custId", "30001"), "liveAddr"));
    }

    @Test
    public void todaysBirthdaysOfTheProject() throws Exception {
        BirthdayTipsActivity tips = (BirthdayTipsActivity) open(new Intent(RuntimeEnvironment.getApplication(), BirthdayTipsActivity.class));
        idle();
        // The count line and the today list must both show exactly one resident.
        assertEquals("共 1 位住户今天生日", ((TextView) view(tips, "tv_top_tips")).getText().toString());
        RecyclerView today = (RecyclerView) view(tips, "rv_to_day");
        assertEquals(1, today.getAdapter().getItemCount());
    }

    /** After a switch of project, the pinned date title over 未来三天 shows the new project's first date. */
    @Test
    public void nextThreeDaysPinnedTitleFollowsTheProject() throws Exception {
        // A second region, "P002", is copied from the first one on the signed-in account, so the
        // project list has two entries.
        JsonArray regions = Store.a(stub.store().find("accounts", "mobile", SignedIn.MOBILE), "regions");
        JsonObject second = regions.get(0).getAsJsonObject().deepCopy();
        second.addProperty("regionCode", "P002");
        regions.add(second);
        // Customers in P001 and P002 get birthdays one and two days from now, 32 years back, so
        // each project's first upcoming date is different.
        for (int d = 1; d <= 2; d++) {
            stub.store().add("customers", BackendStub.obj("projectCode", "P00" + d, "name", "客户" + d,
                    "sex", "m", "birthDate", LocalDate.now().plusDays(d).minusYears(32).toString()));
        }
        BirthdayTipsActivity tips = (BirthdayTipsActivity) open(new Intent(RuntimeEnvironment.getApplication(), BirthdayTipsActivity.class));
        RecyclerView project = (RecyclerView) view(tips, "rvProject");
        project.measure(0, 0);
        // Laying out the project list binds its rows, so position 1, the second project, can be
        // tapped.
        project.layout(0, 0, 1000, 200);
        RecyclerView next = (RecyclerView) view(tips, "rv_next_three");
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        // Before the switch the pinned title is tomorrow in MM月dd日 form; after tapping the second
        // project it must become the day after.
        assertEquals(LocalDate.now().plusDays(1).format(day), pinnedTitle(next));
        project.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(LocalDate.now().plusDays(2).format(day), pinnedTitle(next));
    }

    /** The text the list's sticky decoration draws over its top. */
    private static String pinnedTitle(RecyclerView list) {
        // The list is laid out so the decoration has children to read when it draws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder drawn = new StringBuilder();
        // onDrawOver draws onto a bitmap canvas whose drawText collects the strings instead of
        // painting them.
        list.getItemDecorationAt(0).onDrawOver(new Canvas(Bitmap.createBitmap(1000, 2000,
                Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                // Only the given range of each text is appended, the same range that drawText
                // would draw.
                drawn.append(text, start, end);
            }
        }, list, new RecyclerView.State());
        return drawn.toString();
    }

    /** The customer's extended info, laid out full height so every group is bound. */
    private static RecyclerView infoList(Activity detail) {
        RecyclerView rv = (RecyclerView) view(detail, "rlistview");
        rv.measure(0, 0);
        // A height of 5000 lets the lower groups bind, so text() can find rows far down the list.
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    @Test
    public void aCustomersExtendedInfoIsEditedAndACarAddedFromIt() throws Exception {
        Activity detail = firstCustomer();
        RecyclerView shown = (RecyclerView) view(detail, "rlistview");
        // A height above zero and an empty unlaid() result both show that the views were laid out.
        assertTrue(shown.getHeight() > 0);   // the lists are laid out, the watermark lies over them
        assertEquals(java.util.Collections.emptyList(), ScreenSteps.unlaid(detail.getWindow().getDecorView()));
        assertNotNull(text(shown, "男"));

        // The car group's tab scrolls the list to it, and its add button is on screen.
        ((android.view.View) text(view(detail, "rv_tab"), "车辆信息").getParent()).performClick();
        // Two seconds of main-looper time let the tab's scroll run before the add button's
        // position is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.View cars = text(shown, "车辆信息");
        // The walk climbs from the car group's title to the nearest RecyclerView, and ll_add is
        // searched from there by the id of the first ll_add on the screen.
        while (!(cars instanceof RecyclerView)) {
            cars = (android.view.View) cars.getParent();
        }
        android.view.View add = cars.findViewById(view(detail, "ll_add").getId());
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue(add.getGlobalVisibleRect(new android.graphics.Rect()));
        add.performClick();
        Activity car = next(detail, CustomerCarDetailActivity.class);
        edit(car, "rl_car_numbers", "粤B88888");
        clickText(car, "保存");
        ((android.view.View) text(infoList(detail), "粤B88888").getParent()).performClick();
        Activity edit = next(detail, CustomerCarDetailActivity.class);
        assertEquals("粤B88888", ((TextView) view(edit, "tv_car_numbers")).getText().toString());

        ((android.view.View) text(infoList(detail), "职业").getParent()).performClick();
        Activity editor = next(detail, CustomerCommonEditActivity.class);
        type(editor, "et_content", "教师");
        clickText(editor, "保存");
        // The editor's result is passed back by hand, and then the toast, the stored profession
        // and the shown "教师" are all checked.
        shadowOf(detail).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("教师", Store.s(stub.store().find("customers", "custId", "30001"), "profession"));
        assertNotNull(text(infoList(detail), "教师"));
    }
}
