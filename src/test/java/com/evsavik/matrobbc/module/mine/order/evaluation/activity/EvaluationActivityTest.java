/*
 * Reviews one received item from the order list and checks where the review goes. It opens the
 * received orders, then the order's items, then the review form for the second item, and submits a
 * score, a text and the anonymous flag. The test then checks the new comment record and its link
 * from the order item, the item's button text, the read-only view of the review, and the goods
 * detail page. There the review must show under the anonymous name.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.orders;
import static com.evsavik.matrobbc.UserSteps.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.google.gson.JsonObject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reviewing a received item from the order list: score and text go to the shop's goods reviews,
 * anonymous as asked, the item shows as reviewed and its review opens read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void aReceivedItemIsReviewedAndItsReviewOpens() throws Exception {
        shop.signIn();
        // orders("3") opens the tab of received orders waiting for a review.
        Activity orders = orders("3");
        TestShop.until(() -> row(orders, "星河购物中心") != null);
        // pingjiaBtn opens the list of the order's items, each with its own review button.
        row(orders, "星河购物中心").findViewWithTag("pingjiaBtn").performClick();
        Activity items = follow(orders);
        // the down jacket, the second item of the order
        TextView jacket = ((LinearLayout) items.findViewById(R.id.ll_comment_goodlist)).getChildAt(1).findViewById(R.id.btn_goodInfo_operate);
        // The first click on an unreviewed item opens the review form.
        jacket.performClick();
        Activity review = follow(items);
        ((MaterialRatingBar) review.findViewById(R.id.ratingbar_evaluation)).setRating(4);
        ((EditText) review.findViewById(R.id.et_evaluation_content)).setText("轻薄保暖，很喜欢");
        ((CheckBox) review.findViewById(R.id.cb_evaluation_anno)).setChecked(true);
        // The comments count before submitting tells where the new comment will land and when it
        // has arrived.
        int before = shop.server.db().getAsJsonArray("comments").size();
        review.findViewById(R.id.btn_evaluation_submit).performClick();

        TestShop.until(() -> shop.server.db().getAsJsonArray("comments").size() > before);
        // New comments are appended, so the new one sits at index before.
        JsonObject comment = shop.server.db().getAsJsonArray("comments").get(before).getAsJsonObject();
        // The comment records the goods id, SKU id, customer id, score and content; 3 and 106 are
        // the down jacket's goods and SKU.
        assertEquals("[3, 106, 1, 4, 轻薄保暖，很喜欢]", "[" + comment.get("goodsId") + ", " + comment.get("skuId") + ", "
                + comment.get("customerId") + ", " + comment.get("score") + ", " + comment.get("content").getAsString() + "]");
        // The fourth order's second item is the jacket; its commentId must point at the comment
        // just made.
        JsonObject item = shop.server.db().getAsJsonArray("orders").get(3).getAsJsonObject().getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals(comment.get("id"), item.get("commentId"));
        // After submitting, the same button reads 已评价.
        TestShop.until(() -> jacket.getText().toString().equals("已评价"));

        // A second click on a reviewed item opens the saved review, not a new form.
        jacket.performClick();
        Activity view = follow(items);
        TestShop.until(() -> ((TextView) view.findViewById(R.id.tv_evaluation_content)).getText().length() > 0);
        assertEquals("轻薄保暖，很喜欢", ((TextView) view.findViewById(R.id.tv_evaluation_content)).getText().toString());
        // A score of 4 is shown as 好.
        assertEquals("好", ((TextView) view.findViewById(R.id.tv_evaluation_result)).getText().toString());
        // the goods' reviews show it anonymous
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra(GoodsDetailActivity.CURRENT_GOODS_ID, "3")).setup().get();
        // Goods 3 is opened directly by its id extra, and the test waits for the first review on
        // the page to be this one.
        TestShop.until(() -> ((TextView) goods.findViewById(R.id.tv_commentContent_content)).getText().toString().equals("轻薄保暖，很喜欢"));
        assertEquals("匿名用户", ((TextView) goods.findViewById(R.id.tv_commentContent_nickName)).getText().toString());
    }
}
