package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.event.EventRefreshOrder;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentOrderTest extends CrmTest {

    @Test
    public void listsTheOrdersAndShowsTheEmptyViewWhenThereAreNone() throws Exception {
        startCrm(true);
        final FragmentOrder orders = tab(4, FragmentOrder.class);
        final ListView list = (ListView) orders.getView().findViewById(R.id.listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 4;
            }
        });
        assertEquals("￥7.50", text(list.getAdapter().getView(1, null, list), R.id.text_price));

        server.state().getAsJsonObject("crm").getAsJsonArray("orders").remove(3);
        server.state().getAsJsonObject("crm").getAsJsonArray("orders").remove(2);
        server.state().getAsJsonObject("crm").getAsJsonArray("orders").remove(1);
        server.state().getAsJsonObject("crm").getAsJsonArray("orders").remove(0);
        EventBus.getDefault().post(new EventRefreshOrder());
        awaitToast("没有更多数据了");
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.empty_view).getVisibility());
    }
}
