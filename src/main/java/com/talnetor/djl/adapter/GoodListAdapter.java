/*
 * Binds each goods record to a list row: picture, name, slogan, price, market price when it is
 * higher, sales count, one promotion tag and a gift marker. Tapping the row or the picture opens
 * goods details by goods id. The cart button adds one unit, and the store-name label opens the
 * store page. When the own-shop flag is not "1", a store button shows a credit panel and fills it
 * from an asynchronous store_credit request. The panel's tag holds the bound goods, so a reply
 * that arrives after the row is rebound is ignored. setStoreCredit colours each of the three
 * scores.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.http.RemoteDataHandler;
import com.talnetor.djl.http.ResponseData;
import com.talnetor.djl.network.RequestBase;
import com.talnetor.djl.network.model.GoodModel;
import com.talnetor.djl.ui.store.StoreInFoActivity;
import com.talnetor.djl.ui.type.GoodsDetailsActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 商品界面
 */
@ContentView(R.layout.listivew_goods_item)
public class GoodListAdapter extends CommonAdapter<GoodModel> {

	public GoodListAdapter(Context context, List<GoodModel> data) {
		super(context, data);
	}

	@Override
	public void convert(ViewHolder helper,final GoodModel item) {
		// Kept as finals so the click listeners created below carry the ids of this bind, not of
		// whatever the recycled row shows later.
		final String goodsId = item.getGoods_id();
		final String storeId = item.getStore_id();
		ImageView imageGoodsPic = (ImageView) helper.getView(R.id.imageGoodsPic);
		LinearLayout llGoodsItem = (LinearLayout) helper.getView(R.id.llGoodsItem);
		TextView textGoodsName = (TextView) helper.getView(R.id.textGoodsName);
		TextView textGoodsJingle = (TextView) helper.getView(R.id.textGoodsJingle);
		TextView textGoodsPrice = (TextView) helper.getView(R.id.textGoodsPrice);
		TextView textOldPrice = (TextView) helper.getView(R.id.textOldPrice);
		TextView textGoodsType = (TextView) helper.getView(R.id.textGoodsType);
		TextView textZengPin = (TextView) helper.getView(R.id.textZengPin);
		TextView tvGoodsSalenum = (TextView) helper.getView(R.id.tvGoodsSalenum);
		TextView tvOwnShop = (TextView) helper.getView(R.id.tvOwnShop);
		Button btnStoreName = (Button) helper.getView(R.id.btnStoreName);
		ImageButton addCart = (ImageButton) helper.getView(R.id.add_cart);
		final LinearLayout llStoreInfo = (LinearLayout) helper.getView(R.id.llStoreInfo);
		// A recycled row may still show the credit panel of the goods it held before; an answer
		// for that goods that comes late is dropped below.
		llStoreInfo.setVisibility(View.GONE);
		// The tag is compared by reference in dataLoaded, so only this exact GoodModel object
		// counts; an equal but distinct object from a reloaded list also drops the reply.
		llStoreInfo.setTag(item);
		TextView tvStoreName = (TextView) helper.getView(R.id.tvStoreName);
		LinearLayout llStoreEval = (LinearLayout) helper.getView(R.id.llStoreEval);
		final TextView tvStoreDescPoint = (TextView) helper.getView(R.id.tvStoreDescPoint);
		final TextView tvStoreDescText = (TextView) helper.getView(R.id.tvStoreDescText);
		final TextView tvStoreServicePoint = (TextView) helper.getView(R.id.tvStoreServicePoint);
		final TextView tvStoreServiceText = (TextView) helper.getView(R.id.tvStoreServiceText);
		final TextView tvStoreDeliveryPoint = (TextView) helper.getView(R.id.tvStoreDeliveryPoint);
		final TextView tvStoreDeliveryText = (TextView) helper.getView(R.id.tvStoreDeliveryText);
		
		displayImage(imageGoodsPic, item.getGoods_image_url());
		textGoodsName.setText(item.getGoods_name());
		textGoodsJingle.setText(item.getGoods_jingle());
		textGoodsPrice.setText("￥" + item.getGoods_price());
		// Both prices are compared as floats, e.g. market "99.00" against price "79.00" shows a
		// struck-through "￥99.00", while equal prices hide it; both branches set visibility
		// because rows are recycled.
		if (Float.parseFloat(item.getGoods_marketprice()) > Float.parseFloat(item.getGoods_price())) {
			textOldPrice.setVisibility(View.VISIBLE);
			// setFlags replaces every paint flag with the strike-through flag alone rather than
			// adding it.
			textOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			textOldPrice.setText("￥" + item.getGoods_marketprice());
		} else {
			textOldPrice.setVisibility(View.GONE);
		}
		tvGoodsSalenum.setText("销量:" + item.getGoods_salenum());
		// Only the first matching flag sets the tag, in this order: sole (icon only, empty text),
		// group, limited-time, appoint, F-code, presell, virtual; e.g. an item that is both group
		// and presell shows only the group tag.
		if (Boolean.valueOf(item.isSole_flag())) {
			textGoodsType.setText("");
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.drawable.nc_icon_mobile_price);
		} else if (Boolean.valueOf(item.isIf_group())) {
			textGoodsType.setText(mContext.getString(R.string.goods_tag_group_small));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.drawable.tag_red_bg);
		} else if (Boolean.valueOf(item.isIf_xianshi())) {
			textGoodsType.setText(mContext.getString(R.string.goods_tag_limit_small));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.drawable.tag_red_bg);
		} else if ("1".equals(item.getIs_appoint())) {
			textGoodsType.setText(mContext.getString(R.string.text_appoint));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.color.text_yuyue);
		} else if(item.getIs_fcode().equals("1")){
			textGoodsType.setText(mContext.getString(R.string.text_fcode));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.color.text_Fcode);
		} else if(item.getIs_presell().equals("1")){
			textGoodsType.setText(mContext.getString(R.string.text_presell));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.color.text_yushou);
		} else if(item.getIs_virtual().equals("1")){
			textGoodsType.setText(mContext.getString(R.string.text_virtual));
			textGoodsType.setVisibility(View.VISIBLE);
			textGoodsType.setBackgroundResource(R.color.text_xuni);
		} else {
			textGoodsType.setVisibility(View.GONE);
		}
		// The gift marker is shown only for have_gift equal to "1".
		if (item.getHave_gift().equals("1")) {
			textZengPin.setVisibility(View.VISIBLE);
		} else {
			textZengPin.setVisibility(View.GONE);
		}
		addCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adds a quantity of 1 for this row's goods id.
				ShopHelper.addCart(mContext, MyShopApplication.getInstance(), item.getGoods_id(), 1);
			}
		});
		//是否自营
		if (item.getIs_own_shop().equals("1")) {
			// Own-shop rows hide the store button, so no credit request can start from them.
			tvOwnShop.setVisibility(View.VISIBLE);
			btnStoreName.setVisibility(View.GONE);
		} else {
			tvOwnShop.setVisibility(View.GONE);
			btnStoreName.setVisibility(View.VISIBLE);
			btnStoreName.setText(item.getStore_name());
			btnStoreName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The panel becomes visible before the reply arrives and is hidden again when
					// the request fails or the reply cannot be parsed.
					llStoreInfo.setVisibility(View.VISIBLE);
					RemoteDataHandler.asyncDataStringGet("http://www.mall.example/mobile/index.php?act=store&op=store_credit&store_id=" + storeId, new RemoteDataHandler.Callback() {
						
						@Override
						public void dataLoaded(ResponseData data) {
							if (llStoreInfo.getTag() != item) return;
							if (data.getCode() == RequestBase.SUCCESS) {
								String json = data.getJson();
								JSONObject obj;
								try {
									obj = new JSONObject(json);
									// The reply nests store_credit, which holds store_desccredit,
									// store_servicecredit and store_deliverycredit, each with
									// credit and percent_class; each nested object is read as a
									// string and parsed again.
									String jsonScredit = obj.getString("store_credit");
									obj = new JSONObject(jsonScredit);
									//描述相符度
									String jsonSdesc = obj.getString("store_desccredit");
									JSONObject objDesc = new JSONObject(jsonSdesc);
									setStoreCredit(objDesc.getString("credit"), objDesc.getString("percent_class"), tvStoreDescPoint, tvStoreDescText);
									//服务态度
									String jsonService = obj.getString("store_servicecredit");
									JSONObject objService = new JSONObject(jsonService);
									setStoreCredit(objService.getString("credit"), objService.getString("percent_class"), tvStoreServicePoint, tvStoreServiceText);
									//发货速度
									String jsonDelivery = obj.getString("store_deliverycredit");
									JSONObject objDelivery = new JSONObject(jsonDelivery);
									setStoreCredit(objDelivery.getString("credit"), objDelivery.getString("percent_class"), tvStoreDeliveryPoint, tvStoreDeliveryText);
								} catch (JSONException e) {
									e.printStackTrace();
									// A missing key hides the panel, but scores already written
									// for earlier sections stay in their views.
									llStoreInfo.setVisibility(View.GONE);
								}
							} else {
								llStoreInfo.setVisibility(View.GONE);
							}
						}
					});
				}
			});
		}
		// Set on every row, whatever the own-shop flag is.
		tvStoreName.setText(item.getStore_name());
		tvStoreName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转店铺
				Intent intent = new Intent(mContext, StoreInFoActivity.class);
				intent.putExtra("store_id", storeId);
				mContext.startActivity(intent);
			}
		});
		llStoreEval.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the evaluation area closes the credit panel again.
				llStoreInfo.setVisibility(View.GONE);
			}
		});
		
		// The row and the picture open the same goods-detail screen with the same goods id.
		llGoodsItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 跳转到商品详情
				Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
				intent.putExtra("goods_id", goodsId);
				mContext.startActivity(intent);
			}
		});
		imageGoodsPic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 跳转到商品详情
				Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
				intent.putExtra("goods_id", goodsId);
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * 店铺评分
	 * @param credit 分数
	 * @param type 类型(high高，low低，equal持平)
	 * @param tvPoint 分数控件
	 * @param tvText 等级标记控件
	 */
	private void setStoreCredit(String credit, String type, TextView tvPoint, TextView tvText) {
		// Writes the score, then colours it by type: "low" green with "低", "equal" red with "平",
		// "high" red with "高". Any other type leaves the colour and mark that the views already
		// had, which on a recycled row come from an earlier bind.
		tvPoint.setText(credit);
		if (type.equals("low")) {
			tvPoint.setTextColor(mContext.getResources().getColor(R.color.nc_green));
			tvText.setText("低");
			tvText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_green));
		}
		if (type.equals("equal")) {
			tvPoint.setTextColor(mContext.getResources().getColor(R.color.nc_red));
			tvText.setText("平");
			tvText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red));
		}
		if (type.equals("high")) {
			tvPoint.setTextColor(mContext.getResources().getColor(R.color.nc_red));
			tvText.setText("高");
			tvText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red));
		}
	}
}
