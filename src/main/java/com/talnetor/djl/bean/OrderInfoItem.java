/*
 * Holds one order as a mutable bean. Each field starts null or false until its setter runs, and
 * each getter returns the field exactly as stored. Identifiers, times, amounts and contact data
 * are text, the flags are booleans, and three lists hold promotions, goods and gifts. Each goods
 * entry is a GoodsListEntity, the static nested type below, which repeats the setter-and-getter
 * pattern for one item. No method checks, converts or relates values, so keeping the fields
 * consistent with each other is up to whoever fills the object.
 */
package com.talnetor.djl.bean;

import java.util.List;

/**
 * Property names seen by JavaBeans-style reflection come from the accessor names, such as
 * getOrder_sn giving order_sn, so renaming a field together with its accessors changes the name
 * such tools read or write.
 */
public class OrderInfoItem {

	//订单编号
	private String order_sn;

	//商家id
	private String store_id;

	//商家名称
	private String store_name;

	//下单时间
	private String add_time;

	//支付时间
	private String payment_time;

	//配送时间
	private String shipping_time;

	//订单完成时间
	private String finnshed_time;

	//订单总金额
	private String order_amount;

	//配送费
	private String shipping_fee;

	//实际支付金额
	private String real_pay_amount;

	//订单状态描述
	private String state_desc;

	//支付方式名称
	private String payment_name;

	//买家订单留言
	private String order_message;

	//收货人手机
	private String reciver_phone;

	//收货人姓名
	private String reciver_name;

	//收货人地址
	private String reciver_addr;

	//商家用户id
	private String store_member_id;

	//商家电话
	private String store_phone;

	//订单须知
	private String order_tips;

	//发票信息
	private String invoice;

	//是否允许配送
	private boolean if_deliver;

	//是否取消订单（未付款的订单）
	private boolean if_buyer_cancel;

	//是否退款取消订单（付款后退款）
	private boolean if_refund_cancel;

	//是否允许收货
	private boolean if_receive;

	//是否允许评论
	private boolean if_evaluation;

	//是否锁定  退款，退货，投诉
	private boolean if_lock;

	//是否本店订单
	private boolean ownshop;

	//促销信息
	private List<?> promotion;

	//商品列表
	private List<GoodsListEntity> goods_list;

	//赠品列表
	private List<?> zengpin_list;

	private String order_id;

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

	/**
	 * Times are kept as raw strings and never parsed here, so no format is checked; callers that
	 * sort or compare times must parse them themselves.
	 */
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


	/**
	 * Amounts are strings too, so arithmetic such as comparing order_amount with real_pay_amount
	 * needs an explicit parse, and a malformed value only fails at that point.
	 */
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

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	/**
	 * The flags are primitives, so an order whose flags were never set reports false for each of
	 * them rather than null.
	 */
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
	 * With a List<?> type, readers get elements only as Object and cannot add anything but null
	 * through this reference; this class does not fix the element shape.
	 */
	public void setPromotion(List<?> promotion) {
		this.promotion = promotion;
	}

	/**
	 * The list is stored by reference, not copied, so later changes to the caller's list show
	 * through getGoods_list.
	 */
	public void setGoods_list(List<GoodsListEntity> goods_list) {
		this.goods_list = goods_list;
	}

	public void setZengpin_list(List<?> zengpin_list) {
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

	public String getInvoice() {
		return invoice;
	}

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

	/**
	 * Returns null, not an empty list, if setPromotion was never called; the same holds for the
	 * goods and gift lists.
	 */
	public List<?> getPromotion() {
		return promotion;
	}

	/**
	 * Hands out the stored list itself, so adding or removing items through it changes this
	 * order's contents.
	 */
	public List<GoodsListEntity> getGoods_list() {
		return goods_list;
	}

	public List<?> getZengpin_list() {
		return zengpin_list;
	}

	//商品列表
	public static class GoodsListEntity {
		//规格id
		private String rec_id;

		//商品id
		private String goods_id;

		//商品名称
		private String goods_name;

		//商品单价
		private String goods_price;

		//购买数量
		private String goods_num;

		//规格
		private String goods_spec;

		//商品图
		private String image_url;

		//状态
		private int refund;

		/**
		 * GoodsListEntity is static, so items can be built without an OrderInfoItem instance; its
		 * fields start null except refund, which starts at 0.
		 */
		public void setRec_id(String rec_id) {
			this.rec_id = rec_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_price(String goods_price) {
			this.goods_price = goods_price;
		}

		/**
		 * Quantity is a string like the price, so a line total such as price 12.50 times quantity
		 * 2 giving 25.00 has to be computed by the caller after parsing both.
		 */
		public void setGoods_num(String goods_num) {
			this.goods_num = goods_num;
		}

		public void setGoods_spec(String goods_spec) {
			this.goods_spec = goods_spec;
		}

		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}

		public void setRefund(int refund) {
			this.refund = refund;
		}

		public String getRec_id() {
			return rec_id;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getGoods_num() {
			return goods_num;
		}

		public String getGoods_spec() {
			return goods_spec;
		}

		public String getImage_url() {
			return image_url;
		}

		/**
		 * Returns 0 for an item whose refund was never set, which cannot be told apart from an
		 * explicit 0.
		 */
		public int getRefund() {
			return refund;
		}
	}
}
