/*
 * Drives the message centre through Robolectric against the test backend. Each test logs in, which
 * binds messages to the user's message array in the backend, and seeds that array with add. It
 * then opens the type list from the home-tab bell and, through openList, the list for one type.
 * Rows are read only after layout has bound them, and read state is checked on the same JSON
 * objects that the app's calls change.
 */
package com.welrazo.shiye.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.banks.MineBanksActivity;
import com.welrazo.shiye.ui.activity.messages.MessageActivity;
import com.welrazo.shiye.ui.activity.messages.MessageDetailActivity;
import com.welrazo.shiye.ui.activity.messages.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the types with unread counts, a type's pages, mark one / all read, the links, the detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The logged-in user's message array from the backend record. add prepends to it and unread
     * counts over it, and login sets it, so login must run before either of them.
     */
    private JSONArray messages;

    @Before
    public void setUp() throws Exception {
        // Resets the backend, which also logs out, and clears the static click debounce and toast
        // timestamp that an earlier test may have left.
        Taps.start();
    }

    @After
    public void tearDown() {
        Taps.idle();
    }

    @Test
    public void typesShowTheirUnreadCountsAndLatestMessage() throws Exception {
        login();
        // add prepends, so the second type-1 message is the newest and row 0 shows its content.
        // The only type-2 message is already read, so row 1 shows no count.
        add(1, "审核通过", 0, 12);
        add(1, "系统升级", 0, 12);
        add(2, "订单已接单", 1, 12);
        // A type with no message yet is dated by the account's registration.
        long registered = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        // The 40L keeps the product in long, because 3,456,000,000 ms is above Integer.MAX_VALUE.
        Taps.user(AccountObj.getCurrentAccount().getUserId()).put("registerTime", registered);
        MessageActivity types = openTypes();
        RecyclerView list = types.findViewById(R.id.recycle_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_notice_count).getVisibility());
        assertEquals("系统升级，详情请查看。", text(row(list, 0), R.id.tv_notice_message));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_notice_count).getVisibility());
        assertEquals("订单消息", text(row(list, 1), R.id.tv_notice_title));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(registered)), text(row(list, 2), R.id.tv_notice_date));
        Screens.shoot(types, "settings-message-types");
    }

    @Test
    public void aTypesListPagesAndMarksOneThenAllRead() throws Exception {
        login();
        // There are twenty-five type-1 messages. The list first shows 20 rows, and the other 5
        // arrive as a second page once it is scrolled to its end.
        for (int i = 1; i <= 23; i++) add(1, "通知" + i, 0, 12);
        JSONObject older = add(1, "通知24", 0, 12);
        JSONObject newest = add(1, "通知25", 0, 12);
        JSONObject other = add(2, "订单消息", 0, 12);
        MessageListActivity list = openList(0);
        assertEquals("系统通知", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_content);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 20, 5000);
        // The first layout binds rows so the scroll has content to move. 100000 px overshoots the
        // list and reaches the end, where the next page is requested.
        layout(rows);
        rows.scrollBy(0, 100000);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 25, 5000);

        layout(rows);
        // Position 0 is the last message added, and laying out again binds its holder.
        rows.scrollToPosition(0);
        layout(rows);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_tag).getVisibility());
        row(rows, 0).performClick();
        // A tap marks only that message read in the backend. The next wait lays out on every poll
        // so the rebound row is read fresh.
        Screens.waitFor(() -> newest.getIntValue("isRead") == 1, 5000);
        Screens.waitFor(() -> {
            layout(rows);
            return row(rows, 0) != null && row(rows, 0).findViewById(R.id.tv_tag).getVisibility() == View.GONE;
        }, 5000);
        assertEquals(0, older.getIntValue("isRead"));

        // Runs the queued click re-enable left by the row tap; without it the tv_save click would
        // be dropped.
        Taps.idle();
        list.findViewById(R.id.tv_save).performClick();
        // Marking all covers only the 25 type-1 messages, and the type-2 message stays unread.
        Screens.waitFor(() -> unread(1) == 0, 5000);
        assertEquals(0, other.getIntValue("isRead"));
    }

    @Test
    public void aMessageOpensTheScreenItsLinkNames() throws Exception {
        login();
        // linkType 6 sends the tap to the bank-card screen, and that tap still marks the message
        // read.
        add(1, "银行卡审核通过", 0, 6);
        MessageListActivity list = openList(0);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        layout(rows);
        row(rows, 0).performClick();
        Screens.follow(MineBanksActivity.class);
        Screens.waitFor(() -> unread(1) == 0, 5000);
    }

    @Test
    public void aPlainMessageOpensItsDetailAndIsRead() throws Exception {
        login();
        // add returns the object held in the array, so put replaces the content add built. Type 3
        // sits at position 2 of the type list.
        add(3, "资料审核", 0, 0).put("content", "您的资料已提交，请耐心等待审核。");
        MessageListActivity list = openList(2);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        layout(rows);
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_more).getVisibility());
        row(rows, 0).performClick();
        MessageDetailActivity detail = Screens.follow(MessageDetailActivity.class);
        assertEquals("资料审核", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的资料已提交，请耐心等待审核。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        Screens.waitFor(() -> unread(3) == 0, 5000);
    }

    private void login() throws Exception {
        AccountObj account = TestBackend.login(1);
        messages = Taps.user(account.getUserId()).getJSONArray("messages");
    }

    /** A message the backend sends the user (newest first), of the given type (position in the type list + 1). */
    private JSONObject add(int type, String title, int isRead, int linkType) {
        JSONObject message = new JSONObject();
        message.put("id", Taps.backend.newId());
        message.put("messageType", type);
        message.put("title", title);
        message.put("content", title + "，详情请查看。");
        // Each stamp steps back one minute per message already in the array. With two there, the
        // next is stamped now minus 120000 ms.
        message.put("time", System.currentTimeMillis() - 60000L * messages.size());
        message.put("isRead", isRead);
        message.put("linkType", linkType);
        messages.add(0, message);
        return message;
    }

    private int unread(int type) {
        int count = 0;
        for (Object item : messages) {
            JSONObject message = (JSONObject) item;
            if (message.getIntValue("messageType") == type && message.getIntValue("isRead") == 0) count++;
        }
        return count;
    }

    /** From the start: the message bell on the home tab. */
    private static MessageActivity openTypes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_message).performClick();
        MessageActivity types = Screens.follow(MessageActivity.class);
        RecyclerView list = types.findViewById(R.id.recycle_list);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);
        layout(list);
        return types;
    }

    private static MessageListActivity openList(int position) {
        RecyclerView list = openTypes().findViewById(R.id.recycle_list);
        row(list, position).performClick();
        return Screens.follow(MessageListActivity.class);
    }

    private static void layout(RecyclerView list) {
        // Idles so pending adapter changes apply, then measures and lays out at 1080 by 1920 so
        // the rows inside that area get bound holders.
        Taps.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when no holder is bound at that position, for example before a layout or
        // when the row is off screen. The paging test polls past this.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
