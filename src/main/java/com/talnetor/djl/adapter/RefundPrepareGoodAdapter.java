/*
 * Shows the goods picked for a return or refund request in the order-item layout: name, price with
 * a "￥" prefix, quantity and the 360 image. The return and refund buttons that the shared layout
 * contains are hidden on every row.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.network.model.RefundPrepareGoodModel;

import java.util.List;

/**
 * 
 * 申请退货/退款商品
 */
@ContentView(R.layout.djl_adapter_order_info_good_item)
public class RefundPrepareGoodAdapter extends CommonAdapter<RefundPrepareGoodModel> {

	public RefundPrepareGoodAdapter(Context context, List<RefundPrepareGoodModel> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper, final RefundPrepareGoodModel item) {
		TextView goodName = (TextView) helper.getView(R.id.tvGoodsName);
		TextView goodPrice = (TextView) helper.getView(R.id.tvGoodsPrice);
		TextView goodNum = (TextView) helper.getView(R.id.tvGoodsNum);
		TextView returnGoods = (TextView) helper.getView(R.id.return_goods);
		TextView refund = (TextView) helper.getView(R.id.refund);
		ImageView imageView = (ImageView) helper.getView(R.id.ivGoodsImage);

		goodName.setText(item.getGoods_name());
		goodPrice.setText("￥" + item.getGoods_price());
		goodNum.setText(item.getGoods_num());
		displayImage(imageView, item.getGoods_img_360());

		// Hidden on every bind, so these rows never offer the order-detail actions.
		returnGoods.setVisibility(View.GONE);
		refund.setVisibility(View.GONE);
	}
	
}
