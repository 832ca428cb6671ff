/*
 * Tests the goods list activity opened without a keyword and with one. Without a keyword it shows
 * the all-goods label and pages through goods ten at a time by load-more and refresh. With the
 * keyword extra it shows the keyword and only matching goods, and btn_search reloads the list. A
 * row click starts ActivityGoodsDetail with the goods id.
 */
package com.galnoto.crm.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCommonListTest extends CrmTest {

    private static void awaitRows(final ListView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }

    @Test
    public void searchesPagesAndOpensAGoods() throws Exception {
        startCrm(true);
        final ActivityCommonList all = open(ActivityCommonList.class, null);
        assertEquals("全部商品", text(all, R.id.text_word));
        final ListView list = (ListView) all.findViewById(R.id.listView);
        awaitRows(list, 10);
        // Row 9 is the last row of page one; the upward drag loads page two, which reaches 12 rows
        // from the twelve seeded goods. A further load at row 11 adds nothing.
        list.setSelection(9);
        idle();
        drag(all.findViewById(R.id.smartRefreshLayout), -200);
        awaitRows(list, 12);
        list.setSelection(11);
        idle();
        drag(all.findViewById(R.id.smartRefreshLayout), -200);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).isLoading();
            }
        });
        assertEquals(12, rows(list));
        list.setSelection(0);
        idle();
        // Pulling down at row 0 refreshes from page one, which drops the list back to ten rows.
        drag(all.findViewById(R.id.smartRefreshLayout), 200);
        awaitRows(list, 10);

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("规格1", text(first, R.id.text_gg));
        assertEquals("￥1.50", text(first, R.id.text_price));
        click(first.findViewById(R.id.container));
        Intent detail = nextStarted(all);
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        // The row click is checked by its goodsId extra, 1 for the first goods, instead of a
        // serialized Goods.
        assertEquals(1, detail.getIntExtra("goodsId", 0));

        ActivityCommonList search = open(ActivityCommonList.class, new Intent().putExtra("keyword", "香蕉"));
        assertEquals("香蕉", text(search, R.id.text_word));
        final ListView found = (ListView) search.findViewById(R.id.listView);
        awaitRows(found, 1);
        // Removing index 1 from the server's goods takes out the only match for the keyword, so
        // the next search returns no rows and the empty view shows.
        server.state().getAsJsonObject("crm").getAsJsonArray("goods").remove(1);
        click(search.findViewById(R.id.btn_search));
        awaitRows(found, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }
}
