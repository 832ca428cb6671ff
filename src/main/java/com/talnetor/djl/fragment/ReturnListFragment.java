/*
 * Shows the member's return requests as a paged list built on CommonListFragment. Each load sends
 * op, act, the login key and pageNo, clears data on page 1, appends the parsed return_list and
 * sets load-more from hasmore. It also listens on the default EventBus, registering in initView
 * and unregistering in onDestroy. A CommonEvent aimed at exactly this class triggers a reload from
 * page 1.
 */
package com.talnetor.djl.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.ReturnListAdapter;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.ReturnListModel;
import com.talnetor.djl.network.request.RefundListRequest;
import com.talnetor.djl.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnListFragment extends CommonListFragment {
    private String op = "get_return_list";
    private String act = "member_return";
    /**
     * Created on the first successful response around the same data list, so later responses only
     * need to notify it.
     */
    private ReturnListAdapter adapter;
    private List<ReturnListModel> data = new ArrayList<>();

    @Override
    protected void initView() {
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.layout_bg)));//设置分割线的颜色
        listView.setDividerHeight(Utils.dip2px(getActivity(), 10)); //设置分割线的高度
        // Registered here and removed in onDestroy, so events are received between those two
        // points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initialization() {
        loadingListData();
    }

    @Override
    protected void loadingListData() {
        // RefundListRequest is reused here, and the op and act set below make it fetch returns.
        RefundListRequest request = new RefundListRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // Page 1 clears the old rows, while later pages append to them.
                    if (pageNo == 1) {
                        data.clear();
                        llListEmpty.setVisibility(View.GONE);
                    }
                    // Reads datas.return_list as a JSON array string and a top-level hasmore. A
                    // missing key throws JSONException into the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    List<ReturnListModel> list = new Gson().fromJson(jsonObject
                            .getJSONObject("datas").getString("return_list"), new TypeToken<List<ReturnListModel>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        data.addAll(list);
                    }
                    // Load-more stays on only while hasmore is true.
                    if (!jsonObject.getBoolean("hasmore")) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                    if (adapter == null) {
                        adapter = new ReturnListAdapter(getActivity(), data);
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
                // A failure only stops the indicators, and data and pageNo stay as they were.
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        });

        request.setKey(MyShopApplication.getInstance().getLoginKey());
        request.setOp(op);
        request.setAct(act);
        // The one-based page number is sent as text.
        request.setCurpage(String.valueOf(pageNo));
        WebUtils.doExecute(request);
    }

    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        Logger.e(this.getClass().getSimpleName(), " onEventMainThread");
        // Reacts only when the class matches exactly. Subclasses and events with a null
        // subscribeClass are ignored. The list reloads from page 1.
        if (this.getClass() == event.getSubscribeClass()) {
            pageNo = 1;
            loadingListData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass is torn down, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
