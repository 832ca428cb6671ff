/*
 * Tests WebUtils against a local ShopServer seeded from SEED; a new server starts before each test
 * and stops after it. Each request gets a listener from collect(), which appends the response body
 * to answers, and awaitAnswers polls until a given count has arrived, so requests are checked one
 * after another. The first test covers buildQuery, a cart-list GET with the key in the URL, a form
 * POST, and an upload of bytes that the server stores under the file name it returns. The second
 * checks that an error answer shows a toast and skips the listener.
 */
package com.talnetor.djl.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnetor.djl.network.request.CartListRequest;
import com.talnetor.djl.network.request.DjlStringRequest;
import com.talnetor.djl.network.request.FileUploadRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import standin.Await;
import standin.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {
    /**
     * One member with key k1, one store, one goods at 12.50 and a cart line with two of that
     * goods, so the cart sum is 2 × 12.50 = 25.00.
     */
    static final String SEED = "{\"djl\":{"
            + "\"members\":[{\"member_id\":\"1\",\"username\":\"buyer\",\"password\":\"pw\",\"key\":\"k1\",\"mobile\":\"13900000000\"}],"
            + "\"stores\":[{\"store_id\":\"5\",\"store_name\":\"五号店\"}],"
            + "\"goods\":[{\"goods_id\":\"9\",\"store_id\":\"5\",\"goods_name\":\"茶叶\",\"goods_price\":\"12.50\"}],"
            + "\"cart\":[{\"cart_id\":\"3\",\"member_id\":\"1\",\"goods_id\":\"9\",\"goods_num\":\"2\"}]}}";

    private ShopServer server;
    /**
     * Filled from network callbacks in arrival order; since each request is awaited before the
     * next is sent, index i holds the answer to the i-th request.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new ShopServer(SEED).start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private ResponseListener<String> collect() {
        return new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                answers.add(response);
            }
        };
    }

    private void awaitAnswers(final int count) throws Exception {
        Await.until(new Callable<Boolean>() {
            public Boolean call() {
                return answers.size() == count;
            }
        });
    }

    @Test
    public void buildsQueriesFormsAndUploadsThatTheServerReads() throws Exception {
        // A LinkedHashMap keeps insertion order, so the result is predictable: the space in "a b"
        // becomes +, and key with its empty value is left out, giving q=a+b&n=1.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("q", "a b");
        query.put("key", "");
        query.put("n", "1");
        assertEquals("q=a+b&n=1", WebUtils.buildQuery(query));

        CartListRequest cart = new CartListRequest("http://www.shop.example/mobile/index.php?act=member_cart&op=cart_list", collect(), null);
        cart.setKey("k1");
        // setKey appends key=k1 to the query already in the URL.
        assertEquals("http://www.shop.example/mobile/index.php?act=member_cart&op=cart_list&key=k1", cart.getRequest().url().toString());
        WebUtils.doExecute(cart);
        awaitAnswers(1);
        assertEquals("25.00", new JSONObject(answers.get(0)).getJSONObject("datas").getString("sum"));

        DjlStringRequest mobile = new DjlStringRequest(collect(), null, "https://www.mall.example/mobile/index.php?act=member_account&op=get_mobile_info");
        HashMap<String, String> post = new HashMap<>();
        post.put("key", "k1");
        mobile.setPostMap(post);
        WebUtils.doExecute(mobile);
        awaitAnswers(2);
        // The server finds the member by the posted key k1 and answers with that member's seeded
        // mobile.
        assertEquals("13900000000", new JSONObject(answers.get(1)).getJSONObject("datas").getString("mobile"));

        byte[] image = {(byte) 0x89, 'P', 'N', 'G', '\n', '\n', 0, 1, 2};
        FileUploadRequest upload = new FileUploadRequest(collect(), null);
        upload.setAct("sns_album");
        upload.setOp("file_upload");
        upload.setKey("k1");
        upload.setBody(image);
        WebUtils.doExecute(upload);
        awaitAnswers(3);
        String fileName = new JSONObject(answers.get(2)).getJSONObject("datas").getString("file_name");
        // The bytes the server stored under the returned file_name must equal the uploaded array
        // byte for byte.
        assertArrayEquals(image, server.files().get(fileName));
    }

    @Test
    public void anErrorCodeShowsTheServersErrorAndNeverReachesTheListener() throws Exception {
        DjlStringRequest check = new DjlStringRequest(collect(), null, "https://www.mall.example/mobile/index.php?act=member_fund&op=check_code");
        HashMap<String, String> post = new HashMap<>();
        post.put("key", "k1");
        post.put("codekey", "none");
        post.put("captcha", "ABCD");
        check.setPostMap(post);
        WebUtils.doExecute(check);
        // The server rejects this captcha check; the test waits for its error text to show as a
        // toast, then checks that answers is still empty, which shows the listener was never
        // called.
        Await.until(new Callable<Boolean>() {
            public Boolean call() {
                return "图形验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(answers.isEmpty());
    }
}
