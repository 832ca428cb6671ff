/*
 * Shows the details of one return request as a list. The return id comes from the launching
 * intent. displayView then shows a progress dialog and sends a request keyed by that id and the
 * login key. The response's "datas" object is parsed with Gson and turned into label/value rows,
 * which feed a list adapter along with the picture list. Two helpers turn coded status strings
 * into display text.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.RefundListDetailAdapter;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.RefundDetailListModel;
import com.talnetor.djl.network.model.ReturnDetailModel;
import com.talnetor.djl.network.request.ReturnInfoRequest;
import com.talnetor.djl.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_activity_refund_info)
public class ReturnInfoActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Holds the row models for the adapter. The constructor creates the list once and injectList
     * refills it, so the list object itself never changes.
     */
    private List<RefundDetailListModel> data;

    private RefundListDetailAdapter adapter;
    /**
     * Null when the launching intent has no "returnId" extra. It is sent unchanged as the
     * request's return id.
     */
    private String returnId;

    public ReturnInfoActivity() {
        data = new ArrayList<>();
    }


    @Override
    protected void initialization() {
        returnId = getIntent().getStringExtra("returnId");
    }

    @Override
    protected void displayView(View view) {
        appBar.setTitle("退货详情");
        ReturnInfoRequest request = new ReturnInfoRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                // Closed before parsing, so the dialog goes away even on malformed JSON. A
                // JSONException, including a missing "datas" key, shows a failure and no adapter
                // is set.
                Utils.closeDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject datas = object.getJSONObject("datas");
                    Gson gson = new Gson();
                    ReturnDetailModel model = gson.fromJson(datas.toString(), ReturnDetailModel.class);
                    injectList(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.makeToastAndShow("操作失败");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception exception) {
                // A network failure only dismisses the dialog. The list stays empty and no message
                // is shown.
                Utils.closeDialog();
            }
        });
        // The dialog is shown before the request goes out, so either callback has a dialog to
        // close.
        Utils.showProgressDialog(this);
        request.setReturn_id(returnId);
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        WebUtils.doExecute(request);
    }

    private void injectList(ReturnDetailModel model) {
        // Clearing first stops a second response from adding duplicate rows.
        data.clear();
        data.add(new RefundDetailListModel("我的退货申请", "订单编号：" + model.getReturn_info().getOrder_sn()));
        data.add(new RefundDetailListModel("退款编号", model.getReturn_info().getRefund_sn()));
        data.add(new RefundDetailListModel("退款原因", model.getReturn_info().getReason_info()));
        data.add(new RefundDetailListModel("退款金额", "￥" + model.getReturn_info().getRefund_amount()));
        data.add(new RefundDetailListModel("退款说明", model.getReturn_info().getBuyer_message()));
        // This is the only row built with the three-argument constructor. The pictures reach the
        // adapter separately through setPicPath.
        data.add(new RefundDetailListModel("凭证上传", "", true));
        data.add(new RefundDetailListModel("商家退货处理", ""));
        data.add(new RefundDetailListModel("审核状态", model.getReturn_info().getSeller_state()));
        // An empty seller message is replaced by the fallback text, so this row is never blank.
        // The platform message row below follows the same rule.
        data.add(new RefundDetailListModel("商家备注", StringUtils.isEmpty(model.getReturn_info().getSeller_message()) ? "无" : model.getReturn_info().getSeller_message()));
        data.add(new RefundDetailListModel("商城退货审核", ""));
        data.add(new RefundDetailListModel("平台确认", model.getReturn_info().getAdmin_state()));
        data.add(new RefundDetailListModel("平台备注", StringUtils.isEmpty(model.getReturn_info().getAdmin_message()) ? "无" : model.getReturn_info().getAdmin_message()));
        data.add(new RefundDetailListModel("退货情况", ""));
        data.add(new RefundDetailListModel("退货类型", getReturnType(model.getReturn_info().getReturn_type())));
        data.add(new RefundDetailListModel("物流状态", getLogistics(model.getReturn_info().getGoods_state_v())));
        // The order rows are added in is the order they are displayed. A new adapter is built
        // after all fifteen rows are in place.
        adapter = new RefundListDetailAdapter(this, data);
        adapter.setPicPath(model.getPic_list());
        listView.setAdapter(adapter);
    }

    /**
     * Maps the numeric goods state to text. Empty input, code 1 and any unknown code such as "5"
     * all give the same text. A non-numeric string makes parseInt throw NumberFormatException.
     */
    private String getLogistics(String goods_state_v) {
        String result = "";
        if (StringUtils.isEmpty(goods_state_v)) {
            result = "待发货";
        } else {
            int type = Integer.parseInt(goods_state_v);
            switch (type) {
                case 0:
                    result = "无";
                    break;
                case 1:
                    result = "待发货";
                    break;
                case 2:
                    result = "待收货";
                    break;
                case 3:
                    result = "未收到";
                    break;
                case 4:
                    result = "已收货";
                    break;
                default:
                    result = "待发货";
                    break;
            }
        }
        return result;
    }

    /**
     * Only the exact string "1" selects the first text. Null, empty or any other value gives the
     * second, because equals is called on the literal.
     */
    private String getReturnType(String return_type) {
        if (("1").equals(return_type)) {
            return "不用退货";
        } else {
            return "需要退货";
        }
    }
}
