/*
 * Opens the message list after sign-in. It checks the order of the messages and the unread dot on
 * each row, then reads one message. Reading must both hide that row's dot and set the matching
 * notice's status to 1 in shop.server's data, while other unread rows keep their dot.
 */
package com.evsavik.matrobbc.module.mine.message.activity;

import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void listsTheMessagesAndReadingOneMarksItRead() {
        shop.signIn();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        XRecyclerView list = messages.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(list, "欢迎加入") != null);
        List<String> shown = texts(list);
        // Newest first reads 新品上架, then 会员日预告, then 欢迎加入.
        assertTrue(shown.indexOf("新品上架") < shown.indexOf("会员日预告") && shown.indexOf("会员日预告") < shown.indexOf("欢迎加入"));
        // point_view is the unread dot: GONE for a read message, VISIBLE for an unread one.
        assertEquals(View.GONE, row(list, "欢迎加入").findViewById(R.id.point_view).getVisibility());
        assertEquals(View.VISIBLE, row(list, "会员日预告").findViewById(R.id.point_view).getVisibility());

        row(list, "会员日预告").findViewById(R.id.message_layout).performClick();
        // The dot goes away only after the read is reported back, so the test waits for it.
        TestShop.until(() -> row(list, "会员日预告").findViewById(R.id.point_view).getVisibility() == View.GONE);
        // The second record of notices is expected to be the one just read, now with status 1.
        assertEquals(1, shop.server.db().getAsJsonArray("notices").get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals(View.VISIBLE, row(list, "新品上架").findViewById(R.id.point_view).getVisibility());
    }
}
