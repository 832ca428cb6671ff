/*
 * Drives the home tab under Robolectric against the seeded server that CrmTest starts. It waits
 * for the hot-goods list to fill, then checks row text and the bar chart's data. Finally it clicks
 * a row and the settings icon and reads, in order, the intents the fragment's activity started.
 * Rows and bars are read by index, so the checks depend on the order of the seeded data.
 */
package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.ui.activity.ActivityGoodsDetail;
import com.galnoto.crm.ui.activity.ActivitySystemSet;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest extends CrmTest {

    @Test
    public void showsHotGoodsWithRankAndSalesAndTheBarChart() throws Exception {
        // startCrm(true) must run before tab(...), because the tab is taken from the app that
        // startCrm sets up; true starts with a logged-in user.
        startCrm(true);
        FragmentHome home = tab(0, FragmentHome.class);
        final ListView list = (ListView) home.getView().findViewById(R.id.listView);
        // The list fills from an asynchronous request, so await polls rows(list) until the three
        // seeded rows arrive instead of reading the adapter at once.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 3;
            }
        });
        // getView with a null convertView builds a fresh row from the adapter, so the text is read
        // whether or not the ListView has laid that row out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("苹果", text(first, R.id.text_name));
        // text_num holds the rank, 1 for the first row, and text_sell_num holds the sales: 29 for
        // row 0 and 24 for row 1.
        assertEquals("1", text(first, R.id.text_num));
        assertEquals("29", text(first, R.id.text_sell_num));
        assertEquals("24", text(list.getAdapter().getView(1, null, list), R.id.text_sell_num));

        // The chart holds one data set with seven bar entries; the fourth, at index 3, carries
        // 1521.29, compared within 0.001 because Y is a float.
        BarDataSet bars = ((BarChart) home.getView().findViewById(R.id.barChat_money)).getData().getDataSets().get(0);
        assertEquals(7, bars.getValues().size());
        assertEquals(1521.29f, bars.getValues().get(3).getY(), 0.001);
        assertEquals(Color.parseColor("#fcd74a"), bars.getColor());

        click(first.findViewById(R.id.container));
        // nextStarted yields the next intent the activity started, so each click is checked
        // against exactly one new intent.
        Intent detail = nextStarted(home.getActivity());
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("苹果", ((Goods) detail.getSerializableExtra("data")).getName());
        click(home.getView().findViewById(R.id.img_set));
        assertEquals(ActivitySystemSet.class.getName(), nextStarted(home.getActivity()).getComponent().getClassName());
    }
}
