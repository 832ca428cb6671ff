/*
 * Base for the crm tests. startCrm starts the shop server on the crm seed and sets or clears the
 * logged-in user; tab opens ActivityMain on a chosen pager page and returns that page's fragment.
 * The static helpers simulate a drag, count a list's data rows and read a TextView's text.
 */
package com.galnoto.crm;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnoto.crm.bean.User;
import com.galnoto.crm.global.Global;
import com.galnoto.crm.ui.activity.ActivityMain;
import com.google.gson.Gson;

import standin.ShopTest;

/** crm's tests start the stand-in shop on crm's seed, with user 7 logged in unless a test logs out. */
public abstract class CrmTest extends ShopTest {

    protected void startCrm(boolean loggedIn) throws Exception {
        startShop("crm.json");
        if (loggedIn) {
            // Only the id is set; other User fields keep Gson defaults.
            Global.setUser(new Gson().fromJson("{\"id\":7}", User.class));
        } else {
            Global.ClearUser();
        }
    }

    /** The crm start with the given tab shown, and that tab's fragment. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T tab(int index, Class<T> fragment) {
        ActivityMain main = open(ActivityMain.class, null);
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(index, false);
        idle();
        // Returns the first fragment of the requested type; if there is none, the test fails with
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** A finger drag on the view, downwards for a positive distance. */
    protected static void drag(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        // Down at (50, 300), then move and up at y 300 + distance, 50 ms apart; e.g. distance 200
        // ends at y 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300 + distance, 0));
        idle();
    }

    protected static int rows(ListView list) {
        // Counts adapter rows minus header and footer views, or 0 when no adapter is set.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
