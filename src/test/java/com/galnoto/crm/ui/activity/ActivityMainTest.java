/*
 * Covers the start and account pages. Without a user the main activity finishes and starts login;
 * with one it shows six titled tabs. Login checks for empty fields, rejects a wrong password and
 * stores the user on success. Settings open about and the agreement and log out, about shows a
 * version toast and opens the policy page, and the agreement page shows its text. Global.getUser()
 * is the shared state that the login and logout steps are checked against.
 */
package com.galnoto.crm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.global.Global;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest extends CrmTest {

    @Test
    public void withoutAUserTheLoginComesFirstThenTheSixTabs() throws Exception {
        // With no user, opening ActivityMain finishes it at once, and the next intent it started
        // is the login page.
        startCrm(false);
        ActivityMain first = open(ActivityMain.class, null);
        assertTrue(first.isFinishing());
        Intent login = nextStarted(first);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());

        // Calling startCrm(true) again in the same test starts over with a user, so this time the
        // main activity stays open and builds its tabs.
        startCrm(true);
        ActivityMain main = open(ActivityMain.class, null);
        // The tab layout's first child is the strip holding one TextView per tab, so its child
        // count must match the six titles.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0);
        String[] titles = {"首页", "分类", "购物车", "订单中心", "订单", "消息"};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void loginChecksTheFieldsAndKeepsTheUser() throws Exception {
        startCrm(false);
        final ActivityLogin login = open(ActivityLogin.class, null);
        // With both fields empty the click is rejected without a server call, so the toast is read
        // at once; the wrong password needs a server answer, so that toast is awaited.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000007");
        ((EditText) login.findViewById(R.id.edit_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login));
        awaitToast("手机号或密码错误");
        assertNull(Global.getUser());

        ((EditText) login.findViewById(R.id.edit_password)).setText("secret");
        click(login.findViewById(R.id.btn_login));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The seeded user with this phone has id 7, which Global holds once login succeeds.
        assertEquals(7, Global.getUser().getId());
        assertEquals(ActivityMain.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void settingsOpenAboutAndAgreementAndLogOut() throws Exception {
        startCrm(true);
        ActivitySystemSet settings = open(ActivitySystemSet.class, null);
        click(settings.findViewById(R.id.text_about));
        assertEquals(ActivityAbout.class.getName(), nextStarted(settings).getComponent().getClassName());
        click(settings.findViewById(R.id.text_xieyi));
        assertEquals(ACT_XieYi.class.getName(), nextStarted(settings).getComponent().getClassName());
        // Logout clears Global's user, starts the login page and finishes settings, and all of
        // this is checked right after the click.
        click(settings.findViewById(R.id.btn_logout));
        assertNull(Global.getUser());
        assertEquals(ActivityLogin.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionToastAndOpensThePolicy() throws Exception {
        startCrm(true);
        ActivityAbout about = open(ActivityAbout.class, null);
        click(about.findViewById(R.id.rel_banben));
        // The version row answers at once with a toast, so no await is needed.
        assertEquals("当前已是最新版本，无需更新", ShadowToast.getTextOfLatestToast());
        click(about.findViewById(R.id.text_zhengce));
        Intent intent = nextStarted(about);
        assertEquals(ActivityZhengce.class.getName(), intent.getComponent().getClassName());
        // The intent that about started is passed to open, so the policy page is built with the
        // same extras.
        ActivityZhengce policy = open(ActivityZhengce.class, intent);
        assertEquals("政策", text(policy, R.id.text_title));
        click(policy.findViewById(R.id.back));
        assertTrue(policy.isFinishing());
        click(about.findViewById(R.id.back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementShowsItsTextAndGoesBack() throws Exception {
        startCrm(true);
        ACT_XieYi agreement = open(ACT_XieYi.class, null);
        // The agreement text has no id, so it is reached from the back view: the second child of
        // the back view's parent, then that child's first child.
        assertTrue(((TextView) ((ViewGroup) ((ViewGroup) agreement.findViewById(R.id.back).getParent()).getChildAt(1)).getChildAt(0)).getText().toString().startsWith("用户协议"));
        click(agreement.findViewById(R.id.back));
        assertTrue(agreement.isFinishing());
    }
}
