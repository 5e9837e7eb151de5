/*
 * Drives the vehicle screens under Robolectric against the test backend, with user 1 logged in
 * before each test. One test fills the add form, moves on to the photo step and submits. It then
 * reads the stored row from the backend's cars table and the texts of the list rows. The other
 * test seeds a rejected row, edits and resubmits it through the detail screen, then changes its
 * audit state to check how the list treats in-review and passed vehicles. Each test chains the
 * shared Steps and Screens helpers in the order the app opens its screens.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.voiture.VoitureAddActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureDetailActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureListActivity;
import com.welrazo.shiye.ui.activity.voiture.VoiturePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** My vehicles: the list, adding one in two steps, fixing and resubmitting a rejected one, viewing it once passed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoituresTest {

    /**
     * Each test starts from the same state: the backend reached, every runtime permission granted
     * and user 1 logged in, so the list loads that user's vehicles.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        TestBackend.login(1);
    }

    @Test
    public void addVehicleInTwoStepsThenTheListShowsItInReview() throws Exception {
        // The list is reached the way a user reaches it, from the profile screen's vehicle entry,
        // and its menu icon opens the add form.
        VoitureListActivity list = Steps.fromMineInfo(Steps.VOITURE, VoitureListActivity.class);
        list.findViewById(R.id.iv_menu).performClick();
        VoitureAddActivity add = Screens.follow(VoitureAddActivity.class);
        add.findViewById(R.id.ctl_vehicle_brand).performClick();
        Steps.pick("丰田");
        add.findViewById(R.id.ctl_vehicle_model).performClick();
        Steps.pick("凯美瑞");
        // The plate prefix is picked from a list and the digits are typed separately, which the
        // backend keeps as number_prefix and number.
        add.findViewById(R.id.tv_select_vehicle_num).performClick();
        Steps.pick("粤B");
        Steps.type(add, R.id.et_vehicle_num, "12345");
        add.findViewById(R.id.ctl_vehicle).performClick();
        // The stored month equals the number passed here, so the year, month and day read back
        // below show no zero-based shift.
        Steps.pickDate(2019, 8, 1);
        Steps.type(add, R.id.et_kilometers, "3");
        Steps.type(add, R.id.et_naked_price, "20");
        add.findViewById(R.id.tv_select_buy_model).performClick();
        Steps.pick("按揭");
        Steps.type(add, R.id.et_buy_model, "6");
        Steps.type(add, R.id.et_monthly_repayment, "3000");
        add.findViewById(R.id.tv_vehicle_type).performClick();
        Steps.pick("二手车");
        Screens.shoot(add, "assets-voiture-add");
        add.findViewById(R.id.tv_complete).performClick();
        VoiturePhotoActivity photo = Screens.follow(VoiturePhotoActivity.class);
        // The photo screen is laid out first so the identify image has a size; a zero width would
        // mean the tap below lands on an unmeasured view.
        Screens.layout(photo);
        assertTrue(photo.findViewById(R.id.iv_identify).getWidth() > 0);
        photo.findViewById(R.id.iv_identify).performClick();
        Steps.pickPhoto(photo);
        photo.findViewById(R.id.iv_other).performClick();
        Steps.pickPhoto(photo);
        photo.findViewById(R.id.tv_add_submit_for_review).performClick();
        // After the success dialog each screen finishes in turn: the photo step hands back to the
        // form, and the form hands back to the list.
        Steps.confirmSuccess();
        Steps.returnTo(add, photo);
        Steps.returnTo(list, add);

        List<JSONObject> cars = Steps.rows("cars");
        assertEquals(1, cars.size());
        JSONObject car = cars.get(0);
        // Picking the mortgage option stores buytype 0 and picking the used-car option stores
        // cartype 2, while firstpay holds the 6 typed into the buy-model field.
        assertEquals("丰田 凯美瑞 粤B12345 2019-8-1 3 20 0 6 3000 2", car.getString("brand") + " " + car.getString("model") + " "
                + car.getString("number_prefix") + car.getString("number") + " " + car.getString("year") + "-" + car.getString("month") + "-"
                + car.getString("day") + " " + car.getString("mile") + " " + car.getString("price") + " " + car.getString("buytype") + " "
                + car.getString("firstpay") + " " + car.getString("monthpay") + " " + car.getString("cartype"));
        // Both picked photos are stored as http links rather than local paths.
        assertTrue(car.getString("positive").startsWith("http") && car.getString("negative").startsWith("http"));
        // Audit state 2 is the one the list shows with the check_ing text.
        assertEquals("2", car.getString("auditstate"));
        // The list loads asynchronously, so its rows are polled for up to ten seconds.
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
        List<String> rows = Steps.rowTexts(list, R.id.rv_content);
        // rowTexts keeps the on-screen order, so the brand label sits directly before the brand
        // value.
        assertEquals("车辆品牌", rows.get(rows.indexOf("丰田") - 1));
        Screens.shoot(list, "assets-voiture-list");
    }

    @Test
    public void rejectedVehicleOpensForEditingAndIsResubmittedWithItsStoredPhotos() throws Exception {
        // The row is built the way the backend stores a vehicle, with audit state 3, which the
        // list shows with the check_faild text.
        JSONObject car = new JSONObject();
        car.put("id", String.valueOf(TestBackend.backend().newId()));
        car.put("userId", AccountObj.getCurrentAccount().getUserId());
        String[] values = {"brand", "大众", "model", "朗逸", "number_prefix", "京A", "number", "88888", "year", "2018", "month", "2", "day", "9",
                "mile", "5", "price", "15", "buytype", "1", "firstpay", "15", "monthpay", "", "cartype", "1", "carTypeName", "新车",
                "positive", TestBackend.backend().link("img/car1.jpg"), "negative", TestBackend.backend().link("img/car2.jpg"), "auditstate", "3"};
        // values alternates key and value, so the loop steps by two.
        for (int i = 0; i < values.length; i += 2) car.put(values[i], values[i + 1]);
        TestBackend.backend().table("cars").add(car);
        VoitureListActivity list = Steps.fromMineInfo(Steps.VOITURE, VoitureListActivity.class);
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_faild)), 10000);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_content);
        // The seeded vehicle is the only row, and tapping a failed one opens the editable detail.
        rows.getChildAt(0).performClick();
        VoitureDetailActivity detail = Screens.follow(VoitureDetailActivity.class);
        // The detail fills its fields after loading, so the plate field is polled before it is
        // read or changed.
        Screens.waitFor(() -> "88888".equals(Steps.text(detail, R.id.et_carnum)), 10000);
        assertEquals("新车", Steps.text(detail, R.id.tv_cartype));
        assertTrue(Screens.row(detail.findViewById(R.id.tv_buynum)).contains("首付"));
        Screens.shoot(detail, "assets-voiture-detail");
        Steps.type(detail, R.id.et_carnum, "66666");
        detail.findViewById(R.id.sure).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(list, detail);
        // car is the object put into the table, so these checks see what the resubmission wrote
        // into it: the new plate, the unchanged buy and car types, and audit state 2.
        assertEquals("66666 1 1 2", car.getString("number") + " " + car.getString("buytype") + " " + car.getString("cartype") + " "
                + car.getString("auditstate"));
        // The front photo keeps its stored link, because the resubmission sends the existing
        // photos back unchanged.
        assertEquals(TestBackend.backend().link("img/car1.jpg"), car.getString("positive"));
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
        // In review it does not open; once passed it opens read-only.
        rows.getChildAt(0).performClick();
        // A row in review starts no screen when tapped.
        assertEquals(null, Screens.nextScreen());
        // Setting audit state 1 plays the reviewer passing the vehicle, and the pull-down handler
        // reloads the list so the change shows.
        car.put("auditstate", "1");
        list.onTFPullDownToRefresh(rows);
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_success)), 10000);
        rows.getChildAt(0).performClick();
        VoitureDetailActivity shown = Screens.follow(VoitureDetailActivity.class);
        Screens.waitFor(() -> "66666".equals(Steps.text(shown, R.id.et_carnum)), 10000);
        // Once passed, the detail opens with the view-only title and without the submit button.
        assertEquals(shown.getString(R.string.check_car_info), Steps.text(shown, R.id.tv_title));
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.sure).getVisibility());
    }
}
