/*
 * Base fragment for paged lists with pull-to-refresh and load-more. onCreateView inflates a shared
 * layout, finds the list and empty-state views, and then calls the subclass's initView.
 * onActivityCreated registers this fragment as the list's listener and then calls initialization.
 * Each refresh or load-more gesture waits one second on a Handler, adjusts the shared pageNo, and
 * calls the subclass's loadingListData, which reads pageNo to choose the page to request.
 */
package com.talnetor.djl.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnetor.djl.R;
import com.talnetor.djl.custom.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表的基类，主要是加入了下啦刷新，加载更多的功能
 */
public abstract class CommonListFragment extends Fragment implements XListView.IXListViewListener {
    protected XListView listView;
    protected LinearLayout llListEmpty;
    private Handler mXLHandler;
    /**
     * One-based page index. Subclasses treat 1 as a reset that discards rows already loaded.
     */
    protected int pageNo = 1;
    protected LayoutInflater layoutInflater;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.djl_fragment_list, container, false);
        listView = (XListView) v.findViewById(R.id.listView);
        llListEmpty = (LinearLayout) v.findViewById(R.id.llListEmpty);
        // Created here, so the delayed posts in onRefresh and onLoadMore rely on onCreateView
        // having run first.
        mXLHandler = new Handler();
        layoutInflater = inflater;
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setXListViewListener(this);
        // Runs after the listener is set, so a subclass can start its first load here.
        initialization();
    }

    protected abstract void initView();
    protected abstract void initialization();
    protected abstract void loadingListData();

    @Override
    public void onRefresh() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh restarts at page 1, records the time in the list header and re-enables
                // load-more before fetching.
                pageNo = 1;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String updateTime = sdf.format(new Date(System
                        .currentTimeMillis()));
                listView.setRefreshTime(updateTime);
                listView.setPullLoadEnable(true);
                loadingListData();

            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page before fetching. Subclasses append rather than clear when
                // pageNo is above 1.
                pageNo++;
                loadingListData();

            }
        }, 1000);
    }
}
