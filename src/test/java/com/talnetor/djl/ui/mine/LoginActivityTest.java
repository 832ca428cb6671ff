/*
 * Walks LoginActivity through empty, wrong and right credentials while a logged-out MainActivity
 * stays open below it. Empty input is refused at once, a wrong password waits for the server's
 * error toast, and a right one stores the key, finishes the login screen and makes the open cart
 * hide its login panel and load.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.ui.MainActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    /**
     * Fills both fields and presses login in one step; the caller decides whether the result is
     * immediate or must be awaited.
     */
    private void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        click(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void loginKeepsTheKeyAndTheCartReloads() throws Exception {
        startShop("djl.json");
        // Starting logged out makes MainActivity show its login panel, so the later wait proves
        // that the login reached the already open screen.
        MyShopApplication.getInstance().setLoginKey(null);
        final MainActivity main = open(MainActivity.class, null);
        final LoginActivity login = open(LoginActivity.class, null);

        type(login, "", "secret");
        // An empty user name is refused before any request, so the toast can be read without
        // waiting.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

        type(login, "buyer", "wrong");
        // A wrong password is refused by the server, so this waits for the toast, and no key is
        // stored.
        awaitToast("用户名或密码错误");
        assertNull(MyShopApplication.getInstance().getLoginKey());

        type(login, "buyer", "secret");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.llNoLogin).getVisibility() == View.GONE
                        && ((android.widget.ExpandableListView) main.findViewById(R.id.cartList)).getExpandableListAdapter() != null;
            }
        });
        // The key comes from the server's reply for this user.
        assertEquals("key-buyer", MyShopApplication.getInstance().getLoginKey());
        assertTrue(login.isFinishing());
    }
}
