/*
 * Holds the detail of one order: identifiers, store data, timestamps, amounts, receiver data,
 * seven boolean flags, three lists and a nested OrderDetailChainModel for chain data. Every
 * accessor only stores or returns its field. Nothing here computes totals, formats times or keeps
 * the flags consistent with state_desc. Object and list fields start as null and the booleans as
 * false until they are set. Setters keep the very references they are passed, so later changes to
 * a list or to the chain object show through the getters.
 */
package com.talnetor.djl.network.model;

import java.util.List;

public class OrderDetailModel {

    private String order_id;
    private String order_sn;
    private String store_id;
    private String store_name;
    /**
     * The four time fields are independent Strings. Nothing orders add_time before payment_time,
     * shipping_time or finnshed_time, and any of them may stay null when its setter has not been
     * called.
     */
    private String add_time;
    private String payment_time;
    private String shipping_time;
    private String finnshed_time;
    /**
     * Amounts are text, and real_pay_amount is not derived from order_amount and shipping_fee. A
     * caller that needs their sum must parse each value, for example "100.00" plus "8.00" giving
     * 108.00, and must handle null or non-numeric text itself.
     */
    private String order_amount;
    private String shipping_fee;
    private String real_pay_amount;
    private String state_desc;
    private String payment_name;
    private String order_message;
    private String reciver_phone;
    private String reciver_name;
    private String reciver_addr;
    private String store_member_id;
    private String store_phone;
    private String order_tips;
    private String chain_code;
    /**
     * Holds a reference to a separate OrderDetailChainModel. It stays null unless setChain_info is
     * called, so callers should check it before reading chain fields through it.
     */
    private OrderDetailChainModel chain_info;
    private String invoice;
    /**
     * Primitive booleans cannot be null, so an unset flag reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean if_deliver;
    private boolean if_buyer_cancel;
    private boolean if_refund_cancel;
    private boolean if_receive;
    private boolean if_evaluation;
    private boolean if_lock;
    private boolean ownshop;
    /**
     * Because of the wildcard element type, callers can read elements only as Object and can add
     * nothing but null. Any use of an element needs a runtime type check and a cast.
     */
    private List<?> promotion;
    /**
     * Goods and zengpin entries are kept as lists of OrderDetailGoodModel and HanselModel. A null
     * list and an empty list are different states here, and the getters return the stored list
     * itself rather than a copy.
     */
    private List<OrderDetailGoodModel> goods_list;
    private List<HanselModel> zengpin_list;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setFinnshed_time(String finnshed_time) {
        this.finnshed_time = finnshed_time;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setReal_pay_amount(String real_pay_amount) {
        this.real_pay_amount = real_pay_amount;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public void setReciver_phone(String reciver_phone) {
        this.reciver_phone = reciver_phone;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public void setReciver_addr(String reciver_addr) {
        this.reciver_addr = reciver_addr;
    }

    public void setStore_member_id(String store_member_id) {
        this.store_member_id = store_member_id;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public void setOrder_tips(String order_tips) {
        this.order_tips = order_tips;
    }

    public void setChain_code(String chain_code) {
        this.chain_code = chain_code;
    }

    public void setChain_info(OrderDetailChainModel chain_info) {
        this.chain_info = chain_info;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIf_deliver(boolean if_deliver) {
        this.if_deliver = if_deliver;
    }

    public void setIf_buyer_cancel(boolean if_buyer_cancel) {
        this.if_buyer_cancel = if_buyer_cancel;
    }

    public void setIf_refund_cancel(boolean if_refund_cancel) {
        this.if_refund_cancel = if_refund_cancel;
    }

    public void setIf_receive(boolean if_receive) {
        this.if_receive = if_receive;
    }

    public void setIf_evaluation(boolean if_evaluation) {
        this.if_evaluation = if_evaluation;
    }

    public void setIf_lock(boolean if_lock) {
        this.if_lock = if_lock;
    }

    public void setOwnshop(boolean ownshop) {
        this.ownshop = ownshop;
    }

    /**
     * Accepts a list of any element type and stores it unchanged.
     */
    public void setPromotion(List<?> promotion) {
        this.promotion = promotion;
    }

    public void setGoods_list(List<OrderDetailGoodModel> goods_list) {
        this.goods_list = goods_list;
    }

    public void setZengpin_list(List<HanselModel> zengpin_list) {
        this.zengpin_list = zengpin_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getFinnshed_time() {
        return finnshed_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getReal_pay_amount() {
        return real_pay_amount;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getOrder_message() {
        return order_message;
    }

    public String getReciver_phone() {
        return reciver_phone;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public String getReciver_addr() {
        return reciver_addr;
    }

    public String getStore_member_id() {
        return store_member_id;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getOrder_tips() {
        return order_tips;
    }

    public String getChain_code() {
        return chain_code;
    }

    public OrderDetailChainModel getChain_info() {
        return chain_info;
    }

    public String getInvoice() {
        return invoice;
    }

    /**
     * The boolean getters use the is prefix with the field name kept whole, so isIf_deliver reads
     * the if_deliver field.
     */
    public boolean isIf_deliver() {
        return if_deliver;
    }

    public boolean isIf_buyer_cancel() {
        return if_buyer_cancel;
    }

    public boolean isIf_refund_cancel() {
        return if_refund_cancel;
    }

    public boolean isIf_receive() {
        return if_receive;
    }

    public boolean isIf_evaluation() {
        return if_evaluation;
    }

    public boolean isIf_lock() {
        return if_lock;
    }

    public boolean isOwnshop() {
        return ownshop;
    }

    public List<?> getPromotion() {
        return promotion;
    }

    public List<OrderDetailGoodModel> getGoods_list() {
        return goods_list;
    }

    public List<HanselModel> getZengpin_list() {
        return zengpin_list;
    }

}
