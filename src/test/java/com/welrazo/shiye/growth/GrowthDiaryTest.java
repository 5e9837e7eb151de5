/*
 * Exercises the growth diary feed and detail screen against the stub backend's "growthPosts"
 * table: opening the feed from Home, liking, collecting, following and commenting as a reader, and
 * the refusals shown when an author acts on their own diary. Tests change seeded post objects in
 * place through post(id), so edits such as a larger likes array are what the screens load next.
 * Detail content is checked by scrolling the Rl_list RecyclerView to a position and searching the
 * screen's texts, since RecyclerView binds only rows that are on screen.
 */
package com.welrazo.shiye.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import backendstub.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryCommentActivity;


import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.fragments.main.GrowthDiaryFragment;
import com.welrazo.shiye.ui.fragments.main.GrowthDiaryFragmentSmail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The growth diary feed by category, opened from Home, and reading a diary. */
@RunWith(RobolectricTestRunner.class)
public class GrowthDiaryTest {

    /**
     * Stub backend whose growthPosts table the tests both seed and inspect; assigned in setUp.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void homeOpensTheFeedByCategoryAndATapOpensTheDiary() throws Exception {
        // The newest diary of 借款心得 has 1500 likes.
        JSONArray likes = new JSONArray();
        // 1500 distinct ids, 100000 through 101499, so the like count on the detail page must read
        // 1500.
        for (int i = 0; i < 1500; i++) likes.add(String.valueOf(100000 + i));
        // Edited before MainActivity is built so the feed's first load already sees the large
        // likes array.
        post("9103").put("likes", likes);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_growth_diary).performClick();
        GrowthDiaryFragment feed = Screens.follow(GrowthDiaryFragment.class);
        TabLayout tabs = feed.findViewById(R.id.tl_table);
        // The feed's categories arrive asynchronously; three tabs means all have been added.
        Screens.waitFor(() -> tabs.getTabCount() == 3, 5000);
        Screens.settle(1500);
        Screens.shoot(feed, "growth-feed");
        // Page 0 is the first category's list.
        Fragment page = feed.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getChildCount() > 0, 5000);
        Screens.settle(1500);
        // 借款心得's two diaries, each listed once.
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the first row opens that diary's detail screen.
        list.getChildAt(0).performClick();
        GrowthDiaryDetailActivity detail = Screens.follow(GrowthDiaryDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("小王的成长"), 5000);
        ((RecyclerView) detail.findViewById(R.id.Rl_list)).scrollToPosition(2);
        // Position 2 holds the like count row; it is only bound once scrolled into view.
        Screens.waitFor(() -> Screens.texts(detail).contains("赞(1500)"), 5000);
        Screens.shoot(detail, "growth-detail");
    }

    @Test
    public void readerLikesCollectsFollowsAndComments() throws Exception {
        AccountObj reader = TestBackend.login(1);
        // Likes and collects arrays hold user ids as strings, so the id is compared in that form.
        String uid = String.valueOf(reader.getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A diary opened without a cover (as the search results and a person's page do).
        GrowthDiaryDetailActivity.start(main, "9101", null, "第一次借款的经历");
        GrowthDiaryDetailActivity detail = Screens.follow(GrowthDiaryDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.Rl_list);
        // The follow label appearing means the header row with the author has been bound.
        Screens.waitFor(() -> Screens.texts(detail).contains("关注"), 5000);
        detail.findViewById(R.id.cb_zan).performClick();
        // Looked up after the click; it is the same view, read later for its checked state.
        CheckBox like = detail.findViewById(R.id.cb_zan);
        // The like is confirmed in post 9101's own likes array in the backend.
        Screens.waitFor(() -> post("9101").getJSONArray("likes").contains(uid), 5000);
        // Settles before the next tap so the like request finishes first.
        Screens.settle(1500);
        detail.findViewById(R.id.cb_save).performClick();
        Screens.waitFor(() -> post("9101").getJSONArray("collects").contains(uid), 5000);
        Screens.settle(1500);
        // The follow checkbox sits in row 0, the author header of the list.
        CheckBox follow = list.getChildAt(0).findViewById(R.id.cb_checktext);
        follow.performClick();
        Screens.waitFor(() -> Screens.texts(detail).contains("已关注"), 5000);
        // Both the like and collect checkboxes stay checked after the follow refresh.
        Screens.waitFor(() -> like.isChecked() && ((CheckBox) detail.findViewById(R.id.cb_save)).isChecked(), 5000);
        list.scrollToPosition(2);
        // One like from this reader shows as a count of 1.
        Screens.waitFor(() -> Screens.texts(detail).contains("赞(1)"), 5000);

        detail.findViewById(R.id.tv_comment).performClick();
        GrowthDiaryCommentActivity comment = Screens.follow(GrowthDiaryCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("写得很实用 100%");
        comment.findViewById(R.id.sure).performClick();
        // The comment screen closes itself after submitting and reports RESULT_OK to its caller.
        Screens.waitFor(comment::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Back on the diary, the user pulls it down to refresh.
        GrowthDiaryDetailActivity again = detail;
        // Calls the pull-to-refresh handler directly with the list, as a pull-down gesture would.
        again.onTFPullDownToRefresh(list);
        RecyclerView comments = list;
        // After refreshing, the list holds four items; the comment count is at position 2 and the
        // new comment at 3.
        Screens.waitFor(() -> comments.getAdapter().getItemCount() == 4, 10000);
        comments.scrollToPosition(2);
        Screens.waitFor(() -> Screens.texts(again).contains("评论(1)"), 5000);
        comments.scrollToPosition(3);
        Screens.waitFor(() -> Screens.texts(again).contains("写得很实用 100%"), 5000);
        Screens.shoot(again, "growth-detail-commented");
    }

    @Test
    public void anAuthorCannotLikeOrCollectTheirOwnDiary() throws Exception {
        AccountObj author = TestBackend.login(1);
        // Copies post 9103 so the new diary has every field the detail screen reads, then gives it
        // a fresh id, this author as owner and category 3, without likes.
        JSONObject own = (JSONObject) post("9103").clone();
        own.put("ID", String.valueOf(backend.newId()));
        own.put("Uid", String.valueOf(author.getUserId()));
        own.put("CategoriesID", "3");
        own.remove("likes");
        // Added before the screen opens so the detail load finds it.
        backend.table("growthPosts").add(own);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GrowthDiaryDetailActivity.start(main, own.getString("ID"), null, own.getString("Title"));
        GrowthDiaryDetailActivity detail = Screens.follow(GrowthDiaryDetailActivity.class);
        // The author's name appears as "user" followed by their id once the header is bound.
        Screens.waitFor(() -> Screens.texts(detail).contains("user" + author.getUserId()), 5000);
        // No follow button on one's own diary.
        assertTrue(!Screens.texts(detail).contains("关注"));
        detail.findViewById(R.id.cb_zan).performClick();
        Screens.waitFor(() -> "不可以点赞自己！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The refused like must leave the checkbox unchecked.
        assertTrue(!((CheckBox) detail.findViewById(R.id.cb_zan)).isChecked());
        // Settles so the next toast is not confused with the previous one.
        Screens.settle(1500);
        detail.findViewById(R.id.cb_save).performClick();
        Screens.waitFor(() -> "不可以收藏自己！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Neither refusal may add an id to the diary's likes or collects.
        assertTrue(own.getJSONArray("likes").isEmpty() && own.getJSONArray("collects").isEmpty());
    }

    /**
     * Linear scan of growthPosts by the "ID" string; returns null when absent, and callers chain
     * on the result, so a missing id fails with a NullPointerException.
     */
    private JSONObject post(String id) {
        for (Object item : backend.table("growthPosts")) {
            if (((JSONObject) item).getString("ID").equals(id)) return (JSONObject) item;
        }
        return null;
    }
}
