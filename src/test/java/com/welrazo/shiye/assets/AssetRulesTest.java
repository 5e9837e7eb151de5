/*
 * Drives the house, vehicle and insurance add forms the way a user would, tapping the confirm
 * button while required fields are still empty or a step is taken out of order. After each tap it
 * checks the toast that names the missing field. At the end it checks that the stub backend holds
 * no row of that kind for the logged-in user. Each test reaches its form through
 * Steps.fromMineInfo and the screen it opens, and each form check is matched by Steps.toast, which
 * also pauses so the next toast can show.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.business.BusinessAddActivity;
import com.welrazo.shiye.ui.activity.house.HouseAddActivity;
import com.welrazo.shiye.ui.activity.house.HouseListActivity;
import com.welrazo.shiye.ui.activity.house.HousePhotoActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureAddActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form rules the asset jobs rest on: a field left empty, a step taken too early, a photo missing; nothing is stored then. */
@RunWith(RobolectricTestRunner.class)
public class AssetRulesTest {

    /**
     * Runs before each test: it touches the stub backend, grants permissions and logs in as user
     * 1. The login must come first because Steps.rows filters backend rows by the current
     * account's user id.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        TestBackend.login(1);
    }

    @Test
    public void houseNeedsItsAreaAndBothPhotos() throws Exception {
        // With no house stored, the house row opens the list, and its iv_menu button opens the add
        // form.
        HouseListActivity list = Steps.fromMineInfo(Steps.HOUSE, HouseListActivity.class);
        list.findViewById(R.id.iv_menu).performClick();
        HouseAddActivity add = Screens.follow(HouseAddActivity.class);
        // Nothing is filled in yet, so the area check is the first one reported.
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.please_input_house_area));
        Steps.type(add, R.id.et_input_area, "60");
        add.findViewById(R.id.tv_complete).performClick();
        // With the area set, the purchase date is the next missing field.
        Steps.toast(add.getString(R.string.please_choose_purchase_year));
        add.findViewById(R.id.ctl_time).performClick();
        Steps.pickDate(2012, 1, 2);
        Steps.type(add, R.id.et_buying_price, "80");
        // Choosing "是" for the loan makes the loan date required, so the next confirm stops on
        // that field.
        add.findViewById(R.id.ctl_is_loan).performClick();
        Steps.pick("是");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.please_choose_loan_year));
        // Switching the loan back to "否" drops the loan-date requirement, so the check moves on to
        // the house type.
        add.findViewById(R.id.ctl_is_loan).performClick();
        Steps.pick("否");
        add.findViewById(R.id.ctl_move_into).performClick();
        Steps.pick("否");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.please_choose_house_type));
        add.findViewById(R.id.ctl_house_type).performClick();
        Steps.pick("商品房");
        add.findViewById(R.id.ctl_are).performClick();
        Steps.pickArea("北京市", "北京市", "朝阳区");
        // With every first-step field set, confirming moves on to the photo step instead of
        // showing a toast.
        add.findViewById(R.id.tv_complete).performClick();
        HousePhotoActivity photo = Screens.follow(HousePhotoActivity.class);
        // With no photo, submitting asks for the purchase contract first.
        photo.findViewById(R.id.tv_add_submit_for_review).performClick();
        Steps.toast(photo.getString(R.string.please_upload_contract));
        // Supplying only the contract photo (iv_identify) still leaves the property photo missing.
        photo.findViewById(R.id.iv_identify).performClick();
        Steps.pickPhoto(photo);
        photo.findViewById(R.id.tv_add_submit_for_review).performClick();
        Steps.toast(photo.getString(R.string.please_upload_property));
        assertTrue(Steps.rows("houses").isEmpty());
    }

    @Test
    public void vehicleModelNeedsABrandFirstAndTheTypeMustBeChosen() throws Exception {
        // Unlike the house row, the vehicle row is followed to its list before the add form opens.
        VoitureListActivity list = Steps.fromMineInfo(Steps.VOITURE, VoitureListActivity.class);
        list.findViewById(R.id.iv_menu).performClick();
        VoitureAddActivity add = Screens.follow(VoitureAddActivity.class);
        // Tapping the model before a brand is chosen shows a toast instead of a picker.
        add.findViewById(R.id.ctl_vehicle_model).performClick();
        Steps.toast("请先选择车辆品牌");
        add.findViewById(R.id.ctl_vehicle_brand).performClick();
        Steps.pick("比亚迪");
        add.findViewById(R.id.ctl_vehicle_model).performClick();
        Steps.pick("汉");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.please_choose_vehicle_num));
        add.findViewById(R.id.tv_select_vehicle_num).performClick();
        Steps.pick("京A");
        Steps.type(add, R.id.et_vehicle_num, "10001");
        add.findViewById(R.id.ctl_vehicle).performClick();
        Steps.pickDate(2021, 3, 3);
        Steps.type(add, R.id.et_kilometers, "1");
        Steps.type(add, R.id.et_naked_price, "25");
        add.findViewById(R.id.tv_select_buy_model).performClick();
        Steps.pick("全款");
        Steps.type(add, R.id.et_buy_model, "25");
        // Every other field is filled, and the vehicle type is the last one checked.
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.please_choose_vehicle_type));
        // No screen was started and no car row exists, so the form neither moved on nor saved
        // anything.
        assertNull(Screens.nextScreen());
        assertTrue(Steps.rows("cars").isEmpty());
    }

    @Test
    public void policyNeedsCompanyPaymentAndDate() throws Exception {
        // With no policy stored, the business row opens the add form directly.
        BusinessAddActivity add = Steps.fromMineInfo(Steps.BUSINESS, BusinessAddActivity.class);
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.check_company));
        Steps.type(add, R.id.et_insurance_company, "平安保险");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.check_payment));
        Steps.type(add, R.id.et_payment, "3000");
        // A payment period is picked, but no date is picked, so the date check is what fails.
        add.findViewById(R.id.ctl_payment_time).performClick();
        Steps.pick("年");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.check_time));
        // None of the three confirms stored a policy.
        assertEquals(0, Steps.rows("insurances").size());
    }
}
