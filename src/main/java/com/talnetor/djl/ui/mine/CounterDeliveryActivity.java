/*
 * Courier dispatch screen for a return: it reads the return id from the intent, fetches the
 * courier list for that return, preselects a courier, and sends the chosen courier id with the
 * typed text as the invoice number. The init reply fills expressModels and, through refreshUI,
 * expressModel. submit reads expressModel, so it can only send once that reply has parsed. On
 * success it posts a CommonEvent naming ReturnListFragment and finishes. Each request carries the
 * login key from MyShopApplication.
 */
package com.talnetor.djl.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.fragment.ReturnListFragment;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.ExpressModel;
import com.talnetor.djl.network.request.CounterDeliveryInitRequest;
import com.talnetor.djl.network.request.CounterDeliveryRequest;
import com.talnetor.djl.utils.StringUtils;
import com.talnetor.djl.view.WheelViewHelper;
import com.talnetor.djl.view.WheelViewWithItem;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：发货
 */
@ContentView(R.layout.djl_activity_counter_delivery)
public class CounterDeliveryActivity extends BaseActivity {
    @Bind(R.id.return_type)
    TextView returnType;
    @Bind(R.id.remarks)
    EditText remarks;
    @Bind(R.id.commitBtn)
    Button commitBtn;

    private String returnId;
    /**
     * Courier options parsed from the init reply's express_list; null until that reply parses.
     */
    private List<ExpressModel> expressModels;

    /**
     * Never reassigned in this class, so refreshUI looks for express id "1" and selectType opens
     * no picker.
     */
    private int mode = 1;// 1 普通发货，其他多个可选项
    private String return_delay;
    private String return_confirm;
    /**
     * The courier that submit sends; set by refreshUI or the wheel picker, and null if nothing
     * matched.
     */
    private ExpressModel expressModel;

    @Override
    protected void initialization() {
        // getStringExtra returns null when the caller put no returnId extra.
        returnId = getIntent().getStringExtra("returnId");
    }

    @Override
    protected void displayView(View view) {
        CounterDeliveryInitRequest request = new CounterDeliveryInitRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                Utils.closeDialog();
                try {
                    JSONObject res = new JSONObject(response);
                    // Each getString throws JSONException on a missing key, which skips refreshUI
                    // and leaves expressModel null, so submit then asks for a courier.
                    return_delay = res.getJSONObject("datas").getString("return_delay");
                    return_confirm = res.getJSONObject("datas").getString("return_confirm");
                    // express_list is read as a JSON string and parsed with Gson; the anonymous
                    // TypeToken subclass keeps the List<ExpressModel> element type.
                    expressModels = new Gson().fromJson(res.getJSONObject("datas").getString("express_list"), new TypeToken<List<ExpressModel>>() {
                    }.getType());
                    refreshUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On failure only the dialog closes; expressModels and expressModel stay null.
                Utils.closeDialog();
            }
        });
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        request.setReturn_id(returnId);
        WebUtils.doExecute(request);
        Utils.showProgressDialog(this);

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Activated changes only the button's state, not whether it can be clicked; submit
                // repeats the emptiness check for that reason.
                if (StringUtils.isNotEmpty(s.toString())) {
                    commitBtn.setActivated(true);
                } else {
                    commitBtn.setActivated(false);
                }

            }
        });
    }

    /**
     * In mode 1 it takes the first courier whose express_id equals "1" and stops; if none matches,
     * expressModel and the label stay unchanged. Other modes take the first list entry.
     */
    private void refreshUI() {
        if (mode == 1) {
            for (ExpressModel item : expressModels) {
                if ("1".equals(item.getExpress_id())) {
                    expressModel = item;
                    returnType.setText(expressModel.getName());
                    break;
                }
            }
        } else {
            expressModel = expressModels.get(0);
            returnType.setText(expressModel.getName());
        }
    }

    @OnClick(R.id.return_type)
    public void selectType() {
        // Outside mode 1 a wheel picker lists all couriers; picking one replaces both the label
        // and expressModel.
        if (mode != 1) {
            WheelViewHelper helper = new WheelViewHelper(this);
            helper.setOnWheelViewListener(new WheelViewWithItem.OnWheelViewListener<ExpressModel>() {
                @Override
                public void onSelected(int selectedIndex, ExpressModel item) {
                    returnType.setText(item.getName());
                    expressModel = item;
                }
            });
            helper.setItems(expressModels);
            helper.show();
        }
    }

    @OnClick(R.id.commitBtn)
    public void submit() {
        // With empty text nothing happens: no toast and no request.
        if (StringUtils.isNotEmpty(remarks.getText().toString())) {
            // No courier when the init request failed or listed none that this mode takes.
            if (expressModel == null) {
                Utils.makeToastAndShow("请选择物流公司");
                return;
            }
            CounterDeliveryRequest request = new CounterDeliveryRequest(new ResponseListener<String>() {
                @Override
                public void onResponse(Call call, String response) {
                    Utils.closeDialog();
                    Utils.makeToastAndShow("操作成功");
                    // Posts a CommonEvent naming ReturnListFragment before this screen closes.
                    EventBus.getDefault().post(new CommonEvent(ReturnListFragment.class));
                    CounterDeliveryActivity.this.finish();
                }
            }, new ErrorListener() {
                @Override
                public void onFailure(Call call, Exception e) {

                }
            });
            request.setReturn_id(returnId);
            request.setKey(MyShopApplication.getInstance().getLoginKey());
            request.setExpress_id(expressModel.getExpress_id());
            // The text typed in the remarks field is what the server receives as the invoice
            // number.
            request.setInvoice_no(remarks.getText().toString());
            WebUtils.doExecute(request);
            Utils.showProgressDialog(this);

        }
    }
}
