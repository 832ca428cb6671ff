/*
 * Shows a form for returning one good from an order and sends the refund. initialization reads the
 * order and goods ids from the intent, registers for events and prepares image options, and
 * displayView depends on those ids when it requests the refund form. The form reply fills
 * reasonModels through prepareReason and the good's details through refreshUI. Each picture slot
 * goes through getImage, and a matching PickImageEvent uploads that slot's bitmap, collecting
 * server file names in uploadPaths. commitRefund checks count and amount against the loaded maxima
 * and posts the refund with those names and the chosen reason.
 */
package com.talnetor.djl.ui.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.AnimateFirstDisplayListener;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.event.PickImageEvent;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.FileUploadModel;
import com.talnetor.djl.network.model.ReasonModel;
import com.talnetor.djl.network.model.RefundPrepareOrderModel;
import com.talnetor.djl.network.model.ReturnGoodDetail;
import com.talnetor.djl.network.request.FileUploadRequest;
import com.talnetor.djl.network.request.RefundPrepareRequest;
import com.talnetor.djl.network.request.RefundRequest;
import com.talnetor.djl.utils.Logger;
import com.talnetor.djl.utils.StringUtils;
import com.talnetor.djl.view.WheelViewHelper;
import com.talnetor.djl.view.WheelViewWithItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_activity_return_good)
public class ReturnGoodActivity extends BaseActivity {
    @Bind(R.id.evaluate_tip)
    TextView evaluateTip;
    @Bind(R.id.commitBtn)
    Button commitBtn;
    @Bind(R.id.StoreName)
    TextView storeName;
    @Bind(R.id.ivGoodsImage)
    ImageView ivGoodsImage;
    @Bind(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @Bind(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @Bind(R.id.tvGoodsName)
    TextView tvGoodsName;
    @Bind(R.id.return_goods)
    TextView returnGoods;
    @Bind(R.id.refund)
    TextView refund;
    @Bind(R.id.reason_label)
    TextView reasonLabel;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.reason_rl)
    RelativeLayout reasonRl;
    @Bind(R.id.amount_label)
    TextView amountLabel;
    @Bind(R.id.amount)
    EditText amount;
    @Bind(R.id.refund_max_count)
    TextView refundMaxCount;
    @Bind(R.id.max_amount)
    TextView maxAmount;
    @Bind(R.id.count)
    EditText count;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.pick1)
    ImageView pick1;
    @Bind(R.id.pick2)
    ImageView pick2;
    @Bind(R.id.pick3)
    ImageView pick3;
    /**
     * orderId and goodId come from intent extras and are sent both with the form request and with
     * the refund; a missing extra leaves them null.
     */
    private String orderId;
    private String goodId;
    private RefundPrepareOrderModel refundPrepareOrderModel;
    /**
     * Supplies the goods_num and goods_pay_price values that refreshUI shows and check uses as
     * upper limits.
     */
    private ReturnGoodDetail goodItem;
    protected ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener;
    /**
     * Server file names of uploaded pictures. Each slot's ImageView tag holds its current name so
     * that a re-upload can replace it, and the list is sent with the refund.
     */
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * The reason sent with the refund: it starts as the first parsed reason and is replaced by
     * whatever the picker chooses.
     */
    private ReasonModel reasonModel;
    private List<ReasonModel> reasonModels = new ArrayList<>();

