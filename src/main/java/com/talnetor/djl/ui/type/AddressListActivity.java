/*
 * Loads the member's shipping addresses once in onCreate and lists them as two-line text rows: the
 * name and phone, then the area and street address. The request carries only the login key, and
 * the reply sets a new adapter on the list.
 */
package com.talnetor.djl.ui.type;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.DjlStringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 收货地址列表
 */
public class AddressListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djl_activity_address_list);
        setCommonHeader("收货地址");
        // Declared final so the response listener can set its adapter.
        final ListView listView = (ListView) findViewById(R.id.listView);
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    // If any address lacks one of the four fields, the whole loop aborts, so no
                    // rows are shown rather than a partial list.
                    JSONArray list = new JSONObject(response).getJSONObject("datas").getJSONArray("address_list");
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject address = list.getJSONObject(i);
                        rows.add(address.getString("true_name") + " " + address.getString("mob_phone") + "\n"
                                + address.getString("area_info") + " " + address.getString("address"));
                    }
                    // A new ArrayAdapter is built for each reply, so the list always shows exactly
                    // the rows of the last response.
                    listView.setAdapter(new ArrayAdapter<>(AddressListActivity.this, android.R.layout.simple_list_item_1, rows));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.mall.example/mobile/index.php?act=member_address&op=address_list");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }
}
