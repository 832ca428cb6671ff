/*
 * Fills one grid cell per GoodModel with image, name, slogan, price, an old price struck through
 * when the market price is higher, sales count, one promotion tag and a gift marker. Clicking the
 * cell or its image opens goods details, the cart button adds one unit through ShopHelper, and the
 * store name in the panel opens store info. For goods whose is_own_shop is not "1", the store
 * button opens a credit panel and fetches the store's description, service and delivery scores,
 * which setStoreCredit paints. The panel's tag links it to the item bound last, and the credit
 * callback checks that link.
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
 *  商品列表的适配器
 */
@ContentView(R.layout.gridview_goods_item)
public class GoodGridAdapter extends CommonAdapter<GoodModel> {

    public GoodGridAdapter(Context context, List<GoodModel> data) {
        super(context, data);
    }

    @Override
    public void convert(ViewHolder helper, final GoodModel item) {
        // Captured here because the click listeners below read them after convert returns; each
        // listener belongs to this binding only.
        final String goodsId = item.getGoods_id(); //商品id
        final String storeId = item.getStore_id(); //店铺id
        ImageView imageGoodsPic = helper.getView(R.id.imageGoodsPic); //商品图片
        LinearLayout llGoodsItem = helper.getView(R.id.llGoodsItem); //商品item
        TextView textGoodsName = helper.getView(R.id.textGoodsName); //商品名字
        TextView textGoodsJingle = helper.getView(R.id.textGoodsJingle); //商品广告词
        TextView textGoodsPrice = helper.getView(R.id.textGoodsPrice); //现在价格
        TextView textOldPrice = helper.getView(R.id.textOldPrice); //商品oldprice
        TextView textGoodsType = helper.getView(R.id.textGoodsType); //商品类型
        TextView textZengPin = helper.getView(R.id.textZengPin);   //赠品
        TextView tvGoodsSalenum = helper.getView(R.id.tvGoodsSalenum);  //销量
        TextView tvOwnShop = helper.getView(R.id.tvOwnShop);
        Button btnStoreName = helper.getView(R.id.btnStoreName);
        ImageButton addCart = helper.getView(R.id.add_cart); //添加购物车
        //店铺详情
        LinearLayout llStoreInfo = helper.getView(R.id.llStoreInfo);
        // A recycled row may still show the credit panel of the goods it held before; an answer
        // for that goods that comes late is dropped below.
        llStoreInfo.setVisibility(View.GONE);
        // The credit callback compares this tag by identity, so only the exact object bound last
        // counts, not an equal copy.
        llStoreInfo.setTag(item);
        TextView tvStoreName = helper.getView(R.id.tvStoreName);
        LinearLayout llStoreEval = helper.getView(R.id.llStoreEval);
        TextView tvStoreDescPoint = helper.getView(R.id.tvStoreDescPoint);
        TextView tvStoreDescText = helper.getView(R.id.tvStoreDescText);
        TextView tvStoreServicePoint = helper.getView(R.id.tvStoreServicePoint);
        TextView tvStoreServiceText = helper.getView(R.id.tvStoreServiceText);
        TextView tvStoreDeliveryPoint = helper.getView(R.id.tvStoreDeliveryPoint);
        TextView tvStoreDeliveryText = helper.getView(R.id.tvStoreDeliveryText);

        displayImage(imageGoodsPic,item.getGoods_image_url());
        textGoodsName.setText(item.getGoods_name());
        textGoodsJingle.setText(item.getGoods_jingle());
        // Prices are shown as sent, after a yuan sign, with no rounding here.
        textGoodsPrice.setText("￥" + item.getGoods_price());
        // Both prices must parse as numbers or parseFloat throws. With market price "99.00" and
        // price "79.00", 99.0 > 79.0, so the struck-through old price shows. With equal prices it
        // is hidden.
        if (Float.parseFloat(item.getGoods_marketprice()) > Float.parseFloat(item.getGoods_price())) {
            textOldPrice.setVisibility(View.VISIBLE);
            textOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textOldPrice.setText("￥" + item.getGoods_marketprice());
        } else {
            textOldPrice.setVisibility(View.GONE);
        }
        tvGoodsSalenum.setText("销量:" + item.getGoods_salenum());

        // Only one tag shows, chosen by the first test that holds in this order: sole_flag,
        // if_group, if_xianshi, is_appoint, is_fcode, is_presell, is_virtual. A goods that is both
        // group and presell shows the group tag. The sole_flag tag is an image background with
        // empty text.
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
        }
        //预约
        else if ("1".equals(item.getIs_appoint())) {
            textGoodsType.setText(mContext.getString(R.string.text_appoint));
            textGoodsType.setVisibility(View.VISIBLE);
            textGoodsType.setBackgroundResource(R.color.text_yuyue);
        }//F码
        else if (item.getIs_fcode().equals("1")) {
            textGoodsType.setText(mContext.getString(R.string.text_fcode));
            textGoodsType.setVisibility(View.VISIBLE);
            textGoodsType.setBackgroundResource(R.color.text_Fcode);
        }//预售
        else if (item.getIs_presell().equals("1")) {
            textGoodsType.setText(mContext.getString(R.string.text_presell));
            textGoodsType.setVisibility(View.VISIBLE);
            textGoodsType.setBackgroundResource(R.color.text_yushou);
        }//虚拟
        else if (item.getIs_virtual().equals("1")) {
            textGoodsType.setText(mContext.getString(R.string.text_virtual));
            textGoodsType.setVisibility(View.VISIBLE);
            textGoodsType.setBackgroundResource(R.color.text_xuni);
        } else {
            textGoodsType.setVisibility(View.GONE);
        }

