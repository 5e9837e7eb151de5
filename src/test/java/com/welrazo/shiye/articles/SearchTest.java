/*
 * Robolectric tests of search, opened from Home's search button. `open` reaches the search screen,
 * `type` enters a keyword and taps search, and `keys` reads the history list in the order it is
 * shown. The results, history and hot-word lists, plus the two tab fragments, are read with the
 * `Reading` helpers. The history tests also log in again and open a fresh search screen, to check
 * what the backend keeps.
 */
package com.welrazo.shiye.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.activity.search.SearchActivity;
import com.welrazo.shiye.ui.activity.web.GirdDetailWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search from Home: hot words, the user's history, results of all kinds, and the diary and card-use tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * `TestBackend.backend()` is called only for its effect, since these tests reach the backend
     * through `TestBackend` and `Reading`.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
    }

    // Job 4: a hot word searches all kinds at once, the keyword goes into the history, and a result opens its article.
    @Test
    public void aHotWordSearchesEverythingAndIsKeptInTheHistory() throws Exception {
        TestBackend.login(1);
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        Reading.row(hot, "借款");
        // The hot-word list shows four words.
        assertEquals(4, hot.getChildCount());
        Screens.layout(search);
        Screens.shoot(search, "search-keywords");
        // The tap goes to the `tv_item_activity_search` text inside the row, which is the view
        // that starts the search.
        Reading.row(hot, "网贷").findViewById(R.id.tv_item_activity_search).performClick();

        RecyclerView results = search.findViewById(R.id.rv_result);
        Reading.row(results, "网贷申请被拒的原因");
        Reading.row(results, "网贷利率怎么看");
        // While results show, the keyword panel with the hot words and history is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_keywords).getVisibility());
        Screens.layout(search);
        Screens.shoot(search, "search-results");
        // `tv_detail` inside a result row opens that result, here an article page.
        Reading.row(results, "网贷利率怎么看").findViewById(R.id.tv_detail).performClick();
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(article).contains("日利率乘以365"), 5000);

        // Back on the search screen, the results are closed and the keyword panel shows again,
        // instead of the screen closing.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_keywords).getVisibility());
        Reading.row(search.findViewById(R.id.rv_history), "网贷");
    }

    // Job 4's history: the user's own keywords, newest first, until cleared; a diary among the results opens the diary.
    @Test
    public void theHistoryIsNewestFirstUntilClearedAndADiaryResultOpensTheDiary() throws Exception {
        TestBackend.login(1);
        SearchActivity search = open();
        type(search, "提额");
        Reading.row(search.findViewById(R.id.rv_result), "信用卡提额的常见方法");
        type(search, "借款");
        RecyclerView results = search.findViewById(R.id.rv_result);
        // A search can return diaries as well as articles, and a diary result opens the diary
        // detail screen instead of an article.
        Reading.row(results, "第一次借款的经历").findViewById(R.id.tv_detail).performClick();
        GrowthDiaryDetailActivity diary = Screens.follow(GrowthDiaryDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(diary).contains("小王的成长"), 5000);

        search.onBackPressed();
        RecyclerView history = search.findViewById(R.id.rv_history);
        // The history is read only after both searches are saved, with the newest keyword first.
        Screens.waitFor(() -> keys(history).size() == 2, 5000);
        assertEquals("借款", keys(history).get(0));
        assertEquals("提额", keys(history).get(1));
        // `tv_clear` empties the whole history list.
        search.findViewById(R.id.tv_clear).performClick();
        Screens.waitFor(() -> keys(history).isEmpty(), 5000);

        // After logging in again, a new search screen still shows no history, so clearing also
        // removed the keywords kept on the backend.
        TestBackend.login(1);
        SearchActivity other = open();
        Screens.settle(500);
        assertTrue(keys(other.findViewById(R.id.rv_history)).isEmpty());
    }

    // Job 4's search rules: an empty keyword is refused; the tabs get the keyword (TextEvent): the diary tab lists matching
    // diaries, the card-use tab matching articles, which open for members only.
    @Test
    public void theTabsGetTheKeywordAndCardArticlesOpenForMembers() throws Exception {
        TestBackend.login(1);
        SearchActivity search = open();
        // Searching with an empty keyword shows a toast and leaves the keyword panel in place.
        search.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("请输入搜索内容"), 5000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_keywords).getVisibility());

        TabLayout tabs = search.findViewById(R.id.tl_table);
        assertEquals("成长日记", tabs.getTabAt(0).getText().toString());
        assertEquals("办卡", tabs.getTabAt(1).getText().toString());
        // The diary tab's fragment has no arguments, so it is matched with a null value. The card
        // tab is matched by its "typeid" argument of "1".
        RecyclerView diaries = Reading.page(search, "typeid", null);
        RecyclerView cards = Reading.page(search, "typeid", "1");
        type(search, "借款");
        Reading.row(diaries, "第一次借款的经历");
        // Only diaries that match the keyword are listed.
        assertNull(Reading.find(diaries, "按时还款的小办法"));
        Reading.row(diaries, "第一次借款的经历").performClick();
        Screens.follow(GrowthDiaryDetailActivity.class);

        type(search, "提额");
        Reading.row(cards, "提额前要准备的材料");
        // A financing article that is not a card-use article is left out of the card tab, even
        // when it matches.
        assertNull(Reading.find(cards, "网贷利率怎么看"));
        Reading.row(cards, "信用卡提额的常见方法").performClick();
        // For a non-member, tapping a card result shows the VIP prompt instead of opening the
        // article.
        assertEquals("请先开通会员", Reading.prompt());
        Reading.dialog(R.id.tv_content).dismiss();
        Reading.vip();
        Reading.row(cards, "信用卡提额的常见方法").performClick();
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(article).contains("半年后可申请临时或固定提额"), 5000);
    }

    private static SearchActivity open() {
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_search).performClick();
        return Screens.follow(SearchActivity.class);
    }

    /**
     * This enters the keyword and taps search, then waits 300 ms so the search and its result
     * lists can load.
     */
    private static void type(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        Screens.settle(300);
    }

    /**
     * The screen is laid out first so that the list has child views. Only rows currently laid out
     * are read, from the top down.
     */
    private static List<String> keys(RecyclerView history) {
        Screens.layout((android.app.Activity) history.getContext());
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            keys.add(((TextView) history.getChildAt(i).findViewById(R.id.tv_item_activity_search)).getText().toString());
        }
        return keys;
    }
}
