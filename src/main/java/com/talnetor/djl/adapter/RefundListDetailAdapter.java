/*
 * Shows the refund details as label/value rows. A row flagged as image replaces its value text
 * with a strip of thumbnails taken from the adapter-wide list set through setPicPath.
 */
package com.talnetor.djl.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.network.model.RefundDetailListModel;

import java.util.List;

/**
 * 
 * 退款详情条目
 */
@ContentView(R.layout.djl_adapter_refund_detail_list)
public class RefundListDetailAdapter extends CommonAdapter<RefundDetailListModel> {
	
	/**
	 * One list for the whole adapter, so every image row shows the same pictures.
	 */
	private List<String> pics;
	
	public RefundListDetailAdapter(Activity context, List<RefundDetailListModel> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper,final RefundDetailListModel item) {
		TextView label = (TextView) helper.getView(R.id.label);
		TextView value = (TextView) helper.getView(R.id.value);
		LinearLayout pic_ll = (LinearLayout) helper.getView(R.id.pic_ll);

		label.setText(item.getLabel());
		if (item.isImg()) {
			value.setVisibility(View.GONE);
			pic_ll.setVisibility(View.VISIBLE);
			// Clearing first is needed because a recycled row would otherwise keep and add to the
			// thumbnails of its earlier bind.
			pic_ll.removeAllViews();
			if (pics != null && pics.size() > 0) {
				// 40dp square thumbnails, each with a 40dp left margin; one params object is
				// shared by all of them.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(mContext, 40), Utils.dip2px(mContext, 40));
				params.leftMargin = Utils.dip2px(mContext, 40);
				for (int i = 0; i < pics.size(); i ++) {
					ImageView imageView = new ImageView(mContext);
					pic_ll.addView(imageView, params);
					displayImage(imageView, pics.get(i));
				}
			}
		} else {
			value.setVisibility(View.VISIBLE);
			value.setText(item.getValue());
			pic_ll.setVisibility(View.GONE);
		}
	}

	public void setPicPath(List<String> pic_list) {
		// Nothing is refreshed here; the list shows up when rows are next bound.
		pics = pic_list;
	}
	
}
