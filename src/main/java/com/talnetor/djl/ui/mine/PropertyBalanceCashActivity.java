/*
 * Runs the first step of a balance withdrawal. It shows the bound phone number and fetches a
 * picture captcha. It lets the user request an SMS security code, then checks both codes with the
 * server before opening PropertyBalanceYesCashActivity with the typed security code. init wires
 * the views, starts the phone and captcha loads, and builds one 60-second countdown that the
 * send-code handler starts. The key from loadSeccodeCode is kept in codeKey and posted with the
 * check, so the server can match the typed picture code to the image shown. Every request goes
 * through WebUtils.doExecute, and all except the captcha key request post the login key.
 */
package com.talnetor.djl.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.common.AnimateFirstDisplayListener;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.common.SystemHelper;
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
 * 余额提现申请页面第一步
 */
public class PropertyBalanceCashActivity extends BaseActivity {


    private AppBar appBar;
    private TextView textView_tips;
    private TextView textView_cell_phone;
    private EditText editText_captcha_security;
    private EditText editText_captcha_graphics;
    private ImageView imageView_captcha_graphics;
    private TextView textView_change;
    private Button but_next_step;
    private JSONObject yzm_datas;
    private View view_tips;

    /**
     * Security code captured when "next" is pressed; it is posted to check_code and later handed
     * to the second step as the "auth_code" extra.
     */
    private String auth_code;
    private Button button_gets;
    /**
     * Key of the captcha image now on screen; each loadSeccodeCode success replaces it, so it
     * always pairs with the latest picture.
     */
    private String codeKey;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Boolean isBindMobile = false;
    /**
     * Filled from get_mobile_info with optString, so a missing "mobile" leaves an empty string
     * rather than throwing.
     */
    private String mobile = "";
    private MyShopApplication myApplication;
    /**
     * One countdown instance is reused for every send; calling start() again restarts it from the
     * full 60 seconds.
     */
    private CountDownTimer timeCountUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_balance_cash);

        init();
    }

    private void init() {
        myApplication = (MyShopApplication) getApplicationContext();

        textView_tips = (TextView) findViewById(R.id.textView_tips);
        textView_cell_phone = (TextView) findViewById(R.id.textView_cell_phone);
        textView_change = (TextView) findViewById(R.id.textView_change);
        button_gets = (Button) findViewById(R.id.button_gets);
        but_next_step = (Button) findViewById(R.id.but_next_step);
        editText_captcha_security = (EditText) findViewById(R.id.editText_captcha_security);
        editText_captcha_graphics = (EditText) findViewById(R.id.editText_captcha_graphics);
        imageView_captcha_graphics = (ImageView) findViewById(R.id.imageView_captcha_graphics);
        view_tips = findViewById(R.id.view_tips);

        appBar = (AppBar) findViewById(R.id.toolbar);
        appBar.setTitle("提现申请");
        // Both loads are asynchronous and independent; the screen is usable before either reply
        // arrives.
        loadMobile();
        loadSeccodeCode();

        // Built before the click listeners so the send-code reply handler always finds a timer to
        // start. 60000 ms total with a 1000 ms tick gives about sixty button updates.
        timeCountUtil =new  TimeCountUtil(PropertyBalanceCashActivity.this, 60000, 1000, button_gets);

        button_gets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("key", myApplication.getLoginKey());
                String url = "https://www.mall.example/mobile/index.php?act=member_security&op=send_auth_code";
                DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
                    @Override
                    public void onResponse(Call call, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == RequestBase.SUCCESS) {
                                int datas = jsonObject.getInt("datas");
                                // Only a datas value of 1 shows the tip and starts the countdown;
                                // any other success value leaves the button clickable and the
                                // screen unchanged.
                                if (datas ==1) {
                                    view_tips.setVisibility(View.VISIBLE);
                                    textView_tips.setText(" “安全验证码”已发送，请注意查收，请在“30分钟”内完成验证。");
                                    timeCountUtil.start();
                                }

                            } else {
                                ShopHelper.showApiError(PropertyBalanceCashActivity.this, response);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new ErrorListener() {
                    // A network failure only shows the request layer's message, so the button stays
                    // clickable and no countdown starts.
                    @Override
                    public void onFailure(Call call, Exception e) {

                    }
                }, url);
                request.setPostMap(params);
                WebUtils.doExecute(request);
            }
        });

        textView_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a new key and image and clears the typed captcha, so an old answer is
                // never sent with a new key.
                loadSeccodeCode();
            }
        });

        //下一步
        but_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless both code fields are non-empty; check() shows the toast
                // for the first empty one.
                if (check()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("key", myApplication.getLoginKey());
                    String url = "https://www.mall.example/mobile/index.php?act=member_fund&op=check_code";
                    DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
                        @Override
                        public void onResponse(Call call, String response) {
                            // The reply body is not read here; any delivered response opens the
                            // second step carrying the security code.
                            Intent intent = new Intent();
                            intent.putExtra("auth_code", auth_code);
                            intent.setClass(PropertyBalanceCashActivity.this, PropertyBalanceYesCashActivity.class);
                            startActivity(intent);
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                        }
                    }, url);

                    // Assigned before the request executes, so the response callback above reads
                    // the code typed at this press.
                    auth_code = editText_captcha_security.getText().toString();
                    String captcha_graphics = editText_captcha_graphics.getText().toString();
                    params.put("captcha", captcha_graphics);
                    // Posts the key of the image the user read, letting the server verify the
                    // typed captcha against it.
                    params.put("codekey", codeKey);
                    params.put("auth_code", auth_code);

                    request.setPostMap(params);
                    WebUtils.doExecute(request);

                }

            }
        });
    }

    private void loadSeccodeCode() {
        // Cleared first so the field never holds an answer for a previous image.
        editText_captcha_graphics.setText("");
        String url = "https://www.mall.example/mobile/index.php?act=seccode&op=makecodekey";
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == RequestBase.SUCCESS) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        codeKey = datas.getString("codekey");
                        // The image URL embeds the new key as k, so the picture and codeKey refer
                        // to the same captcha.
                        imageLoader.displayImage("https://www.mall.example/mobile/index.php?act=seccode&op=makecode&k=" + codeKey, imageView_captcha_graphics, options, animateFirstListener);

                    } else {
                        ShopHelper.showApiError(PropertyBalanceCashActivity.this, response);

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
        WebUtils.doExecute(request);
    }

    /**
     * 验证输入的值
     */

    private boolean check() {
        // Stays false unless both fields pass; the security code is checked first, so at most one
        // toast appears per press.
        boolean flag = false;
        String security = editText_captcha_security.getText().toString();
        if (security.equals("")) {
            Toast.makeText(PropertyBalanceCashActivity.this, "请输入安全验证码", Toast.LENGTH_LONG).show();
        } else {
            String graphics = editText_captcha_graphics.getText().toString();
            if (graphics.equals("")) {
                Toast.makeText(PropertyBalanceCashActivity.this, "请输入图形验证码", Toast.LENGTH_LONG).show();
            } else {
                flag = true;
            }
        }

        return flag;
    }

    private void loadMobile() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        String url = "https://www.mall.example/mobile/index.php?act=member_account&op=get_mobile_info";
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-success code is ignored here, leaving the phone field as laid out.
                    if (jsonObject.getInt("code") == RequestBase.SUCCESS) {
                        JSONObject datas = jsonObject.getJSONObject("datas");

                        mobile = datas.optString("mobile");
                        String state = datas.getString("state");
                        // The state is compared as the text "true"; any other value shows 未绑定 even
                        // if a mobile number was returned.
                        if (state.equals("true")) {
                            textView_cell_phone.setText(mobile);
                        } else {
                            textView_cell_phone.setText("未绑定");
                        }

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

    @Override
    protected void onDestroy() {
        // The countdown holds this screen's button; it ends with the screen.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    /*定时器*/
    public class TimeCountUtil extends CountDownTimer {
        private Button button_gets;// 按钮
        private Activity mActivity;

        public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
            super(millisInFuture, countDownInterval);
            mActivity = activity;
            button_gets = btn;

        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so repeated presses cannot send another code while counting
            // down.
            button_gets.setClickable(false);
            // With 59000 ms left, integer division gives 59 and the label reads "(59)".
            button_gets.setText("  获取验证码  (" + millisUntilFinished / 1000 + ")  ");
            Spannable span = new SpannableString(button_gets.getText().toString());
            // Colors the first two characters of the label red; the span is applied to a fresh
            // copy of the text each tick.
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            button_gets.setText(span);
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Restores the label and clickability and hides the sent-code tip, so the user can
            // request a new code.
            button_gets.setText("获取验证码");
            button_gets.setClickable(true);
            view_tips.setVisibility(View.GONE);

        }
    }


}
