/*
 * Exercises the category tab, index 1, whose list loads goods ten at a time inside a
 * SmartRefreshLayout. A negative drag at the list's end loads the next page, and a positive drag
 * at the top refreshes from page one. The test moves the main pager away and back to check that
 * the rows survive, then deletes a goods from the server state, refreshes, and opens the first
 * goods.
 */
package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.ui.activity.ActivityGoodsDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTypeTest extends CrmTest {

    @Test
    public void pagesOfTenLoadMoreRefreshAndOpenAGoods() throws Exception {
        startCrm(true);
        FragmentType type = tab(1, FragmentType.class);
        final ListView list = (ListView) type.getView().findViewById(R.id.listView);
        awaitRows(list, 10);
        // Selecting the last row puts the list at its end, which the upward drag of -200 needs to
        // trigger loading. With twelve seeded goods, page two adds two rows: 10 + 2 = 12.
        list.setSelection(list.getCount() - 1);
        idle();
        drag(type.getView().findViewById(R.id.smartRefreshLayout), -200);
        awaitRows(list, 12);
        final SmartRefreshLayout refresh = (SmartRefreshLayout) type.getView().findViewById(R.id.smartRefreshLayout);
        list.setSelection(list.getCount() - 1);
        idle();
        // A second load at the end finds no more goods, so the test waits for loading to stop and
        // checks that the count stays at twelve.
        drag(refresh, -200);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isLoading();
            }
        });
        assertEquals(12, rows(list));

        ViewPager main = (ViewPager) type.getActivity().findViewById(R.id.main_pager);
        for (int tab : new int[]{2, 3, 2, 1}) {
            main.setCurrentItem(tab, false);
            idle();
        }
        settle();
        // The list is looked up again after the tab round trip; the first child after any header
        // views must show rank 1.
        ListView shown = (ListView) type.getView().findViewById(R.id.listView);
        assertEquals(12, rows(shown));
        shown.setSelection(0);
        idle();
        assertEquals("1", text(shown.getChildAt(shown.getHeaderViewsCount()), R.id.text_num));
        // Removing index 11 leaves eleven goods. A pull-down refresh at the top reloads only page
        // one, so the list drops back to ten rows.
        server.state().getAsJsonObject("crm").getAsJsonArray("goods").remove(11);
        list.setSelection(0);
        idle();
        drag(type.getView().findViewById(R.id.smartRefreshLayout), 200);
        awaitRows(list, 10);

        click(list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.container));
        Intent detail = nextStarted(type.getActivity());
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("苹果", ((Goods) detail.getSerializableExtra("data")).getName());
    }

    private static void awaitRows(final ListView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }
}
