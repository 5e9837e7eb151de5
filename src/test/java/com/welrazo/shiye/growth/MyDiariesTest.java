/*
 * Covers publishing a diary in GrowthAddActivity and the GrowingDiaryActivity pages (mine by
 * column, collected, followed people and a person's page) against the stub backend. Column choice
 * and column count are reached by reflection into MyGrowthAdapter's private "popupWindow" and
 * "types" fields, so renaming either breaks these tests. Tests that change shared backend state,
 * the seeded growthTypes list or the getContentType route, restore it in finally blocks so later
 * tests see the original data. Cover selection is driven by handing results to the add screen's
 * shadow in the order the screen starts them: picker first, then crop.
 */
package com.welrazo.shiye.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.ClipImageActivity;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.growth.GrowingDiaryActivity;
import com.welrazo.shiye.ui.activity.growth.GrowthAddActivity;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.activity.growth.PersonageGrowthActivity;
import com.welrazo.shiye.ui.adapters.growth.MyGrowthAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a diary, and my diaries (mine by type, collected, followed people and their pages), opened from the Mine hub. */
@RunWith(RobolectricTestRunner.class)
public class MyDiariesTest {

    /**
     * Stub backend whose growthPosts, growthFollows and seed data the tests inspect; assigned in
     * setUp.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void publishADiaryWithACroppedCoverAndFindItUnderMine() throws Exception {
        AccountObj me = TestBackend.login(1);
        GrowingDiaryActivity diaries = openFromMineHub();
        // The menu icon on the diaries screen starts the add screen.
        diaries.findViewById(R.id.iv_menu).performClick();
        GrowthAddActivity add = Screens.follow(GrowthAddActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("我的第一篇日记");
        Screens.settle(500);
        add.findViewById(R.id.tv_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // The column choices are a RecyclerView found inside the dialog's decor view by
        // PartsTest.find.
        RecyclerView choices = PartsTest.find(types.getWindow().getDecorView());
        Screens.waitFor(() -> choices.getChildCount() == 3, 5000);
        // Picking choice 1 of the three sets the label and, as asserted below, stores CategoriesID
        // "2" on the post.
        choices.getChildAt(1).performClick();
        assertEquals("理财经验", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) add.findViewById(R.id.et_comment)).setText("每天记账，月底复盘。");
        // The cover image must be laid out with a positive width before the pick starts.
        Screens.layout(add);
        assertTrue(add.findViewById(R.id.iv_img).getWidth() > 0);
        pickAndCropCover(add);
        add.findViewById(R.id.sure).performClick();

        // Publishing ends with a dialog that contains tv_submit; success() returns null until it
        // is showing.
        Screens.waitFor(() -> success() != null, 10000);
        // The new post is appended, so it is the last entry of growthPosts.
        JSONObject post = backend.table("growthPosts").getJSONObject(backend.table("growthPosts").size() - 1);
        assertEquals("我的第一篇日记", post.getString("Title"));
        assertEquals("2", post.getString("CategoriesID"));
        assertEquals(String.valueOf(me.getUserId()), post.getString("Uid"));
        // The cover is stored as an uploaded path rather than the local file.
        assertTrue(post.getString("CoverImage").startsWith("img/upload"));
        success().findViewById(R.id.tv_submit).performClick();
        // Confirming the success dialog finishes the add screen.
        assertTrue(add.isFinishing());

        // Mine lists it (after the type selector row) under "all" and under its column, not under another.
        RecyclerView mine = diaries.findViewById(R.id.rv_my_growth);
        ((com.welrazo.shiye.ui.fragments.growth.MyGrowthFragment) diaries.getSupportFragmentManager().getFragments().get(0)).onTFPullDownToRefresh(mine);
        // Refreshing the first fragment's list is what brings the new diary into view.
        Screens.waitFor(() -> Screens.texts(diaries).contains("我的第一篇日记"), 5000);
        Screens.shoot(diaries, "growth-mine");
        assertTrue(Screens.texts(diaries).contains("审核通过"));
        // Popup index 1 is another column, so the diary disappears; index 2 is the column chosen
        // when publishing, because index 0 is "all".
        chooseType(mine, 1);
        Screens.waitFor(() -> !Screens.texts(diaries).contains("我的第一篇日记"), 5000);
        chooseType(mine, 2);
        Screens.waitFor(() -> Screens.texts(diaries).contains("我的第一篇日记"), 5000);
        // Child 0 is the type selector row, so the diary is child 1.
        mine.getChildAt(1).performClick();
        GrowthDiaryDetailActivity detail = Screens.follow(GrowthDiaryDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("user" + me.getUserId()), 5000);
    }

    @Test
    public void aChosenColumnThatTheServerDropsLeavesMineOpenOnAll() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(200);
        main.findViewById(R.id.tv_growing_diary).performClick();
        // Builds the diaries screen from the intent the main screen just started, keeping the
        // controller that pause and resume need below.
        ActivityController<GrowingDiaryActivity> screen = Robolectric.buildActivity(GrowingDiaryActivity.class, Screens.nextScreen()).setup();
        RecyclerView mine = screen.get().findViewById(R.id.rv_my_growth);
        Field types = MyGrowthAdapter.class.getDeclaredField("types");
        types.setAccessible(true);
        // With three seeded columns the adapter holds four types, one more than the server list;
        // waiting for that means the columns have loaded.
        Screens.waitFor(() -> mine.getChildCount() > 0 && readSize(types, mine.getAdapter()) == 4, 5000);
        // Index 3 selects the last column, one that the server drop below removes.
        chooseType(mine, 3);
        JSONArray seeded = backend.seed.getJSONArray("growthTypes");
        // Saved as JSON text so the seed list can be rebuilt after it is cut down.
        String kept = seeded.toJSONString();
        // Keeps only the first seeded column, so the adapter should then hold 1 + 1 = 2 types.
        seeded.subList(1, seeded.size()).clear();
        try {
            // The user comes back to the screen after the server dropped two columns, then pulls to refresh.
            screen.pause().resume();
            // Resuming reloads the columns; two types confirms the adapter saw the shorter list.
            Screens.waitFor(() -> readSize(types, mine.getAdapter()) == 2, 5000);
            ((com.welrazo.shiye.ui.fragments.growth.MyGrowthFragment) screen.get().getSupportFragmentManager().getFragments().get(0)).onTFPullDownToRefresh(mine);
            Screens.settle(500);
            // The selector row falls back to the "all" label because the chosen column no longer
            // exists.
            assertEquals("全部", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        } finally {
            // Restores the full column list for later tests even if an assertion above failed.
            backend.seed.put("growthTypes", JSON.parseArray(kept));
        }
    }

    /**
     * Reads the size of a reflected List field; an access failure is turned into a test failure.
     */
    private static int readSize(Field field, Object owner) {
        try {
            return ((java.util.List<?>) field.get(owner)).size();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void collectedDiariesAndFollowedPeopleLeadToTheirPages() throws Exception {
        AccountObj me = TestBackend.login(1);
        String uid = String.valueOf(me.getUserId());
        // Earlier, on diary 9102 of 理财达人, this user collected it and followed its author.
        JSONObject post = null;
        for (Object item : backend.table("growthPosts")) {
            if (((JSONObject) item).getString("ID").equals("9102")) post = (JSONObject) item;
        }
        assertNotNull(post);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened without a cover or title, so the detail screen must load both itself.
        GrowthDiaryDetailActivity.start(main, "9102", null, null);
        GrowthDiaryDetailActivity detail = Screens.follow(GrowthDiaryDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("关注"), 5000);
        detail.findViewById(R.id.cb_save).performClick();
        // Lets the collect request finish before the follow tap.
        Screens.settle(1500);
        ((RecyclerView) detail.findViewById(R.id.Rl_list)).getChildAt(0).findViewById(R.id.cb_checktext).performClick();
        // Both the backend row and the label must show the follow.
        Screens.waitFor(() -> following(uid) && Screens.texts(detail).contains("已关注"), 5000);

        GrowingDiaryActivity diaries = openFromMineHub();

        ((android.support.v4.view.ViewPager) diaries.findViewById(R.id.vp_grow_diary)).setCurrentItem(1);
        RecyclerView collected = diaries.findViewById(R.id.rv_collection_growth);
        Screens.waitFor(() -> collected != null && Screens.texts(diaries).contains("每月存下三成收入"), 5000);
        ((android.support.v4.view.ViewPager) diaries.findViewById(R.id.vp_grow_diary)).setCurrentItem(2);
        RecyclerView followed = diaries.findViewById(R.id.rv_attention_growth);
        Screens.waitFor(() -> Screens.texts(diaries).contains("理财达人"), 5000);
        Screens.shoot(diaries, "growth-followed");
        // The first followed person opens their page.
        followed.getChildAt(0).performClick();

        PersonageGrowthActivity person = Screens.follow(PersonageGrowthActivity.class);
        RecyclerView diariesOfPerson = person.findViewById(R.id.recycle_list);
        // The person has one diary, which is the collected one.
        Screens.waitFor(() -> diariesOfPerson.getAdapter().getItemCount() == 1, 5000);
        Screens.layout(person);
        Screens.shoot(person, "growth-person");
        assertTrue(Screens.texts(person).contains("每月存下三成收入"));
        assertTrue(Screens.texts(person).contains("理财达人"));
        assertTrue(Screens.row(diariesOfPerson.getChildAt(0).findViewById(R.id.tv_zannumber)).contains("赞"));
        // Follow on a person's page toggles: from the followed list it unfollows, a second tap follows again.
        person.findViewById(R.id.btn_attention).performClick();
        Screens.waitFor(() -> !following(uid), 5000);
        // Settles so the second tap is not taken while the first request is still running.
        Screens.settle(1200);
        person.findViewById(R.id.btn_attention).performClick();
        Screens.waitFor(() -> following(uid), 5000);
        // A diary on the person's page opens its detail screen.
        diariesOfPerson.getChildAt(0).performClick();
        Screens.follow(GrowthDiaryDetailActivity.class);
    }

    @Test
    public void columnsThatFailedToLoadAreLoadedAgainOnTheColumnTap() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replaces the columns route with one that fails; the previous route is returned so it can
        // be put back.
        Backend.Route columns = TestBackend.answer("Operation/getContentType", r -> {
            throw new IllegalStateException("column server down");
        });
        GrowthAddActivity add;
        try {
            GrowthAddActivity.start(main);
            add = Screens.follow(GrowthAddActivity.class);
            // The failed load shows a toast while the add screen is open.
            Screens.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            // Restores the working route before the column taps, so any new load succeeds.
            TestBackend.answer("Operation/getContentType", columns);
        }
        add.findViewById(R.id.tv_type).performClick();
        Screens.settle(1500);
        // After two taps with a settle between, the latest dialog must list all three columns,
        // which holds only if they were fetched again after the failed load.
        add.findViewById(R.id.tv_type).performClick();
        RecyclerView choices = PartsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Screens.waitFor(() -> choices.getChildCount() == 3, 5000);
    }

    @Test
    public void aDiaryNeedsTitleColumnContentAndCover() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GrowthAddActivity.start(main);
        GrowthAddActivity add = Screens.follow(GrowthAddActivity.class);
        // Counted first so the end check proves no invalid attempt posted anything.
        int posts = backend.table("growthPosts").size();
        add.findViewById(R.id.sure).performClick();
        // Validation runs title first, then column, then cover, each with its own toast.
        Screens.waitFor(() -> "请输入日记标题".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) add.findViewById(R.id.et_title)).setText("标题");
        // Each settle lets the previous toast and request finish before the next tap.
        Screens.settle(1500);
        add.findViewById(R.id.sure).performClick();
        Screens.waitFor(() -> "请选择日记所属栏目".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((TextView) add.findViewById(R.id.tv_type)).setText("借款心得");
        ((EditText) add.findViewById(R.id.et_comment)).setText("内容");
        // Here the column label was set directly instead of through the dialog, and content was
        // filled in, so only the cover is missing.
        Screens.settle(1500);
        add.findViewById(R.id.sure).performClick();
        Screens.waitFor(() -> "请添加封面图片".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(posts, backend.table("growthPosts").size());
    }

    /**
     * Returns the first shown dialog that is still showing and contains tv_submit, or null if none
     * does.
     */
    private static Dialog success() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_submit) != null) return dialog;
        }
        return null;
    }

    /**
     * True when growthFollows holds a row with this uid and fid "9002".
     */
    private boolean following(String uid) {
        for (Object item : backend.table("growthFollows")) {
            JSONObject follow = (JSONObject) item;
            if (follow.getString("uid").equals(uid) && follow.getString("fid").equals("9002")) return true;
        }
        return false;
    }

    /**
     * Checks the fifth bottom tab, settles, then taps the diary entry and follows the screen it
     * starts.
     */
    private static GrowingDiaryActivity openFromMineHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(200);
        main.findViewById(R.id.tv_growing_diary).performClick();
        return Screens.follow(GrowingDiaryActivity.class);
    }

    /** The user picks a photo (the picker's answer is a file Uri) and saves the crop. */
    private static void pickAndCropCover(GrowthAddActivity add) throws Exception {
        // Writes a 400 by 300 PNG into the cache directory so the picker result can point at a
        // real file.
        File photo = new File(add.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.iv_img).performClick();
        ShadowActivity shadow = shadowOf(add);
        // The cover tap starts the picker for a result; the test waits until that request is
        // queued.
        Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // Answers the picker with the file's Uri, which makes the add screen start the crop screen
        // next.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Runs the crop screen from the intent the add screen sent, so it crops the picked file.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.tv_save).performClick();
        assertTrue(clip.isFinishing());
        // Passes the crop screen's own result code and intent back to the add screen.
        shadow.receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The delete icon becoming visible shows a cover is now set.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_identify_delete).getVisibility());
    }

    /** Picks a type in the selector row's popup (index 0 = all). */
    private static void chooseType(RecyclerView mine, int index) throws Exception {
        // Tapping the selector row's type area opens the adapter's popup.
        mine.getChildAt(0).findViewById(R.id.rl_skill_type).performClick();
        // The popup is a private adapter field, reached by reflection to click an item by index.
        Field field = MyGrowthAdapter.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        ((ListPopupWindow) field.get(mine.getAdapter())).performItemClick(index);
    }
}
