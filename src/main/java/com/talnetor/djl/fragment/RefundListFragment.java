/*
 * Shows the member's refund requests as a paged list built on CommonListFragment. Each
 * loadingListData call sends the login key, op, act and current pageNo. The response handler
 * clears the shared data list on page 1, appends the parsed refund_list, sets load-more from
 * hasmore, and then creates or notifies the inner adapter. The adapter renders each refund, and
 * injectGoods rebuilds the row's goods strip with images loaded through the shared ImageLoader.
 * Tapping a row's detail button opens RefundInfoActivity with that refund's id.
 */
package com.talnetor.djl.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnetor.djl.R;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.common.AnimateFirstDisplayListener;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.RefundListModel;
import com.talnetor.djl.network.request.RefundListRequest;
import com.talnetor.djl.ui.mine.RefundInfoActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundListFragment extends CommonListFragment {
    /**
     * Sent with every request as op and act, and together they choose which list the server
     * returns.
     */
    private String op = "get_refund_list";
    private String act = "member_refund";
    private RefundListAdapter adapter;
    /**
     * Backs the adapter. The list is changed in place rather than replaced, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<RefundListModel> data = new ArrayList<>();
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void initView() {
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.layout_bg)));//设置分割线的颜色
        // Row gaps are 10 dp, converted to pixels for the current screen density.
        listView.setDividerHeight(Utils.dip2px(getActivity(), 10)); //设置分割线的高度
    }

    @Override
    protected void initialization() {
        // Fetches the first page, since pageNo starts at 1, once the activity exists and the list
        // listener is set.
        loadingListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onCreateView, so options is ready before any row
        // loads an image. Where a setter is called twice, the later call takes effect, so the
        // rounded displayer and the nc_icon_member failure image apply. Images are cached neither
        // in memory nor on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.goods_nopic_x)
                .showImageOnFail(R.drawable.goods_nopic_x)
                .resetViewBeforeLoading(true).cacheOnDisk(false)
                .cacheInMemory(false).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(0))
                .displayer(new RoundedBitmapDisplayer(100))
                .showImageOnFail(R.drawable.nc_icon_member)
                .showImageOnLoading(R.drawable.nc_icon_member).build();
    }

    @Override
    protected void loadingListData() {
        // Both callbacks stop the refresh and load-more indicators, so neither stays spinning
        // whatever the outcome.
        RefundListRequest request = new RefundListRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // Page 1 means a first load or a refresh, so old rows are dropped before the
                    // new page is added. For example, refreshing after three pages sets pageNo to
                    // 1, clears data and shows only page 1's rows.
                    if (pageNo == 1) {
                        data.clear();
                        llListEmpty.setVisibility(View.GONE);
                    }
                    // Expects a top-level object holding datas.refund_list as a JSON array string
                    // and a boolean hasmore. A missing datas or refund_list throws JSONException
                    // into the catch below.
                    JSONObject jsonObject = new JSONObject(response);
                    List<RefundListModel> list = new Gson().fromJson(jsonObject
                            .getJSONObject("datas").getString("refund_list"), new TypeToken<List<RefundListModel>>() {
                    }.getType());
                    // A null or empty page adds nothing and leaves earlier pages intact.
                    if (list != null && list.size() > 0) {
                        data.addAll(list);
                    }
                    // Load-more stays enabled only while the server reports more pages. A missing
                    // "hasmore" key throws JSONException, and the catch notifies the adapter.
                    if (!jsonObject.getBoolean("hasmore")) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                    // The adapter is created on the first successful response and reads data
                    // directly, so later responses only need to notify it.
                    if (adapter == null) {
                        adapter = new RefundListAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // The list may have been cleared above, and the list view must hear of it.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure only stops the indicators, and data and pageNo stay as they
                // were.
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        });

        // The login key identifies the member, and curpage carries the one-based page number as
        // text.
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        request.setOp(op);
        request.setAct(act);
        request.setCurpage(String.valueOf(pageNo));
        WebUtils.doExecute(request);

    }

    /**
     * Rebuilds a row's goods strip from scratch each time, because a recycled row view still holds
     * the previous refund's goods.
     */
    private void injectGoods(LinearLayout goodsLl, List<RefundListModel.GoodsListEntity> goodsList) {
        // 移除所有的view
        goodsLl.removeAllViews();
        // A null or empty goods list leaves the strip empty.
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            RefundListModel.GoodsListEntity goodEntity = goodsList.get(i);
            // With a null root, the item's layout_ attributes are not applied during inflation,
            // and addView falls back to goodsLl's defaults.
            View view = layoutInflater.inflate(R.layout.djl_adapter_order_info_good_item,
                    null, false);

            ImageView goodImg = (ImageView) view.findViewById(R.id.ivGoodsImage);
            TextView tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);

            TextView return_goods = (TextView) view.findViewById(R.id.return_goods);
            // The shared order-item layout's return, price and count fields are hidden, so refund
            // rows show only the image and name.
            return_goods.setVisibility(View.GONE);

            TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
            tvGoodsPrice.setVisibility(View.GONE);
            TextView tvGoodsNum = (TextView) view.findViewById(R.id.tvGoodsNum);
            tvGoodsNum.setVisibility(View.GONE);

            // Loads the 360 image URL with the options built in onCreate, which supply the image
            // shown while loading and on failure.
            imageLoader.displayImage(goodEntity.getGoods_img_360(), goodImg, options, animateFirstListener);
            tvGoodsName.setText(goodEntity.getGoods_name());

            // Inserting at index i keeps the items in goods-list order.
            goodsLl.addView(view, i);
        }
    }

    /**
     * Reads the fragment's data list directly instead of keeping its own copy.
     */
    class RefundListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data == null ? null : data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids shift whenever rows are cleared or added.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // New rows are inflated and bound once, with the holder stored as the view tag.
            // Recycled rows reuse that holder.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.djl_adapter_refund_list, viewGroup, false);
                viewHolder = new RefundListAdapter.ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (RefundListAdapter.ViewHolder) view.getTag();
            }

            final RefundListModel item = data.get(i);
            viewHolder.storeName.setText(item.getStore_name());
            viewHolder.status.setText(item.getSeller_state());
            viewHolder.time.setText(item.getAdd_time());
            viewHolder.price.setText(item.getRefund_amount());

            // A new listener is set on every bind, so a recycled button opens the refund currently
            // shown through the captured final item.
            viewHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RefundInfoActivity.class);
                    intent.putExtra("refundId", item.getRefund_id());
                    startActivity(intent);
                }
            });

            // Hidden in every refund row.
            viewHolder.sendDetail.setVisibility(View.GONE);

            injectGoods(viewHolder.goodsLl, item.getGoods_list());

            return view;
        }

        class ViewHolder {
            @Bind(R.id.storeName)
            TextView storeName;
            @Bind(R.id.status)
            TextView status;
            @Bind(R.id.goods_ll)
            LinearLayout goodsLl;
            @Bind(R.id.time)
            TextView time;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.detailBtn)
            TextView detailBtn;
            @Bind(R.id.sendDetail)
            TextView sendDetail;

            ViewHolder(View view) {
                // Fills the @Bind fields from view and fails if any required id is missing.
                ButterKnife.bind(this, view);
            }
        }
    }
}