        // have_gift must be non-null, like is_own_shop below; only "1" shows the gift marker.
        if (item.getHave_gift().equals("1")) {
            textZengPin.setVisibility(View.VISIBLE);
        } else {
            textZengPin.setVisibility(View.GONE);
        }

        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds one unit of this binding's goods; what follows is left to
                // ShopHelper.
                ShopHelper.addCart(mContext, MyShopApplication.getInstance(), item.getGoods_id(), 1);
            }
        });

        // Own-shop goods hide the store button, so they never open the credit panel. The other
        // branch sets text and click listener on every binding, because a recycled button may
        // still hold an earlier goods' listener.
        if (item.getIs_own_shop().equals("1")) {
            tvOwnShop.setVisibility(View.VISIBLE);
            btnStoreName.setVisibility(View.GONE);
        } else {
            tvOwnShop.setVisibility(View.GONE);
            btnStoreName.setVisibility(View.VISIBLE);
            btnStoreName.setText(item.getStore_name());
            btnStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is shown before the request returns, so until the answer lands it
                    // shows whatever scores its views already hold, which in a recycled row may be
                    // another store's.
                    llStoreInfo.setVisibility(View.VISIBLE);
                    // Each click sends a fresh request with this store's id. Nothing is cached, so
                    // repeated clicks send repeated requests.
                    RemoteDataHandler.asyncDataStringGet("http://www.shop.example/mobile/index.php?act=store&op=store_credit&store_id="+storeId,new RemoteDataHandler.Callback(){
                        @Override
                        public void dataLoaded(ResponseData data) {
                            // If the row has since been bound to other goods, the answer is
                            // ignored and the panel stays as the new binding left it.
                            if (llStoreInfo.getTag() != item) return;
                            if(data.getCode() == RequestBase.SUCCESS)
                            {
                                String json = data.getJson();
                                try
                                {
                                    JSONObject jsonObj = new JSONObject(json);
                                    // The reply nests each credit as an object under store_credit.
                                    // getString returns it as JSON text, which is parsed again one
                                    // level down.
                                    String storeCredit = jsonObj.getString("store_credit");

                                    JSONObject jsonCredit = new JSONObject(storeCredit);
                                    String storeDescCredit = jsonCredit.getString("store_desccredit");
                                    JSONObject jsonDescCredit = new JSONObject(storeDescCredit);
                                    // Each of description, service and delivery needs credit and
                                    // percent_class. For example, credit "4.8" with class "high"
                                    // shows 4.8 in red next to 高.
                                    setStoreCredit(jsonDescCredit.getString("credit"), jsonDescCredit.getString("percent_class"), tvStoreDescPoint, tvStoreDescText);

                                    String storeServiceCredit = jsonCredit.getString("store_servicecredit");
                                    JSONObject jsonServiceCredit = new JSONObject(storeServiceCredit);
                                    setStoreCredit(jsonServiceCredit.getString("credit"), jsonServiceCredit.getString("percent_class"), tvStoreServicePoint, tvStoreServiceText);

                                    String storeDeliveryCredit = jsonCredit.getString("store_deliverycredit");
                                    JSONObject jsonDeliveryCredit = new JSONObject(storeDeliveryCredit);
                                    setStoreCredit(jsonDeliveryCredit.getString("credit"), jsonDeliveryCredit.getString("percent_class"), tvStoreDeliveryPoint, tvStoreDeliveryText);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    // A missing key hides the panel, but scores written before the
                                    // failing key keep their new values.
                                    llStoreInfo.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                // Any code other than SUCCESS hides the panel without touching the
                                // scores.
                                llStoreInfo.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }
        tvStoreName.setText(item.getStore_name());
        // The store name inside the panel opens store info for this binding's store_id, whether or
        // not the credit request succeeded.
        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreInFoActivity.class);
                intent.putExtra("store_id", storeId);
                mContext.startActivity(intent);
            }
        });

        // Tapping the score area closes the panel again.
        llStoreEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llStoreInfo.setVisibility(View.GONE);
            }
        });
        llGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsId);
                mContext.startActivity(intent);
            }
        });
        // This is the same target as the cell click, so cell and image both open the details
        // screen with goods_id.
        imageGoodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Writes the score text every time, then sets color and label by percent_class: "low" gives
     * green with 低, "equal" gives red with 平, and "high" gives red with 高. Any other class leaves
     * the color and label the views already had, which in a recycled row may belong to another
     * store.
     */
    private void setStoreCredit(String credit, String percentClass, TextView tvStoreCredit, TextView tvStoreCreditText)
    {
        tvStoreCredit.setText(credit);
        if (percentClass.equals("low")) {
            tvStoreCredit.setTextColor(mContext.getResources().getColor(R.color.nc_green));
            tvStoreCreditText.setText("低");
            tvStoreCreditText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_green));
        }
        if (percentClass.equals("equal")) {
            tvStoreCredit.setTextColor(mContext.getResources().getColor(R.color.nc_red));
            tvStoreCreditText.setText("平");
            tvStoreCreditText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red));
        }
        if (percentClass.equals("high")) {
            tvStoreCredit.setTextColor(mContext.getResources().getColor(R.color.nc_red));
            tvStoreCreditText.setText("高");
            tvStoreCreditText.setBackgroundColor(mContext.getResources().getColor(R.color.nc_red));
        }
    }

}
