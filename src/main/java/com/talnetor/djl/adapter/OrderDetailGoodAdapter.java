/*
 * Shows the goods of one order with name, price, quantity and picture, plus return and refund
 * buttons driven by the item's flags. The buttons carry the row position as a tag, so one shared
 * listener per button type can look the model up in mData. The return listener opens the return
 * screen with the item's rec_id and the order id given through setOrderId.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.network.model.OrderDetailGoodModel;
import com.talnetor.djl.ui.mine.ReturnGoodActivity;

import java.util.List;

/**
 * 
 * 订单详情中商品
 */
@ContentView(R.layout.djl_adapter_order_info_good_item)
public class OrderDetailGoodAdapter extends CommonAdapter<OrderDetailGoodModel> {
	
	/**
	 * Must be set through setOrderId before a return button is tapped, otherwise the return screen
	 * gets a null order id.
	 */
	private String orderId;

	public OrderDetailGoodAdapter(Context context, List<OrderDetailGoodModel> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper, final OrderDetailGoodModel item) {
		TextView goodName = (TextView) helper.getView(R.id.tvGoodsName);
		TextView goodPrice = (TextView) helper.getView(R.id.tvGoodsPrice);
		TextView goodNum = (TextView) helper.getView(R.id.tvGoodsNum);
		TextView returnGoods = (TextView) helper.getView(R.id.return_goods);
		TextView refund = (TextView) helper.getView(R.id.refund);
		ImageView imageView = (ImageView) helper.getView(R.id.ivGoodsImage);
		RelativeLayout rlOrderItem = (RelativeLayout) helper.getView(R.id.rlOrderItem);

		goodName.setText(item.getGoods_name());
		goodPrice.setText("￥" + item.getGoods_price());
		goodNum.setText(item.getGoods_num());
		displayImage(imageView, item.getImage_url());
		// Only refundable items get tags and listeners. The return button's visibility is then
		// decided last by can_refund, whatever the refund value was, and a shown return button
		// always gets this row's tag and listener.
		if (item.getRefund() == 1) {
			// The stored position is what the shared listeners use to find the model; indexOf
			// yields the first equal element.
			returnGoods.setTag(mData.indexOf(item));
			refund.setTag(mData.indexOf(item));
			returnGoods.setOnClickListener(returnGoodsListener);
			refund.setOnClickListener(refundListener);
			refund.setVisibility(View.VISIBLE);
		} else {
			returnGoods.setVisibility(View.GONE);
			refund.setVisibility(View.GONE);
		}
		// E.g. refund 1 with can_refund false leaves the refund button visible and the return
		// button hidden.
		if (item.isCan_refund()) {
			returnGoods.setTag(mData.indexOf(item));
			returnGoods.setOnClickListener(returnGoodsListener);
			returnGoods.setVisibility(View.VISIBLE);
		} else {
			returnGoods.setVisibility(View.GONE);
		}
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	/**
	 * One instance is shared by every row; the position comes from the tapped view's tag, and
	 * rec_id is sent under the key "goodId".
	 */
	private View.OnClickListener returnGoodsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//普通退货
			Integer position = (Integer) v.getTag();
			OrderDetailGoodModel item = mData.get(position);
			Intent intent = new Intent();
			intent.setClass(mContext, ReturnGoodActivity.class);
			intent.putExtra("goodId", item.getRec_id());
			intent.putExtra("orderId", orderId);
			mContext.startActivity(intent);
		}
	};
	
	private View.OnClickListener refundListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Integer position = (Integer) v.getTag();
			OrderDetailGoodModel item = mData.get(position);
		}
	};
}
