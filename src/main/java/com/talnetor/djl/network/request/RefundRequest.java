/*
 * Submits a refund or return as a POST request. act and op go into the query through
 * fillingGetMap. order_id, key, buyer_message and numbered picture paths go into a URL-encoded
 * form body. The RefundType given to the constructor picks the form layout. returnGood appends
 * order_goods_id, refund_amount, goods_num, reason_id and refund_type after the pictures.
 * orderRefund sends only the common fields and the pictures. Every field is read when getFormBody
 * runs, so the setters must be called before the body is built.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RefundRequest extends Request<String> {


    private String act = "member_refund";
    private String order_id;
    private String op;
    private String key;
    private String buyer_message;
    private String order_goods_id;
    private String refund_amount;
    /**
     * Each path becomes one refund_pic[i] field, in list order. A null or empty list adds no
     * picture fields.
     */
    private List<String> imagePaths;
    private String reason_id;
    /**
     * Form value sent only in the returnGood layout. It is separate from refundType, which only
     * chooses the layout.
     */
    private String refund_type;
    private String goods_num;

    /**
     * Set once in the constructor, with no setter. If it is null, neither branch in getFormBody
     * runs and only order_id, key and buyer_message are sent.
     */
    private RefundType refundType;


    public enum RefundType {
        orderRefund,
        returnGood
    }

    public static final String REFUND_FORM = "refund_form";
    public static final String REFUND_ALL_FORM = "refund_all_form";

    public RefundRequest(ResponseListener<String> listener, ErrorListener errorListener, RefundType refundType) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");
        this.refundType = refundType;
    }

    public RefundRequest(String url, ResponseListener<String> listener, ErrorListener errorListener, RefundType refundType) {
        super(listener, errorListener, url);
        this.refundType = refundType;
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // These three fields are added first for either type, so form field order starts with
        // them.
        builder.add("order_id", order_id);
        builder.add("key", key);
        builder.add("buyer_message", buyer_message);
        if (refundType == RefundType.orderRefund) {
            if (imagePaths != null && imagePaths.size() > 0) {
                // Indices start at zero. A list of two paths yields refund_pic[0] and
                // refund_pic[1].
                for (int i = 0; i < imagePaths.size(); i++) {
                    builder.add("refund_pic[" + i + "]", imagePaths.get(i));
                }
            }
        } else if (refundType == RefundType.returnGood) {//退货需要添加额外的参数
            if (imagePaths != null && imagePaths.size() > 0) {
                for (int i = 0; i < imagePaths.size(); i++) {
                    builder.add("refund_pic[" + i + "]", imagePaths.get(i));
                }
            }
            // Return-only fields, added after the pictures. The form keeps the order of the add
            // calls.
            builder.add("order_goods_id", order_goods_id);
            builder.add("refund_amount", refund_amount);
            builder.add("goods_num", goods_num);
            // When StringUtils.isEmpty reports reason_id as empty, an empty string is added
            // instead, so the reason_id field is always present in this layout.
            builder.add("reason_id", StringUtils.isEmpty(reason_id) ? "" : reason_id);
            builder.add("refund_type", refund_type);
        }
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // Only act and op go in the query. key travels in the form body here, unlike the GET
        // requests in this package.
        Map<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("op", op);
        return map;
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }


    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }
}
