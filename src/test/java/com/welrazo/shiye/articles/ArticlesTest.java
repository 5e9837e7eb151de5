/*
 * Robolectric tests of the article screens, run against a stub backend. Each test starts from Home
 * or launches an article directly with `GirdDetailWebActivity.start`, then follows each new screen
 * with `Screens.follow`. It reads lists, pages and prompts through the `Reading` helpers, and
 * checks state by reading or changing rows in the backend's user, token, article and pay-order
 * tables. Payment is checked twice: the order is read back from `payorders`, and the article is
 * then reopened to see whether its full text is served.
 */
package com.welrazo.shiye.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.borrows.BorrowsTest;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.article.ArticlePayforItActivity;
import com.welrazo.shiye.ui.activity.finance.BalancePaymentActivity;
import com.welrazo.shiye.ui.activity.home.FinancingActivity;
import com.welrazo.shiye.ui.activity.home.TransactionCardActivity;
import com.welrazo.shiye.ui.activity.login.VipRechargeActivity;
import com.welrazo.shiye.ui.activity.web.GirdDetailWebActivity;
import com.welrazo.shiye.ui.support.event.PayResultEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The financing and card-use article lists from Home, reading an article behind its gates, and paying to unlock one. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private Backend backend;

    /**
     * Each test gets the stub backend from `TestBackend` and keeps it in `backend`, so the helpers
     * below can seed articles and read orders. All screen permissions are granted first, so no
     * permission request stops a flow.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    // Job 1: Home's two article shortcuts open their screens, one tab per category, each listing its articles.
    @Test
    public void homeOpensFinancingAndCardUseListsByCategory() throws Exception {
        MainActivity main = Reading.home();
        // The two Home shortcuts, `tv_gird_finance` and `tv_banka`, each start their own tabbed
        // screen.
        main.findViewById(R.id.tv_gird_finance).performClick();
        FinancingActivity financing = Screens.follow(FinancingActivity.class);
        TabLayout tabs = financing.findViewById(R.id.tl_table);
        assertEquals("网贷技术", tabs.getTabAt(0).getText().toString());
        assertEquals("传统融资技术", tabs.getTabAt(1).getText().toString());
        // The tab fragments are found by their "id" argument, so "4" and "5" here are the category
        // ids behind the first two financing tabs.
        RecyclerView loans = Reading.page(financing, "id", "4");
        Reading.row(loans, "网贷申请被拒的原因");
        // The category with id "4" has exactly two rows once its list has loaded.
        assertEquals(2, loans.getChildCount());
        Screens.layout(financing);
        Screens.shoot(financing, "articles-financing");
        Reading.row(Reading.page(financing, "id", "5"), "传统融资渠道一览");

        main.findViewById(R.id.tv_banka).performClick();
        TransactionCardActivity cards = Screens.follow(TransactionCardActivity.class);
        TabLayout cardTabs = cards.findViewById(R.id.tl_table);
        assertEquals(3, cardTabs.getTabCount());
        assertEquals("提额技术", cardTabs.getTabAt(1).getText().toString());
        RecyclerView raise = Reading.page(cards, "id", "2");
        Reading.row(raise, "信用卡提额的常见方法");
        Reading.row(raise, "提额前要准备的材料");
        // The card-use category with id "2" must not list an article that belongs to category "1",
        // so each tab is filtered by its own category.
        assertNull(Reading.find(raise, "新手办信用卡的三个步骤"));
    }

    // Job 1's paging: pull up adds the next page of 20, pull down reloads from the first page (with what was published since).
    @Test
    public void pullUpAddsTheNextPageAndPullDownReloads() throws Exception {
        // This seeds 22 card articles into category "1", with creation times one second apart, so
        // "办卡问答22" is the newest of them.
        for (int i = 1; i <= 22; i++) publish(5000 + i, "办卡问答" + i, 1764000000L + i);
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_banka).performClick();
        TransactionCardActivity cards = Screens.follow(TransactionCardActivity.class);
        RecyclerView list = Reading.page(cards, "id", "1");
        Reading.row(list, "办卡问答22");
        // The first load shows exactly one page of 20 rows, even though the category now holds
        // more.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);

        // Scrolling to the last row of the first page and then past it triggers the pull-up load.
        list.scrollToPosition(19);
        Screens.layout(cards);
        list.scrollBy(0, 100000);
        // After the pull-up, 24 rows show: 20 from the first page plus the 4 that remain. So the
        // category holds the 22 seeded rows and 2 more.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 24, 5000);

        // This article is published after the first load, with a later time than all the others,
        // so only a reload can bring it in.
        publish(5100, "最新的办卡问答", 1766000000L);
        // The refresh layout is taken from the first fragment of the card screen, which is the tab
        // with category "1" that holds the list.
        BorrowsTest.pullDown(cards.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.srl_refresh));
        // The pull-down drops back to a single page of 20 instead of adding to the 24 rows.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);
        list.scrollToPosition(0);
        Reading.row(list, "最新的办卡问答");
    }

    // Job 1's paging: a pull-down whose page fails to load stops the refresh indicator, so the list can be pulled again.
    @Test
    public void aFailedPullDownStopsTheRefreshIndicator() throws Exception {
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_banka).performClick();
        TransactionCardActivity cards = Screens.follow(TransactionCardActivity.class);
        RecyclerView list = Reading.page(cards, "id", "2");
        Reading.row(list, "信用卡提额的常见方法");
        // The `SwipeRefreshLayout` is read as the list's direct parent, so the tab layout must
        // keep `rv_content` directly inside it.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // `answer` returns the route it replaces, so the article index is made to throw only for
        // this pull-down and is restored afterwards.
        Backend.Route articles = TestBackend.answer("Operation/articleIndex", r -> {
            throw new IllegalStateException("article server down");
        });
        try {
            BorrowsTest.pullDown(refresh);
            // The test passes only if the indicator stops once the failed request returns. If the
            // indicator kept spinning, the `waitFor` would run out of time.
            Screens.waitFor(() -> !refresh.isRefreshing(), 5000);
        } finally {
            // The original route is put back in `finally`, so the stub stays as it was even when
            // the wait fails.
            TestBackend.answer("Operation/articleIndex", articles);
        }
    }

    // Job 2: a logged-in user reads a normal article: title, date, the count of reads and the whole text, no lock.
    @Test
    public void aLoggedInUserReadsAnArticle() throws Exception {
        TestBackend.login(1);
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_gird_finance).performClick();
        FinancingActivity financing = Screens.follow(FinancingActivity.class);
        Reading.row(Reading.page(financing, "id", "4"), "网贷利率怎么看").performClick();
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        // The article body is read from the HTML last loaded into the web view, polled until the
        // text arrives.
        Screens.waitFor(() -> Reading.page(article).contains("比较产品时看综合年化成本"), 5000);
        assertEquals("理财技巧", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("网贷利率怎么看", ((TextView) article.findViewById(R.id.tv_contenttitle)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tv_browse)).getText().toString().startsWith("浏览次数："));
        // `cl_show` is the unlock panel, and it stays `GONE` for an article that needs no payment.
        assertEquals(View.GONE, article.findViewById(R.id.cl_show).getVisibility());
        Screens.layout(article);
        Screens.shoot(article, "articles-read");
    }

    // Job 2's gates: logged out nothing opens but the login prompt; a members-only article asks a non-member to join (the
    // backend refuses it too) and opens for a member.
    @Test
    public void readingNeedsALoginAndMembersOnlyArticlesNeedVip() throws Exception {
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_banka).performClick();
        TransactionCardActivity cards = Screens.follow(TransactionCardActivity.class);
        Reading.row(Reading.page(cards, "id", "1"), "新手办信用卡的三个步骤").performClick();
        // With no login, tapping a row only shows the "请先登录" prompt.
        assertEquals("请先登录", Reading.prompt());
        Reading.dialog(R.id.tv_content).dismiss();
        // After the prompt is dismissed, no screen has been started, so the tap opened nothing.
        assertNull(Screens.nextScreen());

        TestBackend.login(1);
        Reading.row(Reading.page(cards, "id", "2"), "提额前要准备的材料").performClick();
        assertEquals("请先开通会员", Reading.prompt());
        // `tv_ok` on the non-member prompt leads to the VIP recharge screen.
        Reading.dialog(R.id.tv_content).findViewById(R.id.tv_ok).performClick();
        Screens.follow(VipRechargeActivity.class);
        // Article 104 is started directly, skipping the app's own check, to show that the backend
        // also refuses it to a non-member.
        GirdDetailWebActivity.start(cards, 104, "1");
        GirdDetailWebActivity refused = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> ShadowToast.showedToast("该文章为会员专享，请先开通会员"), 5000);
        // The refused page loads no HTML, so `Reading.page` returns an empty string.
        assertEquals("", Reading.page(refused));

        // `Reading.vip` turns the same user into a member, with a membership time 30 days ahead,
        // and saves the account the way the app does. The same row then opens.
        Reading.vip();
        Reading.row(Reading.page(cards, "id", "2"), "提额前要准备的材料").performClick();
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(article).contains("提交前确认材料在有效期内"), 5000);
        assertEquals("办卡", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    // Job 2: a paid article stays locked (only its first paragraph, the unlock button) until it is paid; a member reads one
    // whose member price is 0 at once.
    @Test
    public void aPaidArticleStaysLockedUntilPaid() throws Exception {
        TestBackend.login(1);
        MainActivity main = Reading.home();
        GirdDetailWebActivity.start(main, 102, "1");
        GirdDetailWebActivity locked = Screens.follow(GirdDetailWebActivity.class);
        // While the article is locked, the page holds its opening paragraph but not the later
        // text.
        Screens.waitFor(() -> Reading.page(locked).contains("申请前半年保持稳定的工资流水"), 5000);
        assertFalse(Reading.page(locked).contains("额度更容易批高"));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.cl_show).getVisibility());
        Screens.layout(locked);
        Screens.shoot(locked, "articles-locked");

        Reading.vip();
        // The same article is opened again after `vip()`, with no payment. It now shows in full,
        // because its member price is 0.
        GirdDetailWebActivity.start(main, 102, "1");
        GirdDetailWebActivity free = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(free).contains("额度更容易批高"), 5000);
        assertEquals(View.GONE, free.findViewById(R.id.cl_show).getVisibility());
    }

    // Job 3: unlocking makes an order on the backend; Alipay leaves it unpaid, so the article stays locked; once the payment
    // service reports it paid (set here), the article opens.
    @Test
    public void payingMakesAnOrderThatStaysUnpaidUntilThePaymentServicePays() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        MainActivity main = Reading.home();
        main.findViewById(R.id.tv_gird_finance).performClick();
        FinancingActivity financing = Screens.follow(FinancingActivity.class);
        // This row opens article 202, the one paid for and then reopened further down.
        Reading.row(Reading.page(financing, "id", "4"), "网贷申请被拒的原因").performClick();
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> article.findViewById(R.id.cl_show).getVisibility() == View.VISIBLE, 5000);
        // `tv_sure` is the unlock button inside the `cl_show` panel, and it leads to the pay
        // screen.
        article.findViewById(R.id.tv_sure).performClick();

        ArticlePayforItActivity pay = Screens.follow(ArticlePayforItActivity.class);
        RecyclerView types = pay.findViewById(R.id.rv_type);
        // The pay screen is ready once its pay-type list has three rows.
        Screens.waitFor(() -> types.getChildCount() == 3, 5000);
        assertEquals("网贷申请被拒的原因", text(pay, R.id.tv_articletitle));
        assertEquals("付费文章", text(pay, R.id.tv_titletype));
        assertEquals("网贷技术", text(pay, R.id.tv_ariticletypetext));
        Screens.layout(pay);
        Screens.shoot(pay, "articles-pay");
        // Tapping `tv_recharge` with the default pay type makes an order on the backend before any
        // payment.
        pay.findViewById(R.id.tv_recharge).performClick();

        Screens.waitFor(() -> order(userId) != null, 5000);
        JSONObject order = order(userId);
        // The order stores the amount and the article id as strings: "399" and "202", which is the
        // article opened above.
        assertEquals("399", order.getString("pay_money"));
        assertEquals("202", order.getString("bake"));
        // The creation time starts with today's date in "yyyy-MM-dd " form, so the order is
        // stamped when it is made.
        assertTrue(order.getString("create_time").startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date())));
        // Under test the Alipay step does not pay, so the pay screen shows its error toast.
        Screens.waitFor(() -> ShadowToast.showedToast(pay.getString(R.string.pay_result_error)), 5000);
        // The order stays in process state "1", and the pay button stays enabled for another try.
        assertEquals("1", order.getString("order_process"));
        assertTrue(pay.findViewById(R.id.tv_recharge).isEnabled());
        GirdDetailWebActivity.start(main, 202, "2");
        GirdDetailWebActivity still = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(still).contains("短期内征信查询过多"), 5000);
        // Article 202 is still locked: its opening paragraph shows, but the later text does not.
        assertFalse(Reading.page(still).contains("负债率超过七成"));

        // `order` is the row object held in the backend's table, so setting "4" here marks the
        // order paid on the backend itself.
        order.put("order_process", "4");
        // This stands in for the payment service's success callback, sent with the order's id.
        PayResultEvent.postPaySuccessWithMessage(order.getString("order_id"));
        Screens.settle(300);
        Dialog success = Reading.dialog(R.id.tv_message);
        assertEquals("恭喜您！可以继续浏览文章哦", ((TextView) success.findViewById(R.id.tv_message)).getText().toString());
        success.dismiss();
        // Dismissing the success dialog finishes the pay screen.
        Screens.waitFor(pay::isFinishing, 2000);
        GirdDetailWebActivity.start(main, 202, "2");
        GirdDetailWebActivity paid = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(paid).contains("负债率超过七成"), 5000);
        assertEquals(View.GONE, paid.findViewById(R.id.cl_show).getVisibility());
    }

    // Job 3 through the wallet's balance payment: the pay password pays the order from the balance and the article opens.
    @Test
    public void payingFromTheBalanceUnlocksTheArticle() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        // The user gets a balance of 500.00 and a pay password, so the balance route can succeed.
        backend.users.get(userId).put("balance", "500.00");
        backend.users.get(userId).put("withdrawPassword", "123456");
        MainActivity main = Reading.home();
        ArticlePayforItActivity pay = payScreenOfArticle105(main);
        ((RecyclerView) pay.findViewById(R.id.rv_type)).getChildAt(2).performClick();
        // Row 2 of the pay-type list is the balance option, and paying with it starts
        // `BalancePaymentActivity`.
        pay.findViewById(R.id.tv_recharge).performClick();

        // The test waits for a started activity first, because the balance screen opens only after
        // the order request returns.
        Screens.waitFor(() -> shadowOf(pay.getApplication()).peekNextStartedActivity() != null, 5000);
        BalancePaymentActivity balance = Screens.follow(BalancePaymentActivity.class);
        ((EditText) balance.findViewById(R.id.et_password)).setText("123456");
        balance.findViewById(R.id.tv_confirm).performClick();
        // The order is paid once its process state is "4". This path waits up to 10 s because it
        // makes two backend calls.
        Screens.waitFor(() -> order(userId) != null && "4".equals(order(userId).getString("order_process")), 10000);
        // The balance goes from 500.00 to 301.00, so 199.00 is taken for article 105.
        assertEquals("301.00", backend.users.get(userId).getString("balance"));
        GirdDetailWebActivity.start(main, 105, "1");
        GirdDetailWebActivity paid = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> Reading.page(paid).contains("期数越多，总利息越高"), 5000);
    }

    // Job 3 when the order is refused (here the session has ended): the message shows and the pay button can be tapped again.
    @Test
    public void aRefusedOrderLeavesThePayButtonUsable() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        MainActivity main = Reading.home();
        ArticlePayforItActivity pay = payScreenOfArticle105(main);
        // The token that maps to this user is removed, so the backend no longer knows the session
        // while the app still thinks it is logged in.
        backend.tokens.values().remove(userId);
        pay.findViewById(R.id.tv_recharge).performClick();

        Screens.waitFor(() -> ShadowToast.showedToast("请先登录"), 5000);
        // A refused request leaves no article order for this user.
        assertNull(order(userId));
        assertTrue(pay.findViewById(R.id.tv_recharge).isEnabled());
    }

    /** Opens article 105, taps its unlock and waits until the pay screen lists its three pay types. */
    private static ArticlePayforItActivity payScreenOfArticle105(MainActivity main) throws Exception {
        // Article 105 is started directly rather than found in a list, so the test does not depend
        // on which tab lists it.
        GirdDetailWebActivity.start(main, 105, "1");
        GirdDetailWebActivity article = Screens.follow(GirdDetailWebActivity.class);
        Screens.waitFor(() -> article.findViewById(R.id.cl_show).getVisibility() == View.VISIBLE, 5000);
        article.findViewById(R.id.tv_sure).performClick();
        ArticlePayforItActivity pay = Screens.follow(ArticlePayforItActivity.class);
        RecyclerView types = pay.findViewById(R.id.rv_type);
        Screens.waitFor(() -> types.getChildCount() == 3, 5000);
        return pay;
    }

    /**
     * Each article is added straight to the backend's articles table. All of them go into column
     * 1, category 1 and type 1, so they all land in the card tab with id "1". The cover path,
     * description and one-paragraph body are built from the id and title.
     */
    private void publish(long id, String title, long time) {
        JSONObject article = new JSONObject();
        article.put("articleId", id);
        article.put("column", 1);
        article.put("category", 1);
        article.put("type", 1);
        article.put("title", title);
        article.put("cover", "img/article" + id + ".png");
        article.put("des", title);
        article.put("content", "<p>" + title + "</p>");
        article.put("createdTime", time);
        backend.table("articles").add(article);
    }

    /**
     * Returns the first article order whose `buyer_id` is this user's id as a string, or null when
     * there is none. A match is taken as the user's order.
     */
    private JSONObject order(long userId) {
        for (Object row : backend.table("payorders")) {
            JSONObject order = (JSONObject) row;
            if (order.getString("buyer_id").equals(String.valueOf(userId)) && "article".equals(order.getString("pay_source"))) return order;
        }
        return null;
    }

    /**
     * Returns the shown text of a `TextView` found on the screen by its id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
