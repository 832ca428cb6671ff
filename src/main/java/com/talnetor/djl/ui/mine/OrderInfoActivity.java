/*
 * Shows one order's details by reading the order id and status flags from the launching Intent,
 * requesting the order from the server and filling the bound views from the reply. initialization
 * must run before displayView, which needs myApplication and orderId. The response callback then
 * drives showDelivery, showHansel, showTextComponent and displayOperationBtn in turn. The action
 * button's choice comes from the Intent's order_status and evaluation flags, while the refund
 * entry in the app bar comes from the fetched order. A REFRESH event on EventBus re-runs the whole
 * fetch; the registration in initialization is paired with the unregistration in onDestroy.
 */
package com.talnetor.djl.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.OrderDetailGoodAdapter;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.AnimateFirstDisplayListener;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.SystemHelper;
import com.talnetor.djl.custom.MyListView;
import com.talnetor.djl.custom.NCDialog;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.ncinterface.INCOnDialogConfirm;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.HanselModel;
import com.talnetor.djl.network.model.OrderDetailGoodModel;
import com.talnetor.djl.network.model.OrderDetailModel;
import com.talnetor.djl.network.request.OrderDetailRequest;
import com.talnetor.djl.network.request.OrderReceiveRequest;
import com.talnetor.djl.network.response.OrderDetailResponse;
import com.talnetor.djl.ui.type.GoodsDetailsActivity;
import com.talnetor.djl.utils.Logger;
import com.talnetor.djl.utils.StringUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_activity_order_info)
public class OrderInfoActivity extends BaseActivity {



