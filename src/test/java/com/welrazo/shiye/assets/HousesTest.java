/*
 * Tests the house flow: adding a house in two screens (details on HouseAddActivity, then two
 * photos on HousePhotoActivity), and opening seeded houses by review state. A passed house opens
 * read-only and a rejected one opens for editing. The edited one returns to review and can no
 * longer be opened. A third test makes the upload route fail and checks that the loading dialog is
 * closed again. Results travel back up the screen chain through Steps.returnTo, one parent at a
 * time, before backend rows and list labels are checked.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.house.HouseAddActivity;
import com.welrazo.shiye.ui.activity.house.HouseDetailActivity;
import com.welrazo.shiye.ui.activity.house.HouseListActivity;
import com.welrazo.shiye.ui.activity.house.HousePhotoActivity;
import com.welrazo.shiye.ui.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My houses: the list with status, adding one in two steps, viewing a passed one, fixing and resubmitting a rejected one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousesTest {

    /**
     * Logs in as user 1 before each test; the seeded houses and Steps.rows use that user's id.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        TestBackend.login(1);
    }

    @Test
    public void addHouseInTwoStepsThenTheListShowsItInReview() throws Exception {
        HouseListActivity list = Steps.fromMineInfo(Steps.HOUSE, HouseListActivity.class);
        list.findViewById(R.id.iv_menu).performClick();
        HouseAddActivity add = Screens.follow(HouseAddActivity.class);
        Steps.type(add, R.id.et_input_area, "98");
        add.findViewById(R.id.ctl_time).performClick();
        // Steps.pickDate takes the month from 1, so this is May 20, which is stored as month "5".
        Steps.pickDate(2016, 5, 20);
        Steps.type(add, R.id.et_buying_price, "120");
        add.findViewById(R.id.ctl_is_loan).performClick();
        Steps.pick("否");
        add.findViewById(R.id.ctl_move_into).performClick();
        Steps.pick("是");
        add.findViewById(R.id.ctl_house_type).performClick();
        Steps.pick("自建房");
        add.findViewById(R.id.ctl_are).performClick();
        Steps.pickArea("广东省", "广州市", "天河区");
        Screens.shoot(add, "assets-house-add");
        // With every detail set, confirming opens the photo step instead of saving.
        add.findViewById(R.id.tv_complete).performClick();
        HousePhotoActivity photo = Screens.follow(HousePhotoActivity.class);
        pickBothPhotos(photo);
        photo.findViewById(R.id.tv_add_submit_for_review).performClick();
        Steps.confirmSuccess();
        // The photo screen's result goes back to the add screen first, and only then does the add
        // screen's result go back to the list; this order follows the chain of screens.
        Steps.returnTo(add, photo);
        Steps.returnTo(list, add);

        List<JSONObject> houses = Steps.rows("houses");
        assertEquals(1, houses.size());
        JSONObject house = houses.get(0);
        // Expected stored codes: "否" is stored as isloan "0", "是" as checkin "1" and "自建房" as
        // housetype "2". The whole expected string is "广东省 广州市 天河区 98 2016-5-20 120 0 1 2".
        assertEquals("广东省 广州市 天河区 98 2016-5-20 120 0 1 2", house.getString("province") + " " + house.getString("city") + " "
                + house.getString("district") + " " + house.getString("area") + " " + house.getString("year") + "-" + house.getString("month")
                + "-" + house.getString("day") + " " + house.getString("price") + " " + house.getString("isloan") + " "
                + house.getString("checkin") + " " + house.getString("housetype"));
        assertEquals("2", house.getString("auditstate"));
        // Both picked photos end up in the row's images array.
        assertEquals(2, house.getJSONArray("images").size());
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
        assertTrue(Steps.rowTexts(list, R.id.rv_content).contains("自建房"));
        Screens.shoot(list, "assets-house-list");
    }

    @Test
    public void rejectedHouseOpensForEditingAndTheFixedOneGoesBackToReview() throws Exception {
        // Seeds a passed "商品房" (housetype "1") and a rejected "回迁房" (housetype "3").
        JSONObject passed = house("1", "商品房");
        JSONObject failed = house("3", "回迁房");
        HouseListActivity list = Steps.fromMineInfo(Steps.HOUSE, HouseListActivity.class);
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_faild)), 10000);
        assertTrue(Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_success)));
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_content);
        // The passed house opens read-only.
        rows.getChildAt(1).performClick();
        // The passed house opens the detail screen with the check_house_info title and its sure
        // button hidden.
        HouseDetailActivity shown = Screens.follow(HouseDetailActivity.class);
        assertEquals(shown.getString(R.string.check_house_info), Steps.text(shown, R.id.tv_title));
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.sure).getVisibility());
        // Row 0 holds the rejected house, which opens the same detail screen for editing.
        rows.getChildAt(0).performClick();
        HouseDetailActivity detail = Screens.follow(HouseDetailActivity.class);
        assertEquals("2015", Steps.text(detail, R.id.tv_purchase_year));
        // Screens.row gives the texts around the purchase-year field: the label, then year, month
        // and day from the seeded row.
        assertEquals("[购买时间, 2015, 3, 8]", Screens.row(detail.findViewById(R.id.tv_purchase_year)).toString());
        Screens.shoot(detail, "assets-house-detail");

        // Tapping the contract image reopens the photo step, where both photos are replaced.
        detail.findViewById(R.id.iv_purchase_contract).performClick();
        HousePhotoActivity photo = Screens.follow(HousePhotoActivity.class);
        pickBothPhotos(photo);
        photo.findViewById(R.id.tv_add_submit_for_review).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(detail, photo);
        // The new photos are written into the rejected row itself, giving two images.
        assertEquals(2, failed.getJSONArray("images").size());

        // Only the area is changed before the sure button submits the detail form.
        Steps.type(detail, R.id.et_house_area, "110");
        detail.findViewById(R.id.sure).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(list, detail);
        // The area becomes "110". The date and housetype "3" are kept, and auditstate goes to "2";
        // the passed house keeps "1".
        assertEquals("110 2015-3-8 3 2", failed.getString("area") + " " + failed.getString("year") + "-" + failed.getString("month") + "-"
                + failed.getString("day") + " " + failed.getString("housetype") + " " + failed.getString("auditstate"));
        assertEquals("1", passed.getString("auditstate"));
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
        // In review, it no longer opens.
        rows.getChildAt(0).performClick();
        assertEquals(null, Screens.nextScreen());
    }

    @Test
    public void aFailedPhotoUploadClosesTheLoadingDialogSoTheUserCanSubmitAgain() throws Exception {
        // Seeds only a rejected house, so row 0 is the one that opens for editing.
        house("3", "回迁房");
        HouseListActivity list = Steps.fromMineInfo(Steps.HOUSE, HouseListActivity.class);
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_faild)), 10000);
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0).performClick();
        HouseDetailActivity detail = Screens.follow(HouseDetailActivity.class);
        detail.findViewById(R.id.iv_purchase_contract).performClick();
        HousePhotoActivity photo = Screens.follow(HousePhotoActivity.class);
        pickBothPhotos(photo);
        // The upload server fails (an HTTP 500) for this submit.
        Backend.Route upload = TestBackend.answer("center/jsupload", r -> {
            throw new IllegalStateException("upload server down");
        });
        try {
            photo.findViewById(R.id.tv_add_submit_for_review).performClick();
            // First waits for the loading dialog to appear, then waits for that dialog to be
            // dismissed after the failure.
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog, 5000);
            Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        } finally {
            // Restores the original upload route even if a wait above times out.
            TestBackend.answer("center/jsupload", upload);
        }
    }

    /**
     * Each image opens a system picker, and Steps.pickPhoto answers each one with a new file.
     */
    private static void pickBothPhotos(HousePhotoActivity photo) throws Exception {
        photo.findViewById(R.id.iv_identify).performClick();
        Steps.pickPhoto(photo);
        photo.findViewById(R.id.iv_other).performClick();
        Steps.pickPhoto(photo);
    }

    /** A house of the current user as the backend keeps it after a review. */
    private static JSONObject house(String auditstate, String typeName) throws Exception {
        // Builds the row directly from key/value pairs walked two at a time. The loan fields are
        // empty because isloan is "0", and housetype is "1" only for "商品房", otherwise "3".
        JSONObject house = new JSONObject();
        house.put("id", String.valueOf(TestBackend.backend().newId()));
        house.put("userId", com.welrazo.shiye.beans.v2.AccountObj.getCurrentAccount().getUserId());
        String[] values = {"province", "浙江省", "city", "杭州市", "district", "西湖区", "area", "90", "year", "2015", "month", "3", "day", "8",
                "price", "200", "isloan", "0", "loanyear", "", "loanmonth", "", "loanday", "", "loanprice", "", "monthpay", "",
                "checkin", "1", "housetype", "商品房".equals(typeName) ? "1" : "3", "housetypename", typeName, "auditstate", auditstate};
        for (int i = 0; i < values.length; i += 2) house.put(values[i], values[i + 1]);
        TestBackend.backend().table("houses").add(house);
        return house;
    }
}
