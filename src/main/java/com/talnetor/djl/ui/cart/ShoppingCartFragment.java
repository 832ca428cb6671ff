/*
 * Shows the signed-in user's cart as an expandable list, with one group per store and one child
 * row per item. The user can select items of a single store, change quantities, delete items and
 * go to checkout. loadData fetches the cart, and refreshView fills three parallel lists indexed by
 * store, then installs a new adapter over them. groupIndex names the one store whose selections
 * count: item checkmarks, setCartTotal and doSubmit look only at that store, and -1 means none.
 * Network callbacks return early once refreshList is null, because ButterKnife.unbind in
 * onDestroyView nulls the bound views.
 */
package com.talnetor.djl.ui.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnetor.djl.R;
import com.talnetor.djl.adapter.GoodSelectAdapter;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseFragment;
import com.talnetor.djl.bean.GoodsDetailStoreVoucherInfo;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.custom.MyExpandableListView;
import com.talnetor.djl.custom.NCDialog;
import com.talnetor.djl.custom.NCStoreVoucherPopupWindow;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.http.RemoteDataHandler;
import com.talnetor.djl.http.ResponseData;
import com.talnetor.djl.ncinterface.INCOnDialogConfirm;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.RequestBase;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.GoodModel;
import com.talnetor.djl.network.request.CartListRequest;
import com.talnetor.djl.pulltorefresh.library.PullToRefreshBase;
import com.talnetor.djl.pulltorefresh.library.PullToRefreshScrollView;
import com.talnetor.djl.ui.mine.LoginActivity;
import com.talnetor.djl.ui.type.BuyStep1Activity;
import com.talnetor.djl.utils.StringUtils;
import com.talnetor.djl.view.AppBar;
import com.talnetor.djl.view.CheckImageButton;
import com.talnetor.djl.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{

    @Bind(R.id.toolbar)
    AppBar appBar;
    @Bind(R.id.ivListEmpty)
    ImageView ivListEmpty;
    @Bind(R.id.goShoppingID)
    Button goShoppingID;

    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    @Bind(R.id.btnLogin)
    Button btnLogin;

    @Bind(R.id.llNoLogin)
    LinearLayout llNoLogin;

    @Bind(R.id.cartList)
    MyExpandableListView cartList;

    @Bind(R.id.refreshList)
    PullToRefreshScrollView refreshList;

    @Bind(R.id.btnSelectAll)
    ImageButton btnSelectAll;

    @Bind(R.id.tvSum)
    TextView tvSum;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * A new adapter is created on each non-empty load. It is null until the first such load, which
     * is why refreshView checks it before notifying.
     */
    private ShoppingCartAdapter adapter;

    /**
     * Parallel lists indexed by store position: stores.get(i), goods.get(i) and goodItems.get(i)
     * describe the same store, and goods.get(i) item j matches goodItems.get(i).get(j).
     * refreshView clears and refills all three together, so changing one without the others would
     * misalign rows and their selection state.
     */
    private List<JSONObject> stores = new ArrayList<JSONObject>();
    private List<JSONArray> goods = new ArrayList<JSONArray>();
    private List<List<CartGoodsItem>> goodItems = new ArrayList<List<CartGoodsItem>>();

    //选中的店铺
    private int groupIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.djl_fragment_shopping_cart, container, false);
        // Binding must come first, because appBar and refreshList are null until ButterKnife.bind
        // runs.
        ButterKnife.bind(this, view);
        appBar.setTitle("购物车");
        initRefreshView();
        return view;
    }

    private void initRefreshView() {
        // PULL_FROM_START allows only pulling down, which calls onPullDownToRefresh and so reload.
        // The fragment itself receives both refresh callbacks as the OnRefreshListener2.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only after the view exists, because loadData writes to bound views. The
        // registration here is paired with the unregister in onDestroyView, so events arrive only
        // while the views are bound.
        loadData();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        // Reacts only to events whose subscribe class is exactly this fragment's class; a subclass
        // or any other screen's class is ignored. It hides the sign-in prompt and reloads with the
        // first store selected again.
        if (getClass() == event.getSubscribeClass()) {
            llNoLogin.setVisibility(View.GONE);
            reload();
        }
    }

    /**
     * A request is sent only when the login key is non-empty. With no key, the sign-in panel
     * replaces the empty-cart panel and nothing is fetched. The response listener hands the
     * "datas" object to refreshView, and a JSONException there still stops the pull-to-refresh
     * spinner.
     */
    private void loadData(){
        String loginKey = MyShopApplication.getInstance().getLoginKey();
        if(loginKey != null && !loginKey.equals("")){
            llNoLogin.setVisibility(View.GONE);
            String url = "https://www.shop.example/mobile/index.php?act=member_cart&op=cart_list";
            ResponseListener<String> listener = new ResponseListener<String>() {
                @Override
                public void onResponse(Call call, String response) {
                    // The views are unbound once the screen has left; a late answer is dropped.
                    if (refreshList == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        refreshView(jsonObject.getJSONObject("datas"));
                        Utils.closeDialog();
                        refreshList.onRefreshComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        refreshList.onRefreshComplete();
                    }
                }
            };

            ErrorListener errorListener = new ErrorListener() {
                @Override
                public void onFailure(Call call, Exception e) {
                    if (refreshList == null) return;
                    refreshList.onRefreshComplete();
                }
            };

            // The login key travels on the request object, while the URL only picks the cart_list
            // operation.
            CartListRequest request = new CartListRequest(url, listener, errorListener);
            request.setKey(MyShopApplication.getInstance().getLoginKey());
            WebUtils.doExecute(request);

            // The progress dialog is closed by Utils.closeDialog in the success path, after
            // refreshView has run.
            Utils.showProgressDialog(getActivity());
        }else{
            llNoData.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the model from the "datas" object. cart_list is read as a string with getString,
     * which throws if it is absent, and either an empty string or "[]" counts as an empty cart.
     * All three lists are cleared first. On an empty cart the existing adapter is only notified,
     * so it then reports zero groups. The total shown here is the server's "sum"; later changes
     * recompute it locally in setCartTotal.
     */
    private void refreshView(JSONObject obj) throws JSONException {
            String cartListString =obj.getString("cart_list");
            goods.clear();
            goodItems.clear();
            stores.clear();
            if(cartListString != null && !cartListString.equals("") && !cartListString.equals("[]")){
                JSONArray array = new JSONArray(cartListString);

                for(int i = 0;i<array.length();i++){
                   // Each store entry must be a JSON object with a "goods" array. A missing key
                   // gives "" from optString, and new JSONArray("") throws, which aborts the whole
                   // refresh into loadData's catch.
                   JSONObject cartItemObj = (JSONObject)array.get(i);

                    stores.add(cartItemObj);
                    String goodsListString = cartItemObj.optString("goods");

                    JSONArray goodsArray = new JSONArray(goodsListString);
                    goods.add(goodsArray);

                    ArrayList<CartGoodsItem> storeGoods = new ArrayList<CartGoodsItem>();
                    for(int j = 0;j<goodsArray.length();j++){
                        JSONObject goodsObj = goods.get(i).getJSONObject(j);
                        String cartId = goodsObj.getString("cart_id");
                        goodsObj.getString("goods_id");

                        String goodsPrice = goodsObj.getString("goods_price");
                        String goodsNum = goodsObj.getString("goods_num");
                        String goodsTotal = goodsObj.getString("goods_total");

                        // Items of the first store (i == 0) start selected and all others start
                        // unselected, which matches the groupIndex of 0 that reload sets. Example:
                        // two stores with three items and one item give goodItems [[true, true,
                        // true], [false]]. Only cart_id, price, count and total are kept here;
                        // getChildView reads name, spec and image from goods.
                        storeGoods.add(new CartGoodsItem(goodsPrice,goodsNum,goodsTotal,i==0,i,cartId));
                    }
                    goodItems.add(storeGoods);
                }

                // Every load builds a fresh adapter and expands every group. Group clicks are
                // consumed by returning true, so stores can't be collapsed and all items stay
                // visible.
                adapter = new ShoppingCartAdapter();
                cartList.setAdapter(adapter);
                cartList.setGroupIndicator(null);

                for(int i = 0;i<stores.size();i++){
                    cartList.expandGroup(i);
                }
                cartList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });

                llNoData.setVisibility(View.GONE);
            }else{
                if(adapter != null) adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
            }
            tvSum.setText(getResources().getString(R.string.text_rmb)+obj.getString("sum"));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding. After ButterKnife.unbind every bound field is null, and
        // the callbacks' refreshList checks rely on that.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

     @OnClick(R.id.goShoppingID)
    public void sendBroadCast(){
        // Tied to goShoppingID in the empty-cart panel. It sends a broadcast with the action
        // string "9" from the host activity and changes nothing in this fragment.
        getActivity().sendBroadcast(new Intent("9"));
    }

    @OnClick(R.id.btnLogin)
    public void doLogin(){
        // Opens the sign-in screen. Nothing here reloads when the user comes back; the cart
        // refreshes when a matching CommonEvent arrives or the user pulls down.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnSubmit)
    public void doSubmit(){
        // Checks out only the selected items of the store at groupIndex, and the range check also
        // catches a groupIndex left from a longer cart. Each selected item adds "cart_id|count,",
        // and the trailing comma is cut before the string goes to BuyStep1Activity with ifcart
        // "1". Example: items 11 with count 2 and 12 with count 1 give "11|2,12|1". With nothing
        // selected, the same prompt is shown as for no store.
        if(groupIndex == -1 || groupIndex >= goodItems.size()){
            ShopHelper.showMessage(getActivity(),"请选择想要购买的商品");
        }else{
            String cartIdString ="";
            List<CartGoodsItem> selectedStoreGoods = goodItems.get(groupIndex);
            for(CartGoodsItem item :selectedStoreGoods){
                if(item.isSelected()){
                    cartIdString+=(item.getCart_id()+"|"+item.getGoodsNum()+",");
                }
            }
            if(cartIdString.equals("")){
                ShopHelper.showMessage(getActivity(),"请选择想要购买的商品");
            }else{
                Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
                intent.putExtra("ifcart","1");
                intent.putExtra("cart_id", cartIdString.substring(0,cartIdString.length()-1));
                startActivity(intent);
            }
        }
    }

    private void doSelectGood(){
       showSelectDialog();
    }

    private void showSelectDialog(){

        final Dialog pickDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_price_buy, null);
        pickDialog.setContentView(payView);
        Window window = pickDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView sure = (TextView) payView.findViewById(R.id.sure);
        HorizontalListView horizontalListView = (HorizontalListView)payView.findViewById(R.id.horizontalListView);

        int width = (Utils.getDeviceWidth(getActivity()) - Utils.dip2px(getActivity(), 10) * 2 - Utils.dip2px(getActivity(), 15) * 2) / 3;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)horizontalListView.getLayoutParams();
        params.height = Utils.dip2px(getActivity(), 30) + width;
        int size = 5;

         List<GoodModel> data = new ArrayList<GoodModel>();
        for(int i = 0;i<size;i++){
            GoodModel model = new GoodModel();
            data.add(model);
        }
        GoodSelectAdapter adapter = new GoodSelectAdapter(getActivity(),data);
        horizontalListView.setAdapter(adapter);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.dismiss();
            }
        });
        pickDialog.show();
    }

    public void reload() {
        // Resets the selected store to the first one before loading, matching refreshView, where
        // only the first store's items start selected. Calling loadData directly leaves groupIndex
        // unchanged.
        groupIndex = 0;
        loadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reload();
    }

    /**
     * Left empty because refreshList only allows pulling from the start.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    //选中店铺商品
    private void selectStoreGoodsOrNot(boolean selected,int index){
        // Sets every item of one store to the same flag when the store checkbox toggles; flags of
        // other stores are left as they are.
        List<CartGoodsItem> selectedStoreGoods = goodItems.get(index);
        for(CartGoodsItem item : selectedStoreGoods){
            item.setSelected(selected);
        }
    }

    //获取所选店铺是否全部商品选择
    private boolean getGroupSelected(int index){
        // Returns true only when every item of the store is selected. A store with no items also
        // gives true, because the loop never runs.
        List<CartGoodsItem> selectedStoreGoods = goodItems.get(index);
        for(CartGoodsItem item : selectedStoreGoods){
            if(!item.isSelected()){
                return false;
            }
        }
        return true;
    }

    //删除商品
    private void delCartGoods(final String cartId){
        // Nothing is sent until the user confirms in NCDialog. On success the whole cart is loaded
        // again, which rebuilds all lists and the adapter. On failure the server's JSON is passed
        // to showApiError.
        NCDialog delNCDialog= new NCDialog(getActivity());
        delNCDialog.setText1("确认删除?") ;
        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
            @Override
            public void onDialogConfirm() {
                String url ="https://www.shop.example/mobile/index.php?act=member_cart&op=cart_del";
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("key", MyShopApplication.getInstance().getLoginKey());
                params.put("cart_id",cartId);
                RemoteDataHandler.asyncLoginPostDataString(url,params,MyShopApplication.getInstance(),new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (refreshList == null) return;
                        String json = data.getJson();
                        if (data.getCode() == RequestBase.SUCCESS) {
                            loadData();
                        } else {
                            ShopHelper.showApiError(getActivity(),json);
                        }
                    }
                });
            }
        });
        delNCDialog.showPopupWindow();
    }

    //变更商品数量
    private void changeCartGoodsQuantity(final CartGoodsItem cartGoodsItem,final TextView tvNum,String type){
        // The new count starts from the text shown in the row, not from the item, so that text
        // must be a plain integer. Example: "1" with minus gives 0, which fails the check below,
        // so no request is sent and the count never drops under 1.
        int newNum = Integer.valueOf(tvNum.getText().toString());
        if(type.equals("add")){
            newNum++;
        }else{
            newNum--;
        }

        if(newNum > 0){
            final String quantity = String.valueOf(newNum);
            String url ="https://www.shop.example/mobile/index.php?act=member_cart&op=cart_edit_quantity";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key", MyShopApplication.getInstance().getLoginKey());
            params.put("cart_id", cartGoodsItem.cart_id);
            params.put("quantity", quantity);
            RemoteDataHandler.asyncLoginPostDataString(url,params,MyShopApplication.getInstance(),new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    if (refreshList == null) return;
                    String json = data.getJson();
                    // On success the item takes price, count and total from the response, and
                    // missing keys become empty strings. The row then shows the requested
                    // quantity, and the footer sum is recomputed from the item totals.
                    if (data.getCode() == RequestBase.SUCCESS) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            String goodsPrice = obj.optString("goods_price");
                            String goodsNum = obj.optString("quantity");
                            String goodsTotal = obj.optString("total_price");
                            cartGoodsItem.setGoodsNum(goodsNum);
                            cartGoodsItem.setGoodsPrice(goodsPrice);
                            cartGoodsItem.setGoodsTotal(goodsTotal);

                            tvNum.setText(quantity);
                            setCartTotal();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShopHelper.showApiError(getActivity(),json);
                    }
                }
            });
        }
    }

    private void setCartTotal(){
        // Adds goods_total of the selected items of the store at groupIndex only, and each total
        // must parse as a double. Example: selected totals "12.50" and "3.00" give 15.5, shown
        // after the currency string through ShopHelper.getPriceString. With groupIndex -1 the sum
        // is 0.
        double total = 0.00;
        if(groupIndex == -1){
            tvSum.setText(getResources().getString(R.string.text_rmb)+ShopHelper.getPriceString(total));
        }else{
           List<CartGoodsItem> selectedStoreGoods = goodItems.get(groupIndex);
           for(CartGoodsItem item : selectedStoreGoods){
               if(item.isSelected()){
                   total +=Double.valueOf(item.getGoodsTotal());
               }
           }
           tvSum.setText(getResources().getString(R.string.text_rmb)+ShopHelper.getPriceString(total));
        }
    }
    /**
     * Presents stores as groups and the goods JSON as children, reading straight from the
     * fragment's lists. Group and child ids are the positions themselves.
     */
    class ShoppingCartAdapter extends BaseExpandableListAdapter{

        @Override
        public int getGroupCount() {
            return stores == null ? 0 : stores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts come from the JSON arrays in goods, which refreshView builds item for item
            // alongside goodItems.
            return (goods == null || goods.get(groupPosition) == null) ? 0 : goods.get(groupPosition).length();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return stores == null ? null : stores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            Object child = null;
            try {
                child = (goods == null) ? null : goods.get(groupPosition) == null ? null : goods.get(groupPosition).get(childPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return child;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.djl_cart_list_item,null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (GroupViewHolder)convertView.getTag();
            }
            final GroupViewHolder storeHolder = holder;
            JSONObject cartItemObj = stores.get(groupPosition);

            String storeName = cartItemObj.optString("store_name");
            holder.tvStoreName.setText(storeName);

             List<GoodsDetailStoreVoucherInfo> voucherData = new ArrayList<GoodsDetailStoreVoucherInfo>();
             String voucherString =cartItemObj.optString("voucher");

            // An empty voucher string hides the voucher row. Otherwise a popup window with the
            // parsed voucher list is built on each bind and opened on tap.
            if(voucherString.equals("")){
                holder.llVoucher.setVisibility(View.GONE);
            }else{
                holder.llVoucher.setVisibility(View.VISIBLE);
                final NCStoreVoucherPopupWindow ncStoreVoucherPopupWindow = new NCStoreVoucherPopupWindow(getActivity());
                ArrayList<GoodsDetailStoreVoucherInfo> voucherList =GoodsDetailStoreVoucherInfo.newInstanceList(voucherString);
                ncStoreVoucherPopupWindow.setVoucherList(voucherList);
                ncStoreVoucherPopupWindow.setStoreName(storeName);

                holder.llVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ncStoreVoucherPopupWindow.showPopupWindow();
                    }
                });
            }

            String freightString = cartItemObj.optString("free_freight");
            // The free_freight text is shown as it comes; an absent key gives "" and hides the
            // row.
            if(freightString.equals("")){
                holder.llFreight.setVisibility(View.GONE);
            }else{
                holder.llFreight.setVisibility(View.VISIBLE);
                holder.tvFreight.setText(freightString);
            }

            String mansongString = cartItemObj.optString("mansong");

            // Both "" and "[]" mean no promotions. The list is emptied before adding, because a
            // reused holder still carries the previous store's entries. The hansel string is
            // appended, and the image loaded, only for entries that have a url.
            if(!mansongString.equals("") && !mansongString.equals("[]")){
                try {
                    holder.llMansong.setVisibility(View.VISIBLE);
                    holder.llMansongList.removeAllViews();
                    JSONArray mansongArray = new JSONArray(mansongString);
                    for(int k = 0;k<mansongArray.length();k++){
                        JSONObject mansongObj = (JSONObject)mansongArray.get(k);
                        View mansongView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_list_mansong_item,null);
                        TextView tvMansongDesc = (TextView) mansongView.findViewById(R.id.tvMansongDesc);
                        ImageView ivMansongImage = (ImageView)mansongView.findViewById(R.id.ivMansongImage);

                        StringBuffer buffer = new StringBuffer();
                        buffer.append(mansongObj.optString("desc"));
                        if(StringUtils.isNotEmpty(mansongObj.optString("url"))){
                            buffer.append( getString(R.string.hansel));
                        }

                        tvMansongDesc.setText(buffer.toString());
                        if(StringUtils.isNotEmpty(mansongObj.optString("url"))){
                            ShopHelper.loadImage(ivMansongImage, mansongObj.optString("url"));
                        }
                        holder.llMansongList.addView(mansongView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                holder.llMansong.setVisibility(View.GONE);
            }

            // The store checkbox is on only for the store at groupIndex, and only when all its
            // items are selected. Deselecting one item therefore clears the store mark once the
            // list redraws.
            if(groupIndex == groupPosition){
                holder.btnSelectStore.setSelected(getGroupSelected(groupPosition));
            }else{
                holder.btnSelectStore.setSelected(false);
            }

            holder.btnSelectStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Turning the checkbox on makes this store the one at groupIndex and selects
                    // all its items; turning it off sets groupIndex to -1 and clears them.
                    // notifyDataSetChanged redraws every row, so other stores' marks show off.
                    // Their items keep their own flags, but those flags are ignored while another
                    // store is at groupIndex.
                    if(storeHolder.btnSelectStore.isSelected()){
                        storeHolder.btnSelectStore.setSelected(false);
                        groupIndex = -1;
                    }else{
                        storeHolder.btnSelectStore.setSelected(true);
                        groupIndex = groupPosition;
                    }
                    selectStoreGoodsOrNot(storeHolder.btnSelectStore.isSelected(),groupPosition);
                    notifyDataSetChanged();
                    setCartTotal();
                }
            });



            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
               ChildViewHolder holder;
               if(convertView == null){
                   convertView = LayoutInflater.from(getActivity()).inflate(R.layout.djl_cart_list_goods_item,null);
                   holder = new ChildViewHolder(convertView);
                   convertView.setTag(holder);
               }else{
                   holder = (ChildViewHolder)convertView.getTag();
               }

             final ChildViewHolder goodsHolder = holder;
               try {
                   // cart_id, goods_id and goods_price are read with getString and throw when
                   // missing, which skips the rest of this row's binding. The other fields use
                   // optString and fall back to "".
                   JSONObject goodsObj = goods.get(groupPosition).getJSONObject(childPosition);
                   final String cartId = goodsObj.getString("cart_id");
                   final String goodsId = goodsObj.getString("goods_id");
                   String goodsPrice = goodsObj.getString("goods_price");
                   String goodsName = goodsObj.optString("goods_name");
                   String goodsSpec = goodsObj.optString("goods_spec");
                   String goodsImage = goodsObj.optString("goods_image_url");

                   // Rows outside the store at groupIndex always show unselected, whatever flag
                   // their item holds.
                   if(groupPosition != groupIndex){
                       holder.btnSelect.setSelected(false);
                   }else{
                        CartGoodsItem item = goodItems.get(groupPosition).get(childPosition);
                       if(item.isSelected()){
                           holder.btnSelect.setSelected(true);
                       }else{
                           holder.btnSelect.setSelected(false);
                       }
                   }
                   holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // The item is looked up by position at click time. Selecting an item
                           // moves groupIndex to this store, which drops the previous store from
                           // the total and from checkout; deselecting keeps groupIndex. The redraw
                           // then updates the store mark through getGroupSelected.
                           CartGoodsItem item = goodItems.get(groupPosition).get(childPosition);
                           if(item.isSelected()){
                               goodsHolder.btnSelect.setSelected(false);
                               item.setSelected(false);
                           }else{
                               groupIndex = groupPosition;
                               goodsHolder.btnSelect.setSelected(true);
                               item.setSelected(true);
                           }
                           notifyDataSetChanged();
                           setCartTotal();
                       }
                   });

                   holder.ivGoodsImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           ShopHelper.showGoods(getActivity(),goodsId);
                       }
                   });

                   holder.tvGoodsName.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           ShopHelper.showGoods(getActivity(),goodsId);
                       }
                   });

                   ShopHelper.loadImage(holder.ivGoodsImage,goodsImage);
                   holder.tvGoodsName.setText(goodsName);
                   holder.tvGoodsSpec.setText(goodsSpec);
                   holder.tvGoodsPrice.setText(getResources().getString(R.string.text_rmb)+goodsPrice);

                   LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.tvLine.getLayoutParams();
                   // The divider under a store's last item spans the full width, and the others
                   // are inset by 10dp. Example: with three items, children 0 and 1 get 10dp and
                   // child 2 gets 0.
                   if((getChildrenCount(groupPosition)-1) != childPosition){
                         params.leftMargin = Utils.dip2px(getActivity(),10);
                   }else{
                       params.leftMargin = 0;
                   }

                   holder.btnDel.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           delCartGoods(cartId);
                       }
                   });

                   // The count comes from the CartGoodsItem, which changeCartGoodsQuantity
                   // updates, not from the JSON loaded with the cart.
                   String goodsNum =goodItems.get(groupPosition).get(childPosition).getGoodsNum();
                   holder.tvAppCommonCount.setText(goodsNum);

                   holder.btnAppCommonMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both buttons pass this row's count view, so the change reads and
                            // writes the number shown there.
                            changeCartGoodsQuantity(goodItems.get(groupPosition).get(childPosition), goodsHolder.tvAppCommonCount, "minus");
                        }
                   });

                   holder.btnAppCommonAdd.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           changeCartGoodsQuantity(goodItems.get(groupPosition).get(childPosition), goodsHolder.tvAppCommonCount, "add");
                       }
                   });

                   String giftListString = goodsObj.optString("gift_list");
                   // Gifts are listed as name x amount. As with the promotions, the list is
                   // cleared first because holders are reused.
                   if(!giftListString.equals("") && !giftListString.equals("[]")){
                       JSONArray giftArray = new JSONArray(giftListString);
                       holder.llGift.setVisibility(View.VISIBLE);
                       holder.llGiftList.removeAllViews();
                       for(int j = 0;j<giftArray.length();j++){
                          View giftView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_list_gift_item,null);
                           TextView tvGiftInfo = (TextView)giftView.findViewById(R.id.tvGiftInfo);
                           JSONObject giftObj = (JSONObject)giftArray.get(j);
                           tvGiftInfo.setText(giftObj.optString("gift_goodsname") + "x" + giftObj.optString("gift_amount"));

                           holder.llGiftList.addView(giftView);
                       }
                   }else{
                       holder.llGift.setVisibility(View.GONE);
                   }

               } catch (JSONException e) {
                   e.printStackTrace();
               }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the store row's views. The constructor fills them through the matching ViewBinder,
         * which fails if the layout lacks any of them.
         */
        class GroupViewHolder {

            @Bind(R.id.btnSelectStore)
            CheckImageButton btnSelectStore;

            @Bind(R.id.tvStoreName)
            TextView tvStoreName;

            @Bind(R.id.llVoucher)
            LinearLayout llVoucher;

            @Bind(R.id.tvFreight)
            TextView tvFreight;

            @Bind(R.id.llFreight)
            LinearLayout llFreight;

            @Bind(R.id.llMansongList)
            LinearLayout llMansongList;

            @Bind(R.id.llMansong)
            LinearLayout llMansong;

            GroupViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holds an item row's views, filled once in the constructor through the matching
         * ViewBinder. The adapter rebinds content and listeners on every getChildView.
         */
        class ChildViewHolder {

            @Bind(R.id.btnSelect)
            ImageButton btnSelect;

            @Bind(R.id.ivGoodsImage)
            ImageView ivGoodsImage;

            @Bind(R.id.tvGoodsName)
            TextView tvGoodsName;

            @Bind(R.id.btnDel)
            ImageButton btnDel;

            @Bind(R.id.tvGoodsSpec)
            TextView tvGoodsSpec;

            @Bind(R.id.tvGoodsPrice)
            TextView tvGoodsPrice;
            @Bind(R.id.status_and_price)
            LinearLayout statusAndPrice;
            @Bind(R.id.btnAppCommonMinus)
            Button btnAppCommonMinus;
            @Bind(R.id.tvAppCommonCount)
            TextView tvAppCommonCount;
            @Bind(R.id.btnAppCommonAdd)
            Button btnAppCommonAdd;
            @Bind(R.id.llGiftList)
            LinearLayout llGiftList;

            @Bind(R.id.llGift)
            LinearLayout llGift;

            @Bind(R.id.tvLine)
            TextView tvLine;

            ChildViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Mutable state for one cart item kept beside its JSON: the selection flag, plus price, count
     * and total as strings from the server. setCartTotal parses goodsTotal, and doSubmit joins
     * cart_id with goodsNum to build the checkout string.
     */
    class CartGoodsItem{
       private String goodsPrice;
       private String goodsNum;
       private String goodsTotal;
        private int groupIndex;

       private boolean selected;

       private String cart_id;

        /**
         * Argument order is selected before groupIndex; refreshView passes i == 0 and then i.
         */
        public CartGoodsItem(String goodsPrice, String goodsNum, String goodsTotal,boolean selected,int groupIndex,String cart_id) {
            this.goodsPrice = goodsPrice;
            this.goodsNum = goodsNum;
            this.goodsTotal = goodsTotal;
            this.groupIndex = groupIndex;
            this.selected = selected;
            this.cart_id = cart_id;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsTotal() {
            return goodsTotal;
        }

        public void setGoodsTotal(String goodsTotal) {
            this.goodsTotal = goodsTotal;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