    @Bind(R.id.tvStateDesc)
    TextView tvStateDesc;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.userPhone)
    TextView userPhone;
    @Bind(R.id.receiver_address_label)
    TextView receiverAddressLabel;
    @Bind(R.id.pay_type)
    TextView payType;

    @Bind(R.id.llCodeList)
    LinearLayout llCodeList;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.shipment_label)
    TextView shipmentLabel;
    @Bind(R.id.shipment)
    TextView shipment;
    @Bind(R.id.true_fee_label)
    TextView trueFeeLabel;
    @Bind(R.id.true_fee)
    TextView trueFee;
    @Bind(R.id.contact_custom_service)
    LinearLayout contactCustomService;
    @Bind(R.id.contact_store)
    LinearLayout contactStore;
    @Bind(R.id.tvOrderSn)
    TextView tvOrderSn;
    @Bind(R.id.tvAddTime)
    TextView tvAddTime;
    @Bind(R.id.tvPayTime)
    TextView tvPayTime;
    @Bind(R.id.since_delivery_code)
    TextView sinceDeliveryCode;
    @Bind(R.id.delivery_time)
    TextView deliveryTime;
    @Bind(R.id.complete_time)
    TextView completeTime;

    @Bind(R.id.operation_btn)
    TextView operation_btn;
    @Bind(R.id.operation_btn_rl)
    RelativeLayout operationRl;

    @Bind(R.id.delivery_ll)
    LinearLayout delivery_ll;
    @Bind(R.id.delivery_code)
    TextView deliveryCode;
    @Bind(R.id.delivery_code_ll)
    LinearLayout delivery_code_ll;
    @Bind(R.id.ext_good)
    LinearLayout ext_good;

    /**
     * Set only in the detail response; displayOperationBtn reads it, so that method must not run
     * before a response.
     */
    private OrderDetailModel orderDetailModel;
    private MyShopApplication myApplication;
    private String orderId;
    /**
     * order_state and the two evaluation flags come from the Intent and are never updated by a
     * refresh, so the action button reflects the state at launch.
     */
    private String order_state;
    private boolean if_evaluation;
    private boolean if_evaluation_again;
    /**
     * customPhone takes the store phone. chainPhone is filled only when the order has chain info;
     * otherwise it keeps its earlier value, which is null on the first load.
     */
    private String customPhone;
    private String chainPhone;

    private OrderDetailGoodAdapter orderDetailGoodAdapter;
    /**
     * Same list the adapter shows; the item click handler indexes into it by position.
     */
    private List<OrderDetailGoodModel> data;


    /**
     * Missing boolean extras default to false, which makes displayOperationBtn hide the bar unless
     * order_status is "30".
     */
    @Override
    protected void initialization() {
        myApplication = (MyShopApplication) getApplication();
        orderId = getIntent().getStringExtra("order_id");
        order_state = getIntent().getStringExtra("order_status");
        if_evaluation = getIntent().getBooleanExtra("if_evaluation",false);
        if_evaluation_again = getIntent().getBooleanExtra("if_evaluation_again",false);
        // Registered here and unregistered in onDestroy, so REFRESH events reach onEventMainThread
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Ignores its view argument, which lets onEventMainThread call it with null to reload.
     */
    @Override
    protected void displayView(View view) {
        setTitle("订单详情");

        OrderDetailRequest request = new OrderDetailRequest("https://www.shop.example/mobile/index.php?act=member_order&op=order_info",
                new ResponseListener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(Call call, OrderDetailResponse response) {
                        // Every update below relies on getDatas() and getOrder_info() returning
                        // non-null; the callback has no guard.
                        orderDetailModel = response.getDatas().getOrder_info();
                        tvStateDesc.setText(orderDetailModel.getState_desc());
                        userName.setText(orderDetailModel.getReciver_name());
                        userPhone.setText(orderDetailModel.getReciver_phone());
                        receiverAddressLabel.setText(orderDetailModel.getReciver_addr());
                        payType.setText(orderDetailModel.getPayment_name());
                        storeName.setText(orderDetailModel.getStore_name());
                        // Amounts are shown as returned, prefixed with the yuan sign and with no
                        // formatting; for example, a fee of "5.00" shows as "￥5.00".
                        shipment.setText("￥" + orderDetailModel.getShipping_fee());
                        trueFee.setText("￥" + orderDetailModel.getReal_pay_amount());
                        customPhone = orderDetailModel.getStore_phone();

                        if(orderDetailModel.getChain_info()!=null) {
                            // An empty chain phone becomes "", so contactStore shows its not-set
                            // toast.
                            chainPhone =StringUtils.isEmpty(orderDetailModel.getChain_info().getChain_phone())?"":orderDetailModel.getChain_info().getChain_phone();
                        }
                        // The chain code drives both the delivery-code panel here and the
                        // self-pickup row below, and "0" counts as no code in both places.
                        showDelivery(orderDetailModel.getChain_code());

                        // The list must be non-null, since showHansel iterates it without a check.
                        // Each call replaces the rows in ext_good.
                        showHansel(orderDetailModel.getZengpin_list());

                        showTextComponent(tvOrderSn,orderDetailModel.getOrder_sn(),"订单编号 : ");

                        showTextComponent(tvAddTime,orderDetailModel.getAdd_time(),"创建时间 : ");

                        showTextComponent(tvPayTime,orderDetailModel.getPayment_time(),"付款时间 : ");

                        // Maps "0" to null, the same value a missing code has, so both cases are
                        // handled alike.
                        showTextComponent(sinceDeliveryCode,("0".equals(orderDetailModel.getChain_code()))?null:orderDetailModel.getChain_code(),"自提编号 : ");

                        showTextComponent(deliveryTime,orderDetailModel.getShipping_time(),"发货时间 : ");

                        showTextComponent(completeTime,orderDetailModel.getFinnshed_time(),"完成时间 : ");

                        data = orderDetailModel.getGoods_list();
                        // With no goods the list keeps whatever adapter it had, or none, and no
                        // item click handler is set.
                        if(data!=null&&data.size()>0){
                            orderDetailGoodAdapter = new OrderDetailGoodAdapter(OrderInfoActivity.this,data);
                            orderDetailGoodAdapter.setOrderId(orderId);
                            listView.setAdapter(orderDetailGoodAdapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The position is used directly as data's index, and the
                                    // tapped good's goods_id opens its details.
                                    OrderDetailGoodModel good = data.get(position);
                                    Intent intent = new Intent(OrderInfoActivity.this,GoodsDetailsActivity.class);
                                    intent.putExtra("goods_id",good.getGoods_id());
                                    startActivity(intent);
                                }
                            });
                        }

                        // Runs only after orderDetailModel is assigned, since the app bar choice
                        // reads it.
                        displayOperationBtn();

                        Utils.closeDialog();
                    }
                }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
        // The login key and order id must be set before doExecute sends the request.
        request.setKey(myApplication.getLoginKey());
        request.setOrder_id(orderId);
        // The request layer closes the progress dialog on every outcome.
        Utils.showProgressDialog(this);
        WebUtils.doExecute(request);
    }



    /**
     * Shared by all gift rows: the singleton loader, one options set and one first-display
     * animation listener.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Shows one row per gift item in ext_good, in place of the rows of an earlier load.
     */
    private void showHansel(List<HanselModel> hanselModelList) {
        ext_good.removeAllViews();
        for (HanselModel item : hanselModelList) {
            // Inflated without a parent and added to ext_good at the end of each pass; each row
            // hides price and count and shows the gift marker.
            LinearLayout playListItem = (LinearLayout) getLayoutInflater().inflate(R.layout.buy_step1_playgoods_view_item, null);
            TextView  goodsNameID= (TextView) playListItem.findViewById(R.id.goodsNameID);
            ImageView  goodsPicID=(ImageView) playListItem.findViewById(R.id.goodsPicID);
            ImageView  zengpinID=(ImageView) playListItem.findViewById(R.id.zengpinID);
            TextView  goodsPriceID=(TextView) playListItem.findViewById(R.id.goodsPriceID);
            TextView  goodsNumID=(TextView) playListItem.findViewById(R.id.goodsNumID);

            goodsNumID.setVisibility(View.GONE);
            goodsPriceID.setVisibility(View.GONE);

            // The picture is resized to dip2px(60) in each dimension before the row is attached.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsPicID.getLayoutParams();
            params.width=Utils.dip2px(this, 60.0F);
            params.height=Utils.dip2px(this, 60.0F);

            // A null gift name shows as an empty label.
            goodsNameID.setText(item.getGoods_name()==null?"":item.getGoods_name());
            imageLoader.displayImage(item.getImage_240_url(), goodsPicID, options, animateFirstListener);
            zengpinID.setVisibility(View.VISIBLE);
            ext_good.addView(playListItem);
        }

    }

    private void showDelivery(String deliveryCode) {
        // Only a non-empty code other than "0" shows the panel; anything else hides it.
        if(StringUtils.isNotEmpty(deliveryCode)&&(!"0".equals(deliveryCode))){
            delivery_ll.setVisibility(View.VISIBLE);
            this.deliveryCode.setText(deliveryCode);

            // half the screen wide, with a fixed width-to-height ratio
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) delivery_code_ll.getLayoutParams();
            // On a 1080-pixel-wide screen the width is 540 and the height is (int)(540 / 2.687) =
            // 200, truncated from about 200.97.
            params.width= Utils.getDeviceWidth(this)/2;
            params.height= (int)(params.width/2.687);
        }else{

            delivery_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the action by priority: order_status "30" wins, then if_evaluation, then
     * if_evaluation_again. With none of these the whole bar is hidden and the button keeps an
     * empty label. The click handler re-checks the same fields in the same order, so label and
     * action stay matched.
     */
    private void displayOperationBtn() {
        String text = "";

        if("30".equals(order_state)){
            text = "确认收货";
        }else {
            if(if_evaluation){
                text = "评价订单";
            }else if(if_evaluation_again){
                text = "追加评价";
            }else{
                operationRl.setVisibility(View.GONE);
            }

        }

        operation_btn.setText(text);
        operation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("30".equals(order_state)){
                    // Receipt is requested only after the user confirms in the dialog.
                    NCDialog ncDialog = new NCDialog(OrderInfoActivity.this);
                    ncDialog.setText1("确认收货?");
                    ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            doReceive();
                        }
                    });
                    ncDialog.showPopupWindow();
                }else{
                    if(if_evaluation){
                        Intent intent = new Intent();
                        intent.setClass(OrderInfoActivity.this, OrderEvaluationActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("op", "index");
                        startActivity(intent);
                    }else if(if_evaluation_again){
                        Intent intent = new Intent();
                        intent.setClass(OrderInfoActivity.this, OrderEvaluationAgainActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("op", "again");
                        startActivity(intent);
                    }
                }

            }
        });

        Logger.e("devtag","evaluation_state:　"+if_evaluation);
        Logger.e("devtag","evaluation_again_state:　"+if_evaluation_again);
        Logger.e("devtag","order_state:　"+order_state);

        // Shows the refund entry in the app bar only when the fetched order allows it;
        // onClickRightComponent handles its tap.
        if(orderDetailModel.isIf_refund_cancel()){
            appBar.setAppRightText("订单退款", R.color.nc_red_dark);
        }else{
            appBar.hiddenRightComponent();
        }
    }

    /**
     * Sends the receive request for orderId with the current login key.
     */
    private void doReceive() {

        OrderReceiveRequest receiveRequest = new OrderReceiveRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                Utils.closeDialog();
                try {
                    // The reply is parsed only to check that it is JSON. On success a CommonEvent
                    // built with OrderListActivity.class is posted and this screen closes. A
                    // malformed reply leaves the screen open with only a stack trace.
                    new JSONObject(response);
                    Utils.makeToastAndShow("操作成功");
                    EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
        receiveRequest.setKey(MyShopApplication.getInstance().getLoginKey());
        receiveRequest.setOrder_id(orderId);
        WebUtils.doExecute(receiveRequest);
        // Shown after dispatch; the request layer closes it on every outcome.
        Utils.showProgressDialog(this);
    }

    /**
     * Hides the row for empty text and otherwise prefixes the label; for example, "订单编号 : " with
     * "123" reads "订单编号 : 123".
     */
    private void showTextComponent(TextView textView,String text,String label){
        if(StringUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(label+text);
        }
    }

    @Override
    public void onClickLeftComponent(View view) {
        // Only defers to the base behaviour.
        super.onClickLeftComponent(view);
    }


    @Override
    public void onClickRightComponent(View view) {
        // Reached through the right app-bar entry, which displayOperationBtn shows only for orders
        // that allow a refund.
        Intent intent = new Intent();
        intent.setClass(this, RefundOrderActivity.class);
        intent.putExtra("order_id",orderId);
        startActivity(intent);
    }


    @OnClick(R.id.contact_custom_service)
    public void customService(){
        // Dials the store phone taken from the order, or shows a not-set toast when it is empty.
        if(StringUtils.isNotEmpty(customPhone)) {
            Utils.moveToCall(this, customPhone);
        }else{
            Utils.makeToastAndShow("服务电话暂未设置");
        }

    }

    @OnClick(R.id.contact_store)
    public void contactStore(){
        // Uses the chain phone, which is set only for orders that have chain info.
        if(StringUtils.isNotEmpty(chainPhone)) {
            Utils.moveToCall(this, chainPhone);
        }else{
            Utils.makeToastAndShow("店铺电话暂未设置");
        }
    }

    @Subscribe
    public void onEventMainThread(CommonEvent commonEvent){
        // Only REFRESH events act: they reload the order by calling displayView again, which shows
        // the progress dialog and refills the views.
        if(CommonEvent.REFRESH.equals(commonEvent.getType())){
            displayView(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
