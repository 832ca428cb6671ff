/*
 * Shows the details of one refund as a list. The refund id comes from the "refundId" extra.
 * displayView shows a progress dialog and sends RefundInfoRequest with that id and the login key.
 * The reply's datas object is mapped by Gson into RefundDetailModel, which injectList turns into
 * fixed label and value rows for RefundListDetailAdapter.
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
import com.talnetor.djl.network.model.RefundDetailModel;
import com.talnetor.djl.network.request.RefundInfoRequest;
import com.talnetor.djl.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_activity_refund_info)
public class RefundInfoActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    private String refundId;
    private List<RefundDetailListModel> data = new ArrayList<>();
    private RefundListDetailAdapter adapter;

    @Override
    protected void initialization() {
        refundId = getIntent().getStringExtra("refundId");
    }

    @Override
    protected void displayView(View view) {
        RefundInfoRequest request = new RefundInfoRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                // Closed on both the response and failure paths, so the dialog never outlives the
                // request.
                Utils.closeDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing datas object throws JSONException, which shows a failure, and the
                    // list is not filled.
                    JSONObject datas = json.getJSONObject("datas");
                    Gson gson = new Gson();
                    // Gson maps the datas object's fields onto RefundDetailModel by name.
                    RefundDetailModel model = gson.fromJson(datas.toString(), RefundDetailModel.class);
                    injectList(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.makeToastAndShow("操作失败");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Utils.closeDialog();
            }
        });
        // Shown before the request runs so that both callbacks have a dialog to close.
        Utils.showProgressDialog(this);
        request.setRefund_id(refundId);
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        WebUtils.doExecute(request);
    }

    private void injectList(RefundDetailModel model) {
        // Cleared first so a repeated load rebuilds the twelve rows instead of appending
        // duplicates.
        data.clear();

        data.add(new RefundDetailListModel("我的退款申请", "订单编号：" + model.getRefund().getOrder_sn()));
        data.add(new RefundDetailListModel("退款编号", model.getRefund().getRefund_sn()));
        data.add(new RefundDetailListModel("退款原因", model.getRefund().getReason_info()));
        data.add(new RefundDetailListModel("退款金额", "￥" + model.getRefund().getRefund_amount()));
        data.add(new RefundDetailListModel("退款说明", model.getRefund().getBuyer_message()));
        // The only row built with the extra true flag. Its value is empty, and the adapter
        // receives the picture list below.
        data.add(new RefundDetailListModel("凭证上传", "", true));
        // Rows with an empty value, such as this one and 商城退款审核, carry only a label.
        data.add(new RefundDetailListModel("商家退款处理", ""));
        data.add(new RefundDetailListModel("审核状态", model.getRefund().getSeller_state()));
        // An empty seller message is shown as 无; the admin message below follows the same rule.
        data.add(new RefundDetailListModel("商家备注", StringUtils.isEmpty(model.getRefund().getSeller_message()) ? "无" : model.getRefund().getSeller_message()));
        data.add(new RefundDetailListModel("商城退款审核", ""));
        data.add(new RefundDetailListModel("平台确认", model.getRefund().getAdmin_state()));
        data.add(new RefundDetailListModel("平台备注", StringUtils.isEmpty(model.getRefund().getAdmin_message()) ? "无" : model.getRefund().getAdmin_message()));

        // A new adapter is created on every load and replaces the list's previous one.
        adapter = new RefundListDetailAdapter(this, data);
        adapter.setPicPath(model.getPic_list());
        listView.setAdapter(adapter);
    }
}
