/*
 * Tests first and follow-up goods evaluations against the seeded shop. The open helper starts the
 * server, logs in, opens the given screen with orderId and op and waits for the goods list, whose
 * context is then the activity; evaluations() reads the server's stored evaluation array to check
 * what a commit wrote. Picked images are uploaded before commit, which is why the tests wait for
 * server.files() to hold one file.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluationActivityTest extends ShopTest {

    /**
     * Overloads the inherited open with an order id and op; the activity itself is recovered from
     * the returned list's context.
     */
    private ListView open(Class<? extends android.app.Activity> screen, String orderId, String op) throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("op", op);
        final android.app.Activity activity = open(screen, intent);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    private JsonArray evaluations() {
        return server.state().getAsJsonObject("djl").getAsJsonArray("evaluations");
    }

    @Test
    public void evaluatesEachGoodsWithStarsCommentAnonymityAndPictures() throws Exception {
        final ListView list = open(OrderEvaluationActivity.class, "202", "index");
        final OrderEvaluationActivity activity = (OrderEvaluationActivity) list.getContext();
        assertEquals("订单评价", ((android.widget.TextView) activity.findViewById(R.id.app_title)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // getView with no recycled view builds a new row bound to the first goods; the test edits
        // that row directly.
        View pear = list.getAdapter().getView(0, null, list);
        ((RatingBar) pear.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) pear.findViewById(R.id.evaluate_content)).setText("很甜");
        // Toggling anonymity makes the saved geval_isanonymous read "1".
        click(pear.findViewById(R.id.anonymous_ll));
        click(pear.findViewById(R.id.pick2));
        // Choosing a picture for the pick2 slot starts an upload, which the wait below sees as one
        // stored file.
        pickImage(activity);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.files().size() == 1;
            }
        });
        settle();

        // The list reuses the first goods' row for the second goods.
        View apple = list.getAdapter().getView(1, pear, list);
        // 151 characters, one over the 150-character limit.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 151; i++) tooLong.append('好');
        ((EditText) apple.findViewById(R.id.evaluate_content)).setText(tooLong);
        click(activity.findViewById(R.id.commitBtn));
        // The length check happens before anything is sent, so the array still holds only its
        // seeded entry.
        assertEquals("评论内容不能超过150文字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, evaluations().size());

        ((EditText) apple.findViewById(R.id.evaluate_content)).setText("");
        click(activity.findViewById(R.id.commitBtn));
        awaitToast("评论成功");
        assertTrue(activity.isFinishing());
        // Entry 0 is the seeded one, so the pear's new evaluation is at index 1 and the apple's at
        // index 2.
        JsonObject saved = evaluations().get(1).getAsJsonObject();
        assertEquals("2021", saved.get("geval_ordergoodsid").getAsString());
        // The rating 4 is stored as "4.0".
        assertEquals("4.0", saved.get("geval_scores").getAsString());
        assertEquals("很甜", saved.get("geval_content").getAsString());
        assertEquals("1", saved.get("geval_isanonymous").getAsString());
        // The saved image path ends with the key of the single uploaded file.
        assertTrue(saved.get("geval_image").getAsString().endsWith(server.files().keySet().iterator().next()));
        assertEquals("", evaluations().get(2).getAsJsonObject().get("geval_content").getAsString());
        // Committing marks the second seeded order as evaluated.
        assertEquals("1", server.state().getAsJsonObject("djl").getAsJsonArray("orders").get(1).getAsJsonObject().get("evaluation_state").getAsString());
    }

    @Test
    public void aListThatFailsToLoadSaysSoAndCommitsNothing() throws Exception {
        startShop("djl.json");
        // With the server stopped before the screen opens, the list load fails with a toast, and
        // commit with no list neither sends nor finishes.
        server.stop();
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        OrderEvaluationActivity activity = open(OrderEvaluationActivity.class, new Intent().putExtra("orderId", "202").putExtra("op", "index"));
        awaitToast("操作失败");
        click(activity.findViewById(R.id.commitBtn));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void evaluatesAgainWithAnAddedCommentAndPicture() throws Exception {
        // The again screen writes its comment and picture into the seeded evaluation's again
        // fields rather than its first fields.
        final ListView list = open(OrderEvaluationAgainActivity.class, "203", "again");
        final OrderEvaluationAgainActivity activity = (OrderEvaluationAgainActivity) list.getContext();
        assertEquals("追加评价", ((android.widget.TextView) activity.findViewById(R.id.app_title)).getText().toString());
        View tea = list.getAdapter().getView(0, null, list);
        assertEquals("茶叶", ((android.widget.TextView) tea.findViewById(R.id.tvGoodsName)).getText().toString());
        ((EditText) tea.findViewById(R.id.evaluate_content)).setText("回购了");
        click(tea.findViewById(R.id.pick1));
        pickImage(activity);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.files().size() == 1;
            }
        });
        settle();
        click(activity.findViewById(R.id.commitBtn));
        awaitToast("评论成功");
        JsonObject evaluation = evaluations().get(0).getAsJsonObject();
        assertEquals("回购了", evaluation.get("geval_content_again").getAsString());
        assertTrue(evaluation.get("geval_image_again").getAsString().endsWith(server.files().keySet().iterator().next()));
    }
}
