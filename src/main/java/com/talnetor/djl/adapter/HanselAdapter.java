/*
 * Lists the spend-and-get rules of a promotion, one per row. Each row shows the threshold price
 * and the discount through the common price format, and shows a gift picture when the rule names a
 * goods. Only the first row carries the section label.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.bean.ManSongRules;

import java.util.List;

/**
 * 满送规则
 */
@ContentView(R.layout.djl_include_good_adapter_ext)
public class HanselAdapter extends CommonAdapter<ManSongRules> {

	public HanselAdapter(Context context, List<ManSongRules> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper, final ManSongRules item) {
		TextView ext_1 = (TextView) helper.getView(R.id.ext_1);
		TextView ext_1_v = (TextView) helper.getView(R.id.ext_1_v);
		TextView ext_2 = (TextView) helper.getView(R.id.ext_2);
		TextView ext_2_v = (TextView) helper.getView(R.id.ext_2_v);
		TextView ext_3 = (TextView) helper.getView(R.id.ext_3);
		ImageView img = (ImageView) helper.getView(R.id.img);
		TextView ext_label = (TextView) helper.getView(R.id.ext_label);

		// Later rows make the label INVISIBLE rather than GONE, so its space is kept and the rows
		// line up under the first one.
		if (mData.indexOf(item) == 0) {
			ext_label.setText(mContext.getResources().getString(R.string.goods_tag_hansel_small));
			ext_label.setVisibility(View.VISIBLE);
			ext_3.setVisibility(View.GONE);
		} else {
			ext_label.setVisibility(View.INVISIBLE);
			ext_3.setVisibility(View.VISIBLE);
		}
		ext_1_v.setText(String.format(mContext.getString(R.string.common_price), item.getPrice()));
		ext_2_v.setText(String.format(mContext.getString(R.string.common_price), item.getDiscount()));

		// A goods id of "0" means the rule names no goods, so the picture is hidden.
		if (!item.getGoods_id().equals("0")) {
			img.setVisibility(View.VISIBLE);
			displayImage(img, item.getGoods_image_url());
		} else {
			img.setVisibility(View.GONE);
		}
	}

}
