/*
 * Checks that ApiEngine's observables deliver the unwrapped payload to onNext and send
 * server-reported failures to onError, which also shows a toast. The server is seeded with one
 * user and a cart of three bananas. Two calls run concurrently, followed by a login with a wrong
 * password.
 */
package com.galnoto.crm.api;

import static org.junit.Assert.assertEquals;

import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ApiEngineTest {
    /**
     * One user, two goods and one cart row for user 7 holding 3 of goods 2.
     */
    private static final String SEED = "{\"crm\":{"
            + "\"users\":[{\"id\":7,\"phone\":\"13800000007\",\"password\":\"secret\"}],"
            + "\"goods\":[{\"id\":1,\"name\":\"苹果\",\"price\":\"3.50\",\"specs\":\"500g\"},{\"id\":2,\"name\":\"香蕉\",\"price\":\"2.00\",\"specs\":\"1kg\"}],"
            + "\"cart\":[{\"userId\":7,\"goods_id\":2,\"num\":3,\"is_select\":10}]}}";

    private ShopServer server;

    /**
     * The test assigns server, so stop runs after it.
     */
    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void unwrapsDataAndSendsFailuresToOnError() throws Exception {
        server = new ShopServer(SEED).start();
        // Results may arrive in either order, so both are gathered and then told apart by type.
        final List<Object> got = new ArrayList<>();
        ApiService api = ApiEngine.getInstance().getApiService();
        ApiEngine.getInstance().getApiObservable(api.login("13800000007", "secret")).subscribe(new HttpSubscriber<User>() {
            @Override
            public void onNext(User user) {
                got.add(user);
            }
        });
        ApiEngine.getInstance().getApiObservable(api.getCarGoodsList(7)).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> goods) {
                got.add(goods);
            }
        });
        // Waits until both replies have been added.
        Await.until(new Callable<Boolean>() {
            public Boolean call() {
                return got.size() == 2;
            }
        });
        User user = got.get(0) instanceof User ? (User) got.get(0) : (User) got.get(1);
        @SuppressWarnings("unchecked")
        List<Goods> cart = (List<Goods>) (got.get(0) instanceof User ? got.get(1) : got.get(0));
        assertEquals(7, user.getId());
        assertEquals("香蕉", cart.get(0).getName());
        // The count 3 comes from the seed's cart row.
        assertEquals(3, cart.get(0).getNum());

        final List<Throwable> errors = new ArrayList<>();
        ApiEngine.getInstance().getApiObservable(api.login("13800000007", "wrong")).subscribe(new HttpSubscriber<User>() {
            @Override
            public void onNext(User user) {
                got.add(user);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is called so the base subscriber shows its toast, which the toast
                // assertion checks.
                super.onError(e);
                errors.add(e);
            }
        });
        Await.until(new Callable<Boolean>() {
            public Boolean call() {
                return !errors.isEmpty();
            }
        });
        assertEquals("手机号或密码错误", errors.get(0).getMessage());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // Still 2: the failed login never reached onNext.
        assertEquals(2, got.size());
    }
}
