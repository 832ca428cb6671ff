/*
 * Fetches the member's asset summary once in onCreate, using the stored login key, and shows the
 * available balance followed by 元 in tvPredeposit.
 */
package com.talnetor.djl.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.DjlStringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 预存款: 可用余额
 */
public class PredepositActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djl_activity_predeposit);
        setCommonHeader("预存款");
        // Declared final so the response listener can write the balance into it.
        final TextView tvPredeposit = (TextView) findViewById(R.id.tvPredeposit);
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    // The balance is read under the key predepoit as spelled; a reply lacking
                    // datas or that key leaves the text view unchanged, and the exception is only
                    // printed.
                    tvPredeposit.setText(new JSONObject(response).getJSONObject("datas").getString("predepoit") + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.mall.example/mobile/index.php?act=member_index&op=my_asset");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }
}
