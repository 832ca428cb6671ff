/*
 * Lists return requests with store, goods picture and name, seller state, time and refund amount.
 * A details button opens the return info screen, and for ship_state "1" a delivery button opens
 * the delivery screen; both pass refund_id under the key "returnId". The layout's return button,
 * goods price and quantity views are hidden on every row.
 */
package com.talnetor.djl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.network.model.ReturnListModel;
import com.talnetor.djl.ui.mine.CounterDeliveryActivity;
import com.talnetor.djl.ui.mine.ReturnInfoActivity;

import java.util.List;

/**
 * 
 * 退货列表
 */
@ContentView(R.layout.djl_adapter_return_list)
public class ReturnListAdapter extends CommonAdapter<ReturnListModel> {

	public ReturnListAdapter(Activity context, List<ReturnListModel> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper, final ReturnListModel item) {
		TextView storeName = (TextView) helper.getView(R.id.storeName);
		ImageView ivGoodsImage = (ImageView) helper.getView(R.id.ivGoodsImage);
		TextView tvGoodsName = (TextView) helper.getView(R.id.tvGoodsName);
		TextView status = (TextView) helper.getView(R.id.status);
		TextView time = (TextView) helper.getView(R.id.time);
		TextView price = (TextView) helper.getView(R.id.price);
		TextView detailBtn = (TextView) helper.getView(R.id.detailBtn);
		TextView sendDetail = (TextView) helper.getView(R.id.sendDetail);

		storeName.setText(item.getStore_name());
		displayImage(ivGoodsImage, item.getGoods_img_360());
		tvGoodsName.setText(item.getGoods_name());
		status.setText(item.getSeller_state());
		time.setText(item.getAdd_time());
		price.setText(item.getRefund_amount());

		// "1".equals keeps a null ship_state on the hidden branch.
		if ("1".equals(item.getShip_state())) {
			sendDetail.setVisibility(View.VISIBLE);
		} else {
			sendDetail.setVisibility(View.GONE);
		}

		// New listeners are set on each bind so that a recycled row opens the refund id of its
		// current item.
		detailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, ReturnInfoActivity.class);
				intent.putExtra("returnId", item.getRefund_id());
				mContext.startActivity(intent);

			}
		});
		sendDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, CounterDeliveryActivity.class);
				intent.putExtra("returnId", item.getRefund_id());
				mContext.startActivity(intent);
			}
		});
		((TextView) helper.getView(R.id.return_goods)).setVisibility(View.GONE);
		((TextView) helper.getView(R.id.tvGoodsPrice)).setVisibility(View.GONE);
		((TextView) helper.getView(R.id.tvGoodsNum)).setVisibility(View.GONE);
	}

}
