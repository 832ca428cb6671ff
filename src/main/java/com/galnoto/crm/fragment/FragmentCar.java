/*
 * Shows the current user's cart and keeps every number on screen in step with the server. initData
 * fetches the whole cart, refills the adapter, and recomputes the selected item count and the
 * total. Each row's checkbox and plus/minus buttons send one change request and, once it succeeds,
 * call initData again rather than editing local state. A shared ProgressDialog covers those row
 * requests. Pull-to-refresh and EventRefreshCar events also trigger initData. The pay button reads
 * the computed count before asking for order data and opening ActivityConfirmOrder. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.galnoto.crm.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.CreateOrder;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.event.EventRefreshCar;
import com.galnoto.crm.global.Global;
import com.galnoto.crm.ui.activity.ActivityConfirmOrder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */

public class FragmentCar extends Fragment {
    private View emptyView;
    private ListView listView;
    private QuickAdapter<Goods> mAdapter;
    /**
     * Single dialog shared by every row request subscriber. It is created in onCreateView before
     * any row can be clicked, shown in onStart, and dismissed on completion or error.
     */
    private ProgressDialog dialog;
    /**
     * The text of goods_count also gates the pay button: the exact string "0" blocks ordering.
     */
    TextView goods_count, goods_total_money;
    private SmartRefreshLayout smartRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_car, null);
        listView = (ListView) root.findViewById(R.id.listView);
        emptyView = root.findViewById(R.id.empty_view);
        goods_count = (TextView) root.findViewById(R.id.goods_count);
        goods_total_money = (TextView) root.findViewById(R.id.goods_total_money);
        smartRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout);
        mAdapter = new QuickAdapter<Goods>(getActivity(), R.layout.item_common_car) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Goods item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_price, "￥" + item.getPrice());

                Picasso.with(getActivity()).load(item.getBig_image()).placeholder(R.drawable.icon_default_image).error(R.drawable.loading).into((ImageView) helper.getView(R.id.imageView));

                helper.setText(R.id.goods_item_count, item.getNum() + "");

                // 10 表示该商品已选中结算
                if (item.getIs_select() == 10) {
                    // Both states are set explicitly because the list reuses row views, so a
                    // recycled checkbox would otherwise keep the previous item's state.
                    helper.setChecked(R.id.checkbox, true);
                } else {
                    helper.setChecked(R.id.checkbox, false);
                }


                // The click changes nothing locally. The server toggles the item's selection, and
                // the following initData redraws the checkbox, count and total from its answer.
                helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                                .doCheckCarGoods(item.getGoods_id(), Global.getUser().getId()))
                                .subscribe(new HttpSubscriber() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();

                                        dialog.show();
                                    }

                                    @Override
                                    public void onNext(Object o) {

                                        // Reload on success; the dialog is closed by onCompleted
                                        // or onError, not here.
                                        initData();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dialog.dismiss();
                                    }
                                });

                    }
                });

                helper.setOnClickListener(R.id.goods_add_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        doAdd(item.getGoods_id());

                    }
                });
                helper.setOnClickListener(R.id.goods_cut_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doCut(item.getGoods_id());

                    }
                });
            }
        };

        // Only pull-to-refresh is enabled because getCarGoodsList takes no page and returns the
        // whole cart in one response.
        smartRefreshLayout.setEnableLoadmore(false);

        listView.setAdapter(mAdapter);

        // initData stops the refresh indicator in both onNext and onError, so a failed request
        // does not leave it spinning.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(null);
        dialog.setMessage("数据同步中，请稍后");
        // Cancelable, so Back can hide the dialog; no cancel listener is set, so the request keeps
        // running.
        dialog.setCancelable(true);

        initData();

        root.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the "0" that initData writes when no item is selected; any
                // other count lets the order proceed.
                if (goods_count.getText().toString().equals("0")) {
                    Toast.makeText(getActivity(), "您还没有选择要结算的商品哦", Toast.LENGTH_SHORT).show();
                } else {
                    doCreateCarOrder();
                }
            }
        });

        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for the same fragment instance when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅者进行注册
        }

        return root;
    }

    /**
     * Fetches the full cart and rebuilds the screen from it. Only items with is_select 10 count.
     * With selected rows priced "12.5" x 2 and "3" x 1 plus an unselected row, count is 3 and
     * total is 28.0, shown as "28.00". An empty list swaps the refresh layout for the empty view
     * and shows 0 and 0.
     */
    public void initData() {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getCarGoodsList(Global.getUser().getId()))
                .subscribe(new HttpSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        // Clearing first makes each reload replace the rows instead of appending a
                        // second copy.
                        mAdapter.clear();
                        // initData also runs after row clicks and events, when no refresh is in
                        // progress, so the indicator is finished only if a pull started it.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        mAdapter.addAll(goodsList);
                        mAdapter.notifyDataSetChanged();

                        int count = 0;
                        float totalMoney = 0.0f;
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getIs_select() == 10) {

                                count = count + goodsList.get(i).getNum();
                                // The price arrives as a string and is parsed with Float.valueOf,
                                // so it must be a decimal number; the quantity multiplies the unit
                                // price.
                                totalMoney += Float.valueOf(goodsList.get(i).getPrice()) * goodsList.get(i).getNum();

                            }
                        }

                        if (goodsList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                        // With nothing selected, the total shows a bare "0" instead of "0.00", and
                        // goods_count gets the "0" that the pay button checks.
                        if (count == 0) {
                            goods_count.setText("0");
                            goods_total_money.setText("0");

                        } else {
                            goods_count.setText(count + "");
                            // The pattern always gives two decimals: for example, 28.0 becomes
                            // "28.00" and 0.5 becomes "0.50".
                            DecimalFormat df = new DecimalFormat("0.00");
                            goods_total_money.setText(df.format(totalMoney));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list and totals keep their previous values; only the
                        // refresh indicator is stopped.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Asks the server to raise this item's quantity by one, then reloads the cart so the count and
     * total follow. dismiss is called in both onNext and onCompleted, which does no harm because
     * dismissing an already hidden dialog does nothing.
     */
    public void doAdd(int goodId) {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .doAddOne(goodId, Global.getUser().getId()))
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        dialog.show();
                    }

                    @Override
                    public void onNext(String o) {
                        dialog.dismiss();
                        initData();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Same flow as doAdd but sends doCutOne; the reloaded list shows whatever quantity the server
     * keeps.
     */
    public void doCut(int goodId) {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .doCutOne(goodId, Global.getUser().getId()))
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        dialog.show();
                    }

                    @Override
                    public void onNext(String o) {
                        dialog.dismiss();
                        initData();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Requests the cart's order data for the user and hands it to ActivityConfirmOrder under
     * "data", with "from" set to "car". CreateOrder must be Serializable for putSerializable. No
     * dialog is shown for this request.
     */
    public void doCreateCarOrder() {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getCarOrderData(Global.getUser().getId()))
                .subscribe(new HttpSubscriber<CreateOrder>() {
                    @Override
                    public void onNext(CreateOrder o) {

                        Intent intent = new Intent(getActivity(), ActivityConfirmOrder.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", o);
                        bundle.putString("from", "car");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    /**
     * ThreadMode.MAIN runs this on the UI thread whatever thread posts the event, so initData
     * starts from the same thread as clicks and refreshes do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCar(EventRefreshCar event) {
        if (event != null) {
            initData();
        }
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onDestroy stops further events from reaching this
            // fragment.
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
