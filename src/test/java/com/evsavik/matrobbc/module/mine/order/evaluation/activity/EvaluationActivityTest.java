package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    private final MockWebServer server = new MockWebServer();
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server.start();
        baseUrl = System.getProperty("matrobbc.baseUrl");
        System.setProperty("matrobbc.baseUrl", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.setProperty("matrobbc.baseUrl", baseUrl);
        server.shutdown();
    }

    @Test
    public void aReviewedItemLoadsItsStoredReviewById() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"data\":{\"score\":4,\"isAnon\":0,\"content\":\"质量不错\"}}"));
        OrderListBean.ListBean.SkusBean item = new OrderListBean.ListBean.SkusBean();
        // as CommentStatusActivity stores the id of the review just written
        item.setCommentId(57);

        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("Evaluate", item)).setup().get();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/comment/view?commentId=57", request.getPath());
        for (int i = 0; i < 50 && ((TextView) screen.findViewById(R.id.tv_evaluation_result)).getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("好", ((TextView) screen.findViewById(R.id.tv_evaluation_result)).getText().toString());
    }
}
