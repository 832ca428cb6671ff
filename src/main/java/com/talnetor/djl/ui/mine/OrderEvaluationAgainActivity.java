/*
 * Loads the goods of one order for a second evaluation, lists them, and submits the edited
 * comments. initialization reads orderId and op from the intent and registers on EventBus.
 * displayView then requests the goods list; its response handler saves the store fields, parses
 * the goods and attaches an adapter built on that list. Image-pick events go to that adapter. The
 * commit button runs check and, if it passes, sends the same goods list with a save operation
 * derived from op. onDestroy drops the EventBus registration.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.EvaluateGoodAdapter;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.event.PickImageEvent;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.EvaluateAgainGoodModel;
import com.talnetor.djl.network.request.EvaluateAgainGoodListRequest;
import com.talnetor.djl.network.request.EvaluateRequest;
import com.talnetor.djl.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品二次评价
 */
@ContentView(R.layout.djl_activity_order_evaluation)
public class OrderEvaluationAgainActivity extends BaseActivity {

    @Bind(R.id.evaluate_tip)
    TextView evaluateTip;

    @Bind(R.id.commitBtn)
    Button commitBtn;

    @Bind(R.id.listView)
    ListView listView;

    private EvaluateGoodAdapter adapter;
    /**
     * Null until the list response parses. The adapter, check and doEvaluation all use this same
     * list instance.
     */
    private List<EvaluateAgainGoodModel> goods;
    private String orderId;
    /**
     * Sent unchanged with the list request. In doEvaluation it selects the save operation.
     */
    private String op;


    private MyShopApplication myApplication;

    /**
     * Filled from datas.store_info each time the list response arrives.
     */
    private String store_id;
    private String store_name;
    private String is_own_shop;

    @Override
    protected void initialization() {
        myApplication = (MyShopApplication) getApplication();
        orderId = getIntent().getStringExtra("orderId");
        op = getIntent().getStringExtra("op");
        Logger.e("OrderEvaluationAgainActivity", "orderId :　" + orderId + "  op : " + op);
        // This registration is what lets onEventMainThread receive PickImageEvent. It must be
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void displayView(View view) {
        appBar.setTitle(getString(R.string.order_evaluation_again_title));
        commitBtn.setText(getString(R.string.order_evaluation_again_title));

        ResponseListener<String> listener = new ResponseListener<String>() {

            @Override
            public void onResponse(Call call, String response) {
                Utils.closeDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Store info and goods both sit under "datas"; a missing key throws
                    // JSONException, which leaves goods and the list unset.
                    JSONObject infoObject = jsonObject.getJSONObject("datas").getJSONObject("store_info");

                    store_id = infoObject.getString("store_id");
                    store_name = infoObject.getString("store_name");
                    is_own_shop = infoObject.getString("is_own_shop");

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<EvaluateAgainGoodModel>>() {
                    }.getType();

                    // evaluate_goods is read as a JSON string and then parsed by Gson into a list
                    // of EvaluateAgainGoodModel, using the TypeToken above.
                    goods = gson.fromJson(jsonObject.getJSONObject("datas").getString("evaluate_goods"), type);

                    Logger.e("devuser", "goods size :　" + goods.size());
                    // The adapter is only created here. Until this line runs, adapter stays null.
                    adapter = new EvaluateGoodAdapter(OrderEvaluationAgainActivity.this, goods);
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.makeToastAndShow("操作失败");
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {

            @Override
            public void onFailure(Call call, Exception e) {
            }
        };


        EvaluateAgainGoodListRequest request = new EvaluateAgainGoodListRequest(listener, errorListener);
        request.setOrder_id(orderId);
        request.setKey(myApplication.getLoginKey());
        request.setOp(op);
        // The progress dialog is shown after the request is dispatched. Each onResponse handler
        // starts by closing it.
        WebUtils.doExecute(request);
        // The request layer closes it on every outcome.
        Utils.showProgressDialog(OrderEvaluationAgainActivity.this);
    }

    @Override
    public void onClickLeftComponent(View v) {
        super.onClickLeftComponent(v);
    }


    @Override
    protected void onDestroy() {
        Logger.e("devuser", "orderevaluation destory");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 包含从相册选择、拍摄后裁剪返回的消息事件
     */
    @Subscribe
    public void onEventMainThread(PickImageEvent event) {
        Logger.e("devuser", "event ext: " + event.getExt());
        String type = event.getType();
        if ("evaluate".equals(type)) {//更新
            // The extra data must hold at least two comma-separated parts. For example, "a,b,c"
            // passes "a" and "b" to the adapter and ignores "c".
            String[] ext = event.getExt().split(",");
            adapter.pickImageCompleted(event.getImageView(), ext[0], ext[1]);
        }
    }

    @OnClick(R.id.commitBtn)
    public void doEvaluation() {
        // When check fails, no request is built and no dialog is shown.
        if (check()) {

            ResponseListener<String> listener = new ResponseListener<String>() {

                @Override
                public void onResponse(Call call, String response) {
                    Utils.closeDialog();
                    // Before this screen finishes, one event asks listeners to refresh, and
                    // another is addressed to OrderListActivity.
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH));
                    EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
                    Utils.makeToastAndShow("评论成功");
                    finish();
                }
            };
            ErrorListener errorListener = new ErrorListener() {

                @Override
                public void onFailure(Call call, Exception e) {
                }
            };


            EvaluateRequest request = new EvaluateRequest(listener, errorListener);
            request.setKey(myApplication.getLoginKey());
            request.setOrder_id(orderId);
            // The op value maps to a save operation: "index" gives "save", "again" gives
            // "save_again", and any other value, null included, gives "save_vr".
            if ("index".equals(op)) {
                request.setOp("save");
            } else if ("again".equals(op)) {
                request.setOp("save_again");
            } else {
                request.setOp("save_vr");
            }
            // The whole list is sent, including any comment edits already stored in the goods
            // models.
            request.setGoods(goods);
            WebUtils.doExecute(request);
            Utils.showProgressDialog(OrderEvaluationAgainActivity.this);
        }
    }

    /**
     * Stops at the first comment longer than 150 UTF-16 chars and scrolls the list to that row. A
     * comment of exactly 150 passes. Nothing passes while the goods have not loaded.
     */
    public boolean check() {
        if (goods == null) {
            return false;
        }
        for (int i = 0; i < goods.size(); i++
                ) {
            // A null comment passes, so a good left without text does not block the submit.
            if (goods.get(i).getComment() != null && goods.get(i).getComment().length() > 150) {
                // Moving to row i brings the offending entry on screen next to the toast.
                listView.setSelection(i);
                Utils.makeToastAndShow("评论内容不能超过150文字");
                return false;
            }
        }
        return true;
    }

}
