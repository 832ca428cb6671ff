/*
 * Runs the second withdrawal step. It shows the available balance and collects the amount, payee
 * account, payee name, payment password and payout channel, then posts them with the security code
 * passed in from PropertyBalanceCashActivity. init wires the views and listeners, then sets
 * myApplication and loads the balance. The confirm button sends only after check() passes. A
 * delivered reply opens PredepositActivity.
 */
package com.talnetor.djl.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.RequestBase;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.DjlStringRequest;
import com.talnetor.djl.view.AppBar;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额提现申请页面
 */
public class PropertyBalanceYesCashActivity extends BaseActivity {


    private MyShopApplication myApplication;
    private AppBar appBar;
    private TextView textView_available_amount;
    private EditText editText_amount_cash;
    private EditText editText_payee_account_number;
    private EditText editText_payee_name;
    private EditText editText_payment_password;
    /**
     * Label posted as pdc_bank_name; it starts as 支付宝, so a value is always sent even if the radio
     * group never changes.
     */
    private String payment_methods = "支付宝";
    private Button button_confirm_withdrawal;
    private RadioGroup radioGroup_payment_methods;
    private RadioButton radioButton_zfb;
    private RadioButton radioButton_cft;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_balance_yes_cash);
        init();
    }

    private void init() {
        appBar = (AppBar) findViewById(R.id.toolbar);
        appBar.setTitle("提现申请");

        textView_available_amount = (TextView) findViewById(R.id.textView_available_amount);
        editText_amount_cash = (EditText) findViewById(R.id.editText_amount_cash);
        editText_payee_account_number = (EditText) findViewById(R.id.editText_payee_account_number);
        editText_payee_name = (EditText) findViewById(R.id.editText_payee_name);
        editText_payment_password = (EditText) findViewById(R.id.editText_payment_password);
        radioGroup_payment_methods = (RadioGroup) findViewById(R.id.radioGroup_payment_methods);
        // The listener only fires on user changes after init returns, by which time
        // radioButton_zfb below has been assigned.
        radioGroup_payment_methods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the 支付宝 button maps to 财付通, since the group offers
                // just these two choices.
                if (checkedId == radioButton_zfb.getId()) {
                    payment_methods = "支付宝";
                } else {
                    payment_methods = "财付通";
                }
            }
        });
        radioButton_zfb = (RadioButton) findViewById(R.id.radioButton_zfb);
        radioButton_cft = (RadioButton) findViewById(R.id.radioButton_cft);
        button_confirm_withdrawal = (Button) findViewById(R.id.button_confirm_withdrawal);
        button_confirm_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check()) {
                    HashMap<String, String> params = new HashMap<>();
                    // myApplication is read only on click, after init has assigned it further
                    // down.
                    params.put("key", myApplication.getLoginKey());
                    String url = "https://www.mall.example/mobile/index.php?act=member_fund&op=pd_cash_add";
                    DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
                        @Override
                        public void onResponse(Call call, String response) {
                            // The reply body is not read; any delivered response leads to
                            // PredepositActivity.
                            Intent intent = new Intent();
                            intent.setClass(PropertyBalanceYesCashActivity.this, PredepositActivity.class);
                            startActivity(intent);
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                        }
                    }, url);

                    String pdc_amount = editText_amount_cash.getText().toString();
                    String pdc_bank_name = payment_methods;
                    String pdc_bank_no = editText_payee_account_number.getText().toString();
                    String pdc_bank_user = editText_payee_name.getText().toString();
                    String password = editText_payment_password.getText().toString();
                    // The security code that the first step put in the "auth_code" extra, posted
                    // so the server can tie this request to that verification.
                    String auth_code = getIntent().getStringExtra("auth_code").toString();

                    params.put("pdc_amount", pdc_amount);
                    params.put("pdc_bank_name", pdc_bank_name);
                    params.put("pdc_bank_no", pdc_bank_no);
                    params.put("pdc_bank_user", pdc_bank_user);
                    params.put("password", password);
                    params.put("auth_code", auth_code);

                    request.setPostMap(params);
                    WebUtils.doExecute(request);

                }
            }
        });

        // Must be set before loadPredeposit, which reads the login key from it.
        myApplication = (MyShopApplication) getApplicationContext();

        loadPredeposit();
    }

    private void loadPredeposit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        String url = "https://www.mall.example/mobile/index.php?act=member_index&op=my_asset";
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-success code or a failed parse leaves the amount text as laid out.
                    if (jsonObject.getInt("code") == RequestBase.SUCCESS) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String predepoit = datas.getString("predepoit");

                        // The balance string is shown as sent with 元 appended; for example,
                        // "100.00" displays as "100.00元".
                        textView_available_amount.setText(predepoit + "元");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
        }, url);
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }

    /**
     * 验证输入的值
     */
    private boolean check() {
        // Fields are checked in screen order: amount, account, name, then password. Only emptiness
        // is tested, and the first empty field's toast is shown.
        boolean flag = false;
        String amount_cash = editText_amount_cash.getText().toString();
        if (amount_cash.equals("")) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_LONG).show();
        } else {
            String code_account = editText_payee_account_number.getText().toString();
            if (code_account.equals("")) {
                Toast.makeText(this, "请输入收款账号", Toast.LENGTH_LONG).show();
            } else {
                String name = editText_payee_name.getText().toString();
                if (name.equals("")) {
                    Toast.makeText(this, "请输入开户人姓名", Toast.LENGTH_LONG).show();
                } else {
                    String password = editText_payment_password.getText().toString();
                    if (password.equals("")) {
                        Toast.makeText(this, "请输入支付密码", Toast.LENGTH_LONG).show();
                    } else {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }


}
