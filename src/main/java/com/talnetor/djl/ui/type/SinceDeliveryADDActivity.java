/*
 * Lets a signed-in member add or edit a pickup point, meaning who collects an order, their phone,
 * and which store in a chosen area. The address dialog fills in the city and area IDs, which start
 * an asynchronous fetch of that area's stores; showStores then lists them, and the choice becomes
 * currentStore. saveAddress checks the inputs and posts either the add request or the edit
 * request. The add path then checks the member's delivery-address list; if it is empty, the same
 * details are posted as a default delivery address. Each path ends by setting result code 5 and
 * finishing.
 */
package com.talnetor.djl.ui.type;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.SinceDeliveryStoreSpinnerAdapter;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.bean.SinceDeliveryStore;
import com.talnetor.djl.bean.SinceDeliveryStoreList;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.custom.NCAddressDialog;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.http.RemoteDataHandler;
import com.talnetor.djl.http.ResponseData;
import com.talnetor.djl.ncinterface.INCOnAddressDialogConfirm;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.RequestBase;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.DjlStringRequest;
import com.talnetor.djl.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SinceDeliveryADDActivity extends BaseActivity {

    /**
     * Both IDs stay "-1" until an area is confirmed in the dialog or copied from editEntity;
     * showStores treats area "-1" as no area chosen, and saveAddress refuses city "-1" or "".
     */
    private String city_id = "-1";
    private String area_id = "-1";
    private NCAddressDialog myAddressDialog;

    private TextView editAddressInfo;
    private EditText editAddressName;
    private EditText editAddressMobPhone;

    private TextView stores_name;
    private TextView stores_address;

    //门店选择对话框
    AlertDialog.Builder builder;

    private Button btnAdd;
    private String addressId;
    private MyShopApplication myApplication;

    /**
     * A non-null editEntity (from the "member_chain_item" extra) puts the screen in edit mode: it
     * picks the header, runs loadAddressDetail and makes saveAddress call editAddress instead of
     * addSinceDeliveryAddress.
     */
    SinceDeliveryStoreList.MemberChainListEntity editEntity;

    /**
     * Holds the last list returned by getStores; it is null before any reply and after the area
     * changes, and showStores reads null or empty as "no stores". currentStore supplies store_id
     * and chain_id when saving.
     */
    List<SinceDeliveryStore.ChainListEntity> stores;
    private SinceDeliveryStore.ChainListEntity currentStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.since_delivery_add_view);
        myApplication = (MyShopApplication) getApplicationContext();

        //地址选择
        editAddressInfo = (TextView) findViewById(R.id.editAddressInfo);

        //门店
        stores_name = (TextView) findViewById(R.id.stores_name);
        stores_address = (TextView) findViewById(R.id.stores_address);

        //自提人
        editAddressName = (EditText) findViewById(R.id.editAddressName);
        //手机号
        editAddressMobPhone = (EditText) findViewById(R.id.editAddressMobPhone);

        // The watchers call setBtnAddState, which reads btnAdd; no field text is set before btnAdd
        // is found below, so no early call sees a null button.
        setTextChange();

        //保存按钮
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });

        myAddressDialog = new NCAddressDialog(SinceDeliveryADDActivity.this);
        //地区选择
        editAddressInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myAddressDialog.show();
            }
        });
        // On confirm, the old store choice is cleared before the new area's stores are requested,
        // so a store from another area can't be saved.
        myAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
            public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                city_id = cityId;
                area_id = areaId;
                editAddressInfo.setText(areaInfo);
                // The stores of the area chosen before are not this area's stores.
                stores = null;
                currentStore = null;
                stores_name.setText("");
                stores_address.setText("");
                //调用网络请求 拉取当前区域下 的门店 列表
                HashMap<String, String> param = new HashMap<>();
                param.put("area_id", area_id);
                // getStores replies asynchronously; until it does, stores is null and tapping the
                // store field shows the "no stores" toast.
                getStores(param);
            }
        });
        //自提门店
        stores_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStores();
            }
        });

        //获取编辑地址的intent
        editEntity = (SinceDeliveryStoreList.MemberChainListEntity) getIntent().getSerializableExtra("member_chain_item");
        if (editEntity != null) {
            setCommonHeader("编辑自提地址");
            //加载地址详情
            loadAddressDetail();
        } else {
            setCommonHeader("新增自提地址");
        }
    }

    /**
     * Builds a new list dialog on each tap from the current stores, so it always shows the last
     * loaded area's stores.
     */
    private void showStores() {
        if ("-1".equals(area_id)) {
            Toast.makeText(getApplicationContext(), "请先选择区域", Toast.LENGTH_SHORT).show();
        } else {
            if (stores != null && stores.size() > 0) {
                SinceDeliveryStoreSpinnerAdapter adapter = new SinceDeliveryStoreSpinnerAdapter(SinceDeliveryADDActivity.this);
                adapter.setDatas(stores);
                builder = new AlertDialog.Builder(this);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog's position i indexes straight into stores, the same list
                        // handed to the adapter via setDatas.
                        currentStore = stores.get(i);
                        //设置门店 name 和地址
                        stores_name.setText(currentStore.getChain_name());
                        stores_address.setText(currentStore.getChain_address());
                    }
                });
                builder.show();
            } else {
                Toast.makeText(getApplicationContext(), "该地区无门店", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //文字改变监听
    private void setTextChange() {
        // One watcher serves all three fields; only afterTextChanged matters, and it recomputes
        // the button state from scratch each time.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtnAddState();
            }
        };
        //地址选择
        editAddressInfo.addTextChangedListener(watcher);
        //收件人
        editAddressName.addTextChangedListener(watcher);
        //手机号
        editAddressMobPhone.addTextChangedListener(watcher);
    }

    //设置按钮状态
    private void setBtnAddState() {
        // Activates the button only when name, area text and phone are all non-empty; the store
        // and phone length are not checked here, so saveAddress must check them again.
        String true_name = editAddressName.getText().toString(); //收件人
        String area_info = editAddressInfo.getText().toString(); //地址选择
        String mob_phone = editAddressMobPhone.getText().toString();//手机号

        if (!true_name.equals("") && !area_info.equals("") && !mob_phone.equals("")) {
            btnAdd.setActivated(true);
        } else {
            btnAdd.setActivated(false);
        }
    }

    //保存地址
    private void saveAddress() {
        // An inactive button makes the tap do nothing and show no message, so the checks below run
        // only after all three fields have text.
        if (btnAdd.isActivated()) {
            String true_name = editAddressName.getText().toString(); //收件人
            String area_info = editAddressInfo.getText().toString(); //地址
            String mob_phone = editAddressMobPhone.getText().toString();//手机号

            // Checks run in order and only the first failure is reported: area, then name, then
            // phone, then store.
            if (city_id.equals("-1") || city_id.equals("") || city_id.equals("null") || city_id == null) {
                ShopHelper.showMessage(SinceDeliveryADDActivity.this, "请选择地区");

            } else if (true_name == null || true_name.equals("") || true_name.equals("null")) {
                ShopHelper.showMessage(SinceDeliveryADDActivity.this, "自提人不能为空");

            } else if (mob_phone == null || mob_phone.equals("") || mob_phone.equals("null") || mob_phone.length() != 11) {
                // The phone must be exactly 11 characters, so a 10-digit "1380013800" is rejected;
                // the characters themselves are not checked.
                ShopHelper.showMessage(SinceDeliveryADDActivity.this, "请正确填写联系手机");

            } else if (currentStore == null) {
                ShopHelper.showMessage(SinceDeliveryADDActivity.this, "请选择门店");
            } else {
                // Both add and edit send these five fields; editAddress adds member_chain_id to
                // the same map.
                HashMap<String, String> params = new HashMap<>();
                params.put("key", myApplication.getLoginKey());                                                                  // key
                params.put("true_name", true_name);                                     // 自提人
                params.put("store_id", currentStore.getStore_id());                                          //店铺id
                params.put("mob_phone", mob_phone);                                                // 联系电话
                params.put("chain_id", currentStore.getChain_id());                              //门店ID

                if (editEntity == null) {
                    addSinceDeliveryAddress(params);//新增自提地址
                } else {
                    editAddress(params); //编辑地址
                }
            }
        }
    }

    /**
     * Adds the login key to the caller's map in place, then posts it. On success with a non-empty
     * chain_list it replaces stores but leaves currentStore alone, so a store loaded for editing
     * survives.
     */
    private void getStores(HashMap<String, String> params) {
        params.put("key", myApplication.getLoginKey());                                                                  // key
        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_buy&op=load_all_chain", params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == RequestBase.SUCCESS) {
                    SinceDeliveryStore sinceDeliveryStore = new Gson().fromJson(json, SinceDeliveryStore.class);
                    // A reply that is missing, has no chain_list or has an empty one counts as "no
                    // stores", and the store selection and its two labels are cleared.
                    if (sinceDeliveryStore != null && sinceDeliveryStore.getChain_list() != null && sinceDeliveryStore.getChain_list().size() > 0) {
                        stores = sinceDeliveryStore.getChain_list();
                    } else {
                        Toast.makeText(getApplicationContext(), "该地区无门店", Toast.LENGTH_SHORT).show();
                        currentStore = null;
                        stores_address.setText("");
                        stores_name.setText("");

                    }
                } else {
                    // An error code leaves stores unchanged, which may still hold null or an
                    // earlier list.
                    ShopHelper.showApiError(SinceDeliveryADDActivity.this, json);
                }
            }
        });
    }


    /**
     * On success this saves nothing locally; it goes on to addAddressIfNone. A JSON parse error
     * shows a generic failure toast.
     */
    private void addSinceDeliveryAddress(HashMap<String, String> params) {
        String url = "https://www.mall.example/mobile/index.php?act=member_chain&op=add_chain";
        ResponseListener listener = new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("datas");
                    int code = jsonObject.getInt("code");
                    if (code == RequestBase.SUCCESS) {
                        // 保存成功
                        addAddressIfNone();
                    } else {
                        ShopHelper.showApiError(SinceDeliveryADDActivity.this, json);
                    }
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
        DjlStringRequest request = new DjlStringRequest(listener, errorListener, url);
        // The progress dialog is closed only by Utils.closeDialog in addAddressIfNone's non-empty
        // branch or in addAddress's success branch.
        Utils.showProgressDialog(SinceDeliveryADDActivity.this);
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }

    /** 提交编辑后的自提地址 */
    private void editAddress(HashMap<String, String> params) {
        String url = "https://www.mall.example/mobile/index.php?act=member_chain&op=edit_chain";
        // The edit request needs the record's member_chain_id on top of the fields built in
        // saveAddress.
        params.put("member_chain_id", editEntity.getMember_chain_id());
        ResponseListener listener = new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("datas");
                    int code = jsonObject.getInt("code");

                    if (code == RequestBase.SUCCESS) {

                        // The screen closes only when datas is exactly "1"; any other value with a
                        // success code leaves it open and shows nothing.
                        if (json.equals("1")) {
                            Toast.makeText(SinceDeliveryADDActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SinceDeliveryADDActivity.this, AddressListActivity.class);

                            // The result carries result code 5 and an intent aimed at
                            // AddressListActivity; the caller decides what to do with it.
                            SinceDeliveryADDActivity.this.setResult(5, intent);
                            SinceDeliveryADDActivity.this.finish();
                        }
                    } else {
                        ShopHelper.showApiError(SinceDeliveryADDActivity.this, json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
        };
        DjlStringRequest request = new DjlStringRequest(listener, errorListener, url);
        request.setPostMap(params);
        WebUtils.doExecute(request);

    }

    /**
     * Runs only after a pickup address is added. It fetches the member's delivery-address list to
     * decide whether to create a default delivery address from the same details.
     */
    private void addAddressIfNone() {
        String url = "https://www.mall.example/mobile/index.php?act=member_address&op=address_list";
        final HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        ResponseListener listener = new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("datas");
                    int code = jsonObject.getInt("code");
                    if (code == RequestBase.SUCCESS) {
                        JSONObject datas = new JSONObject(json);
                        String data = datas.getString("address_list");
                        // An empty string or the literal "[]" counts as no addresses. Any other
                        // text, even an empty JSON array with spaces, counts as having addresses
                        // and just finishes.
                        if (StringUtils.isEmpty(data) || "[]".equals(data)) {
                            addAddress();
                        } else {
                            Utils.closeDialog();
                            Toast.makeText(SinceDeliveryADDActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            // The result is the intent that started this screen, with result code
                            // 5, the same as the other success paths.
                            Intent intent = getIntent();
                            SinceDeliveryADDActivity.this.setResult(5, intent);
                            SinceDeliveryADDActivity.this.finish();
                        }
                    } else {
                        ShopHelper.showApiError(SinceDeliveryADDActivity.this, json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
        };
        DjlStringRequest request = new DjlStringRequest(listener, errorListener, url);
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }

    //无收货地址时将当前填写地址添加为默认地址
    private void addAddress() {
        // Reads name, phone and area text straight from the views, so they reflect what was on
        // screen when the request was built.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());    // key
        params.put("true_name", editAddressName.getText().toString());  //收件人姓名
        params.put("area_id", area_id);                                       // 地区id
        params.put("city_id", city_id);                                       // 市级id，
        params.put("area_info", editAddressInfo.getText().toString());  // 地址信息
        // The street address joins the store name and store address with one space, e.g. "East
        // Store" and "1 Main Rd" give "East Store 1 Main Rd".
        params.put("address", stores_name.getText().toString() + " " + stores_address.getText().toString());  // 详细地址
        params.put("mob_phone", editAddressMobPhone.getText().toString()); // 联系电话

        // Sends "1" so the new delivery address becomes the member's default.
        params.put("is_default", "1");                                       // 默认地址标识
        String url = "https://www.mall.example/mobile/index.php?act=member_address&op=address_add";

        ResponseListener listener = new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // datas is read as an object here, unlike the other replies, so a string datas
                    // throws JSONException and the response is ignored.
                    JSONObject json = jsonObject.getJSONObject("datas");

                    int code = jsonObject.getInt("code");
                    if (code == RequestBase.SUCCESS) {
                        // A success code without address_id leaves the screen open and the
                        // progress dialog showing.
                        if (json.has("address_id")) {
                            Utils.closeDialog();
                            Toast.makeText(SinceDeliveryADDActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            Intent intent = getIntent();
                            SinceDeliveryADDActivity.this.setResult(5, intent);

                            // The event carries BuyStep1Activity's class, the tag "add_address"
                            // and the new address ID for any EventBus subscriber; it is posted
                            // before finish.
                            EventBus.getDefault().post(new CommonEvent(BuyStep1Activity.class, "add_address", json.getString("address_id")));

                            SinceDeliveryADDActivity.this.finish();
                        }
                    } else {
                        ShopHelper.showApiError(SinceDeliveryADDActivity.this, json.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
        };
        DjlStringRequest request = new DjlStringRequest(listener, errorListener, url);
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }


    /** 加载地址信息 */
    public void loadAddressDetail() {
        // Null fields become "", so a record without area_id_2 sets city_id to "" and saveAddress
        // then asks for an area.
        city_id = editEntity.getArea_id_2() == null ? "" : editEntity.getArea_id_2();
        area_id = editEntity.getArea_id() == null ? "" : editEntity.getArea_id();
        editAddressName.setText(editEntity.getTrue_name() == null ? "" : editEntity.getTrue_name());
        editAddressInfo.setText(editEntity.getArea_info() == null ? "" : editEntity.getArea_info());
        editAddressMobPhone.setText(editEntity.getMob_phone() == null ? "" : editEntity.getMob_phone());

        // currentStore is rebuilt from the saved record, so saving without picking a store again
        // keeps the original store_id and chain_id.
        currentStore = new SinceDeliveryStore.ChainListEntity();
        currentStore.setArea_info(editEntity.getArea_info());
        currentStore.setStore_id(editEntity.getStore_id());
        currentStore.setChain_id(editEntity.getChain_id());
        currentStore.setChain_name(editEntity.getChain_name());
        currentStore.setChain_address(editEntity.getChain_address());

        stores_name.setText(currentStore.getChain_name());
        stores_address.setText(currentStore.getChain_address());

        //调用网络请求 拉取当前区域下 的门店 列表
        HashMap<String, String> param = new HashMap<>();
        param.put("area_id", area_id);
        // Loads the area's stores so a different one can be picked; if the area has none, the
        // callback clears the store rebuilt above.
        getStores(param);
    }

}
