/*
 * Sizes each goods picture in the selection dialog to a square one third of the usable screen
 * width, and hides the divider under the last row.
 */
package com.talnetor.djl.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.network.model.GoodModel;

import java.util.List;

/**
 * 商品选择
 */
@ContentView(R.layout.dialog_add_price_buy_adapter)
public class GoodSelectAdapter extends CommonAdapter<GoodModel> {

	private int width;

	public GoodSelectAdapter(Context context, List<GoodModel> data) {
		super(context, data);
		// Device width minus two 10dp and two 15dp margins, split three ways; e.g. 1080px at
		// density 3 gives (1080 − 60 − 90) / 3 = 310px. The context is cast to Activity, so an
		// Activity must be passed.
		width = (Utils.getDeviceWidth((Activity) mContext) - Utils.dip2px(mContext, 10) * 2 - Utils.dip2px(mContext, 15) * 2) / 3;
	}

	@Override
	public void convert(ViewHolder helper, final GoodModel item) {
		TextView goodName = (TextView) helper.getView(R.id.goodName);
		TextView goodPrice = (TextView) helper.getView(R.id.goodPrice);
		FrameLayout img_fl = (FrameLayout) helper.getView(R.id.img_fl);
		ImageView img = (ImageView) helper.getView(R.id.img);
		ImageView select = (ImageView) helper.getView(R.id.select);
		View line = helper.getView(R.id.line);

		// indexOf returns the first equal element, so an item that appears twice takes the index
		// of its first occurrence.
		if (mData.indexOf(item) == (mData.size() - 1)) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		// The layout params object is changed in place to set the square size.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
		params.width = width;
		params.height = width;
	}

}
