/*
 * Drives the app from a freshly started MainActivity to screens that show a web page or a list
 * loaded from the backend, and checks what each screen shows or loads. A page screen is judged by
 * the URL its embedded WebView last loaded, compared with Taps.backend.link of the expected path.
 * A list screen is waited on until its adapter holds the expected count, then measured and laid
 * out by hand so its view holders can be read. Taps.start runs before each test and Taps.idle
 * after it, as well as before the taps on a newly followed screen.
 */
package com.welrazo.shiye.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.agreement.AgreementActivity;
import com.welrazo.shiye.ui.activity.home.CreditCardApplyActivty;
import com.welrazo.shiye.ui.activity.home.RelatedIssuesActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.login.RegisterActivity;
import com.welrazo.shiye.ui.activity.login.RegisterBeforeActivity;
import com.welrazo.shiye.ui.activity.personal.ContactUsActivity;
import com.welrazo.shiye.ui.activity.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's web pages and the home shortcuts to the contact page, the questions and the credit cards. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        Taps.start();
    }

    @After
    public void tearDown() {
        Taps.idle();
    }

    @Test
    public void registerOpensTheAgreementPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        LoginActivity login = Screens.follow(LoginActivity.class);
        Taps.idle();
        login.findViewById(R.id.tv_register).performClick();
        RegisterBeforeActivity before = Screens.follow(RegisterBeforeActivity.class);
        Taps.idle();
        before.findViewById(R.id.cl_typestatus).performClick();
        RegisterActivity register = Screens.follow(RegisterActivity.class);
        Screens.settle(1500);
        Taps.idle();
        register.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = Screens.follow(AgreementActivity.class);
        assertEquals(Taps.backend.link("web/agreement2.html"), loaded(agreement));
    }

    @Test
    public void creditCardShortcutListsCardsAndACardOpensItsPage() throws Exception {
        CreditCardApplyActivty cards = fromHome(R.id.tv_credit_card, CreditCardApplyActivty.class);
        RecyclerView list = cards.findViewById(R.id.recycle_list);
        // Waits until three cards are bound, then lays the list out so that position 0 has a view
        // holder to read.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);
        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("招商银行", ((TextView) first.findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("新户首刷礼，境外消费返现", ((TextView) first.findViewById(R.id.tv_describe)).getText().toString());
        Screens.shoot(cards, "settings-credit-cards");
        // Tapping the first card opens WebViewActivity, and its page must be the backend's
        // web/card1.html link.
        first.performClick();
        WebViewActivity page = Screens.follow(WebViewActivity.class);
        assertEquals(Taps.backend.link("web/card1.html"), loaded(page));
    }

    @Test
    public void contactShortcutShowsTheServiceContacts() throws Exception {
        ContactUsActivity contact = fromHome(R.id.tv_call_us, ContactUsActivity.class);
        TextView phone = contact.findViewById(R.id.tv_phone);
        // The phone field stays empty until the contacts load, so the screen's texts are collected
        // only after it fills.
        Screens.waitFor(() -> phone.getText().length() > 0, 5000);
        List<String> texts = Screens.texts(contact);
        assertTrue(texts.contains("400-800-1234"));
        assertTrue(texts.contains("service@app.example"));
        assertTrue(texts.contains("工作日 9:00-18:00"));
    }

    @Test
    public void questionsShortcutNumbersTheQuestionsWithTheirAnswers() throws Exception {
        RelatedIssuesActivity questions = fromHome(R.id.tv_related_issues, RelatedIssuesActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycle_list);
        // The list binds a single item whose row container gets its children afterwards, so the
        // test waits on the adapter count first and on the container's three children second.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        layout(list);
        LinearLayout rows = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearlayout);
        Screens.waitFor(() -> rows.getChildCount() == 3, 5000);
        // The first child carries the numbered question text and the second child the answer text.
        assertEquals("问题1:如何申请借款？", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_questiontext)).getText().toString());
        assertEquals("资料齐全时一般在1个工作日内完成审核。", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_answer)).getText().toString());
    }

    /**
     * Builds and fully starts a new MainActivity, taps the home shortcut with this id, and returns
     * the screen of the given class that Screens.follow yields after the tap.
     */
    private static <T extends Activity> T fromHome(int shortcut, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(shortcut).performClick();
        return Screens.follow(screen);
    }

    /**
     * The SDK WebView's getView() is cast to the platform WebView, whose Robolectric shadow
     * records the last URL given to loadUrl; a page that never loaded yields null and fails the
     * equality checks.
     */
    private static String loaded(Activity page) {
        WebView web = page.findViewById(R.id.wb_content);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /**
     * RecyclerView creates view holders only during layout, so this drains pending work and then
     * measures and lays the list out at exactly 1080 by 1920 pixels; without this,
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layout(RecyclerView list) {
        Taps.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
