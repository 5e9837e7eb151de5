/*
 * Tests the three profile editors, one per role (1 UserInfoActivity, 3 ServiceInfoActivity, 2
 * AgentInfoActivity), against the stub backend. Each editing test logs that role in, opens the
 * editor from home's Mine tab and taps tv_save once before changing anything. It then fills
 * fields, saves through the success dialog, and checks both the backend's user record and a
 * freshly built copy of the screen. pickAndCropAvatar feeds a generated green PNG through the
 * picker and crop results; isGreen later confirms that this image came back from the backend. The
 * two validation tests expect each bad field to be refused with a toast while nothing reaches the
 * backend.
 */
package com.welrazo.shiye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.ClipImageActivity;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.login.AgentInfoActivity;
import com.welrazo.shiye.ui.activity.login.ServiceInfoActivity;
import com.welrazo.shiye.ui.activity.login.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Job 6: edit the own profile by role from the Mine hub (avatar picked and cropped, fields), saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void borrowerEditsTheProfileWithANewAvatar() throws Exception {
        JSONObject user = backend.users.get(TestBackend.login(1).getUserId());
        // Gender 1 is preset in the backend so that the form's loaded gender can be checked before
        // any edit.
        user.put("gender", 1);
        UserInfoActivity info = openProfile(UserInfoActivity.class);
        Screens.waitFor(() -> text(info, R.id.et_nickname).equals(user.getString("nickname")), 5000);
        assertEquals("男", text(info, R.id.tv_gender));
        // This first tv_save tap comes before any edit and puts the form into editing.
        Accounts.tap(info.findViewById(R.id.tv_save));

        pickAndCropAvatar(info);
        Accounts.type(info, R.id.et_nickname, "小周");
        Accounts.type(info, R.id.et_email, "zhou@mail.example");
        Accounts.type(info, R.id.et_phone_emergency, "13811112222");
        Accounts.type(info, R.id.et_desc, "自由职业");
        Accounts.tap(info.findViewById(R.id.rl_birthday));
        // The birthday row opens a DatePickerDialog, found as the latest dialog shown.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (1990, 4, 6) is 6 May and shows as "1990-5-6",
        // without zero padding.
        date.updateDate(1990, 4, 6);
        Accounts.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-5-6", text(info, R.id.tv_birthday));

        save(info);
        assertEquals("小周", user.getString("nickname"));
        assertEquals(1, user.getIntValue("gender"));
        assertEquals("zhou@mail.example", user.getString("email"));
        assertEquals("1990-5-6", user.getString("birthday"));
        assertEquals("13811112222", user.getString("firstCall"));
        assertEquals("自由职业", user.getString("personIntro"));
        // An icon URL under the backend's upload path shows that the cropped avatar was uploaded
        // and saved to the profile.
        assertTrue(user.getString("icon").startsWith(backend.link("img/upload")));
        // The latest upload row must have a non-zero size, so actual image bytes were sent.
        assertTrue(backend.table("uploads").getJSONObject(backend.table("uploads").size() - 1).getIntValue("size") > 0);

        // A new activity reloads the profile from the backend, which shows that the values were
        // stored and not just left in the old form.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.waitFor(() -> text(again, R.id.et_nickname).equals("小周"), 5000);
        assertEquals("zhou@mail.example", text(again, R.id.et_email));
        assertEquals("1990-5-6", text(again, R.id.tv_birthday));
        assertEquals("自由职业", text(again, R.id.et_desc));
        // The avatar shown again is the picked (green) one that the backend kept.
        ImageView icon = again.findViewById(R.id.iv_icon);
        // The avatar loads asynchronously and may first show a placeholder, so this waits for a
        // bitmap whose centre is green.
        Screens.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && isGreen(((BitmapDrawable) icon.getDrawable()).getBitmap()), 10000);
        Screens.shoot(again, "account-user-info");
    }

    @Test
    public void providerSavesCompanyFieldsAndPicksAGender() throws Exception {
        JSONObject user = backend.users.get(TestBackend.login(3).getUserId());
        ServiceInfoActivity info = openProfile(ServiceInfoActivity.class);
        Screens.waitFor(() -> text(info, R.id.et_nickname).equals(user.getString("nickname")), 5000);
        Accounts.tap(info.findViewById(R.id.tv_save));
        Accounts.tap(info.findViewById(R.id.rl_gender));
        // The gender row opens a dialog whose options are rows of rv_content.
        RecyclerView rows = Accounts.dialogWith(R.id.rv_content).findViewById(R.id.rv_content);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Row index 2 is the option that shows "女" and stores gender 2, as the asserts below
        // expect.
        Accounts.tap(rows.getChildAt(2));
        assertEquals("女", text(info, R.id.tv_gender));
        Accounts.type(info, R.id.et_company_name, "广州某某金融服务有限公司");
        Accounts.type(info, R.id.et_representative, "王五");
        Accounts.type(info, R.id.et_company_phone, "02088886666");
        Accounts.type(info, R.id.et_company_address, "广州市天河区");
        Accounts.type(info, R.id.et_business_number, "91440101MA5");
        Accounts.type(info, R.id.et_company_intro, "助贷服务");
        save(info);
        assertEquals(2, user.getIntValue("gender"));
        assertEquals("广州某某金融服务有限公司", user.getString("company"));
        assertEquals("王五", user.getString("representative"));
        assertEquals("02088886666", user.getString("companyPhone"));
        assertEquals("广州市天河区", user.getString("companyAddress"));
        assertEquals("91440101MA5", user.getString("businessNumber"));
        assertEquals("助贷服务", user.getString("companyIntro"));
        ServiceInfoActivity again = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        Screens.waitFor(() -> text(again, R.id.et_company_name).equals("广州某某金融服务有限公司"), 5000);
        assertEquals("女", text(again, R.id.tv_gender));
        // Screens.row gives the label beside the field, so the company name is expected under its
        // own label.
        assertEquals("[公司名称, 广州某某金融服务有限公司]", Screens.row(again.findViewById(R.id.et_company_name)).toString());
        // The avatar label must appear exactly once among the screen's texts.
        assertEquals(1, Collections.frequency(Screens.texts(again), "头像"));
    }

    @Test
    public void agentSavesNicknameEmailBirthdayEmergencyPhoneIntroAndAvatar() throws Exception {
        JSONObject user = backend.users.get(TestBackend.login(2).getUserId());
        AgentInfoActivity info = openProfile(AgentInfoActivity.class);
        Screens.waitFor(() -> text(info, R.id.et_nickname).equals(user.getString("nickname")), 5000);
        Accounts.tap(info.findViewById(R.id.tv_save));
        pickAndCropAvatar(info);
        Accounts.type(info, R.id.et_nickname, "经纪人老李");
        Accounts.type(info, R.id.et_email, "li@mail.example");
        Accounts.type(info, R.id.et_phone_emergency, "13833334444");
        Accounts.type(info, R.id.et_desc, "二手房贷款");
        Accounts.tap(info.findViewById(R.id.rl_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this sets 20 January 1985; the displayed text is compared with
        // the backend below, not with a fixed string.
        date.updateDate(1985, 0, 20);
        Accounts.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        save(info);
        assertEquals("经纪人老李", user.getString("nickname"));
        assertEquals("li@mail.example", user.getString("email"));
        assertEquals("13833334444", user.getString("firstCall"));
        assertEquals("二手房贷款", user.getString("personIntro"));
        assertTrue(user.getString("icon").startsWith(backend.link("img/upload")));
        // Saving the profile must leave the role at 2.
        assertEquals(2, user.getIntValue("roleType"));
        AgentInfoActivity again = Robolectric.buildActivity(AgentInfoActivity.class).setup().get();
        Screens.waitFor(() -> text(again, R.id.et_nickname).equals("经纪人老李"), 5000);
        assertEquals("li@mail.example", text(again, R.id.et_email));
        assertEquals("13833334444", text(again, R.id.et_phone_emergency));
        assertEquals("二手房贷款", text(again, R.id.et_desc));
        assertEquals(text(info, R.id.tv_birthday), text(again, R.id.tv_birthday));
        // The birthday shown again must be the string the backend stored.
        assertEquals(user.getString("birthday"), text(again, R.id.tv_birthday));
    }

    @Test
    public void wrongEmailOrEmergencyPhoneKeepsTheFormOpen() throws Exception {
        JSONObject user = backend.users.get(TestBackend.login(1).getUserId());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.waitFor(() -> text(info, R.id.et_nickname).equals(user.getString("nickname")), 5000);
        Accounts.tap(info.findViewById(R.id.tv_save));
        // An address without the email form is refused with the input_correct_email toast.
        Accounts.type(info, R.id.et_email, "not-an-email");
        Accounts.tapForToast(info, R.id.tv_save, info.getString(R.string.input_correct_email));
        // The email is cleared so that only the emergency-phone rule can fail on the next tap, and
        // an empty email is expected to pass.
        Accounts.type(info, R.id.et_email, "");
        Accounts.type(info, R.id.et_phone_emergency, "12");
        Accounts.tapForToast(info, R.id.tv_save, info.getString(R.string.input_correct_first_call));
        // tv_save still shows the save label, so the form is still being edited after both
        // refusals.
        assertEquals(info.getString(R.string.save), text(info, R.id.tv_save));
        assertTrue(!user.containsKey("email") && !user.containsKey("firstCall"));
    }

    @Test
    public void providerNeedsACompanyNameAndAValidCompanyPhone() throws Exception {
        JSONObject user = backend.users.get(TestBackend.login(3).getUserId());
        ServiceInfoActivity info = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        Screens.waitFor(() -> text(info, R.id.et_nickname).equals(user.getString("nickname")), 5000);
        Accounts.tap(info.findViewById(R.id.tv_save));
        // With the company name empty, the save is refused before the company phone is checked.
        Accounts.tapForToast(info, R.id.tv_save, info.getString(R.string.please_company_name));
        Accounts.type(info, R.id.et_company_name, "某某公司");
        Accounts.type(info, R.id.et_company_phone, "12");
        Accounts.tapForToast(info, R.id.tv_save, info.getString(R.string.input_correct_company_call));
        assertTrue(!user.containsKey("company"));
    }

    /** From the Mine tab's profile row, as the user reaches it. */
    private static <T extends Activity> T openProfile(Class<T> screen) {
        // A fresh home screen is built on each call; the fifth tab shows Mine because the caller
        // has already logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // Lets the Mine tab show before tv_profile is looked up.
        Screens.settle(200);
        Accounts.tap(main.findViewById(R.id.tv_profile));
        // The profile row opens the editor for the logged-in role; the caller passes the class it
        // expects for that role.
        return Screens.follow(screen);
    }

    /** The user taps the avatar row, picks an image in the system picker and confirms the crop. */
    private static void pickAndCropAvatar(Activity info) throws Exception {
        File picked = new File(info.getCacheDir(), "picked.png");
        // A solid 120 x 80 bitmap in 0xff33aa55 has red 51, green 170 and blue 85, so isGreen
        // passes on it with margins of 119 over red and 85 over blue.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33aa55);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(info);
        Accounts.tap(info.findViewById(R.id.rl_icon));
        Screens.settle(100);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        while (pick != null && pick.requestCode != 99) pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the picked file's URI as the picker's result, as the system picker would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The picker result makes the editor start the crop screen with request code 11.
        assertEquals(11, crop.requestCode);
        // The crop screen is built with the editor's own intent, so it receives the picked image.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        Accounts.tap(clip.findViewById(R.id.tv_save));
        assertTrue(clip.isFinishing());
        // The crop screen's result code and intent are passed back to the editor, which finishes
        // the avatar change.
        shadow.receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    }

    /** Taps save, confirms the success dialog; the screen closes. */
    private static void save(Activity info) {
        Accounts.tap(info.findViewById(R.id.tv_save));
        // The save request completes asynchronously, so this waits for the success dialog's submit
        // button.
        Screens.waitFor(() -> Accounts.dialogWith(R.id.tv_submit) != null, 10000);
        Accounts.tap(Accounts.dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit));
        // Confirming the dialog is expected to finish the editor immediately.
        assertTrue(info.isFinishing());
    }

    private static boolean isGreen(Bitmap bitmap) {
        // Only the centre pixel is sampled, so a border or placeholder at the edges of the view
        // does not matter.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Green must exceed both red and blue by more than 60: 0xff33aa55 gives 170 against 51 and
        // 85 and passes, while grey pixels fail.
        return Color.green(pixel) > Color.blue(pixel) + 60 && Color.green(pixel) > Color.red(pixel) + 60;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