    @Override
    protected void initialization() {
        orderId = getIntent().getStringExtra("orderId");
        goodId = getIntent().getStringExtra("goodId");
        // Registered here and unregistered in onDestroy; without the unregister, EventBus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        imageLoader = ImageLoader.getInstance();
        // Options for the goods image: placeholders while loading, for an empty URI and on
        // failure, caching in memory and on disk, exact scaling to the view, and RGB_565 decoding,
        // which needs half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.goods_nopic_x)
                .showImageOnFail(R.drawable.goods_nopic_x).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(0)).showImageOnFail(R.drawable.nc_icon_member).showImageOnLoading(R.drawable.nc_icon_member).build();
        animateFirstListener = new AnimateFirstDisplayListener();
    }

    @Override
    protected void displayView(View mainLayout) {
        returnGoods.setVisibility(View.GONE);
        RefundPrepareRequest refundPrepareRequest = new RefundPrepareRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(okhttp3.Call call, String response) {
                try {
                    // Expects "datas" with "order", "goods" and "reason_list". A missing key
                    // throws JSONException, which shows a failure, so the form stays empty and
                    // refreshUI is never called.
                    JSONObject jsonObject = new JSONObject(response);
                    // The order and goods objects are read as JSON strings from datas and mapped
                    // by Gson onto their models.
                    refundPrepareOrderModel = new Gson().fromJson(jsonObject.getJSONObject("datas").getString("order"), RefundPrepareOrderModel.class);
                    goodItem = new Gson().fromJson(jsonObject.getJSONObject("datas").getString("goods"), ReturnGoodDetail.class);
                    JSONObject reasonList = jsonObject.getJSONObject("datas").getJSONObject("reason_list");
                    // Reasons are parsed before refreshUI, so the reason label already shows the
                    // default choice when the rest of the form fills in.
                    prepareReason(reasonList);
                    refreshUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.makeToastAndShow("操作失败");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e) {

            }
        });
        // The login key identifies the member, and op selects the refund form action on the
        // server.
        refundPrepareRequest.setKey(MyShopApplication.getInstance().getLoginKey());
        refundPrepareRequest.setOrder_id(orderId);
        refundPrepareRequest.setOp("refund_form");
        refundPrepareRequest.setOrder_goods_id(goodId);
        WebUtils.doExecute(refundPrepareRequest);
    }

    private void prepareReason(JSONObject reasonList) {
        // Cleared first so a repeated form reply replaces the list instead of appending to it.
        reasonModels.clear();
        Iterator iterator = reasonList.keys();
        // reason_list is an object keyed per reason rather than an array, so its keys are
        // collected and each value is mapped to a ReasonModel; a value that fails to read is
        // logged and skipped while the others still load.
        List<String> keys = new ArrayList<String>();
        while (iterator.hasNext()) {
            keys.add(iterator.next().toString());
        }
        for (String key : keys) {
            try {
                reasonModels.add(new Gson().fromJson(reasonList.getString(key), ReasonModel.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (reasonModels != null && reasonModels.size() > 0) {
            Logger.e("reasonModels", reasonModels.size());
            // The first reason becomes the default so a refund can be sent without opening the
            // picker; with no reasons the label is blank and reasonModel keeps whatever it held,
            // which is null on first load.
            reasonModel = reasonModels.get(0);
            reason.setText(reasonModel.getName());
        } else {
            reason.setText("");
        }
    }

    /**
     * Called only from the form reply, after both refundPrepareOrderModel and goodItem are set.
     */
    private void refreshUI() {
        storeName.setText(refundPrepareOrderModel.getStore_name());
        imageLoader.displayImage(goodItem.getGoods_img_360(), ivGoodsImage, options, animateFirstListener);
        tvGoodsName.setText(goodItem.getGoods_name());
        tvGoodsNum.setText(goodItem.getGoods_num());
        // common_price is a format string filled with the price text exactly as the server sent
        // it.
        tvGoodsPrice.setText(String.format(getString(R.string.common_price), goodItem.getGoods_price()));
        maxAmount.setText(String.format(getString(R.string.common_price), goodItem.getGoods_pay_price()));
        // Amount and count start at their maxima, so sending without edits passes check: with
        // goods_num "2" the count starts at "2", and 2 > 2 is false.
        amount.setText(goodItem.getGoods_pay_price());
        refundMaxCount.setText(String.format(getString(R.string.order_return_goods_max_count), goodItem.getGoods_num()));
        count.setText(goodItem.getGoods_num());
    }

    @Subscribe
    public void onEventMainThread(PickImageEvent event) {
        Logger.e("dev_user", "event ext: " + event.getExt());
        // Only the "return_good" type that pick1 to pick3 pass to getImage is handled; ext values
        // "1" to "3" choose the slot, and any other number falls through the switch and is
        // ignored.
        if ("return_good".equals(event.getType())) {
            // ext carries the number of the picked image slot
            int imageIndex = Integer.parseInt(event.getExt());
            switch (imageIndex) {
                case 1:
                    postImage(pick1);
                    return;
                case 2:
                    postImage(pick2);
                    return;
                case 3:
                    postImage(pick3);
                    return;
            }
        }
    }

    /**
     * Uploads the bitmap shown in pickImage. Its drawable must be a BitmapDrawable, or the cast
     * throws. A successful reply puts the server file name in uploadPaths in place of the slot's
     * earlier picture, and a failed one adds nothing.
     */
    private void postImage(final ImageView pickImage) {
        FileUploadRequest fileUploadRequest = new FileUploadRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(okhttp3.Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String datas = jsonObject.getString("datas");
                    FileUploadModel fileUploadModel = new Gson().fromJson(datas, FileUploadModel.class);
                    // On a slot's first upload its tag is null, so nothing is removed; on a later
                    // upload the old file name leaves uploadPaths before the new one is added, so
                    // each slot contributes one entry.
                    uploadPaths.remove(pickImage.getTag());
                    pickImage.setTag(fileUploadModel.getFile_name());
                    uploadPaths.add(fileUploadModel.getFile_name());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e) {
            }
        });
        // The picture currently displayed in the slot is what gets uploaded, so the slot must
        // already show the picked image when the event arrives.
        Bitmap bitmap = ((BitmapDrawable) pickImage.getDrawable()).getBitmap();
        fileUploadRequest.setAct("member_refund");
        fileUploadRequest.setOp("upload_pic");
        fileUploadRequest.setName("refund_pic");
        fileUploadRequest.setBody(Utils.Bitmap2Bytes(bitmap));
        fileUploadRequest.setKey(MyShopApplication.getInstance().getLoginKey());
        WebUtils.doExecute(fileUploadRequest);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to this activity once
        // teardown has started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.pick1)
    public void pick1() {
        // Passes the slot's ImageView with its number as a string, the same "1" to "3" that
        // onEventMainThread maps back to a slot.
        getImage(pick1, "return_good", "1");
    }

    @OnClick(R.id.pick2)
    public void pick2() {
        getImage(pick2, "return_good", "2");
    }

    @OnClick(R.id.pick3)
    public void pick3() {
        getImage(pick3, "return_good", "3");
    }

    @OnClick(R.id.reason_rl)
    public void selectReason() {
        // A new picker is built on every tap from the current reasonModels, and a pick updates
        // both the label and reasonModel, so the label matches the reason that will be sent.
        WheelViewHelper wheelViewHelper = new WheelViewHelper<ReasonModel>(this);
        wheelViewHelper.setOnWheelViewListener(new WheelViewWithItem.OnWheelViewListener<ReasonModel>() {
            @Override
            public void onSelected(int selectedIndex, ReasonModel item) {
                reason.setText(item.getName());
                reasonModel = item;
            }
        });
        wheelViewHelper.setItems(reasonModels);
        wheelViewHelper.show();
    }

    @OnClick(R.id.commitBtn)
    public void commitRefund() {
        // goodItem stays null when the form did not load.
        if (goodItem == null || !check()) {
            return;
        }
        RefundRequest refundRequest = new RefundRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(okhttp3.Call call, String response) {
                // On success the progress dialog opened below is closed, the screen finishes, and
                // two events ask other screens to refresh, one of them aimed at the order list.
                Utils.closeDialog();
                Utils.makeToastAndShow("退货成功");
                finish();
                EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH));
                EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e) {

            }
        }, RefundRequest.RefundType.returnGood);
        refundRequest.setKey(MyShopApplication.getInstance().getLoginKey());
        refundRequest.setAct("member_refund");
        refundRequest.setOp("refund_post");
        refundRequest.setOrder_id(orderId);
        // An empty message is sent as an empty string.
        refundRequest.setBuyer_message(StringUtils.isEmpty(content.getText().toString()) ? "" : content.getText().toString());
        // uploadPaths holds only pictures whose upload reply has already arrived.
        refundRequest.setImagePaths(uploadPaths);
        refundRequest.setOrder_goods_id(goodId);
        // Count and amount are read from the form as typed and have already passed check.
        refundRequest.setGoods_num(count.getText().toString());
        refundRequest.setRefund_type("3");
        refundRequest.setRefund_amount(amount.getText().toString());
        // With an empty reason list there is no reason to send.
        refundRequest.setReason_id(reasonModel == null ? "" : reasonModel.getReason_id());
        WebUtils.doExecute(refundRequest);
        // The progress dialog is shown after the request is handed to WebUtils, and the success
        // reply closes it.
        Utils.showProgressDialog(this);
    }

    /**
     * Rejects a count above goods_num or an amount above goods_pay_price, and a count or amount
     * that is empty or no number. Example: goods_num "2" with count "3" shows the quantity toast,
     * and pay price "99.00" with amount "99.5" shows the amount toast.
     */
    private boolean check() {
        // result stays false unless both comparisons pass, so a parse failure in either field also
        // returns false.
        boolean result = false;
        try {
            // A count that is not an integer, such as "1.5", fails Integer.parseInt and ends in
            // the catch with the fill-in toast.
            if (Integer.parseInt(count.getText().toString()) > Integer.parseInt(goodItem.getGoods_num())) {
                Utils.makeToastAndShow("不能超过最大数量");
            } else if (Float.parseFloat(amount.getText().toString()) > Float.parseFloat(goodItem.getGoods_pay_price())) {
                Utils.makeToastAndShow("不能超过最大金额");
            } else {
                result = true;
            }
        } catch (NumberFormatException e) {
            Utils.makeToastAndShow("请正确填写退货数量和退款金额");
        }
        return result;
    }
}
