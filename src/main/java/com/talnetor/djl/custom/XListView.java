/*
 * A ListView with a text header for pull-to-refresh and a text footer for loading more. The header
 * appears when the list is at the top and the finger drags down past the header padding, and
 * onRefresh fires on release. Reaching the last rows or tapping the footer fires onLoadMore. The
 * refreshing and loading flags let each callback fire once, until the owner calls stopRefresh or
 * stopLoadMore. A load never starts during a refresh.
 */
package com.talnetor.djl.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新, 滑到底部 (或点底部) 加载更多的 ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The owning screen implements this and must call stopRefresh or stopLoadMore when each
     * request ends.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView header;
    private final TextView footer;
    private String refreshTime = "";
    /**
     * Y of the last ACTION_DOWN; -1 until the first touch.
     */
    private float downY = -1;
    private boolean refreshing;
    private boolean loading;
    /**
     * Off by default: no load-more fires and the footer stays hidden until
     * setPullLoadEnable(true).
     */
    private boolean pullLoadEnable;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels. The same padding is also the drag distance that reveals the header.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, padding, 0, padding);
        header.setVisibility(GONE);
        // Added as not selectable, so taps on the header and footer do not reach the item click
        // listener; the footer has its own click handler.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("查看更多");
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // The list listens to its own scrolling to detect when it reaches the end.
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // A list with no more pages hides the footer, and startLoadMore also refuses while the
        // flag is off.
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        // Only the text is reset; visibility stays as setPullLoadEnable left it.
        footer.setText("查看更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Reveals the header only at the first position and not during a refresh, once the
                // drag passes the padding. With density 2 that is a drag of more than 24 px.
                if (getFirstVisiblePosition() == 0 && ev.getY() - downY > header.getPaddingTop() && !refreshing) {
                    header.setText(refreshTime.isEmpty() ? "松开刷新" : "松开刷新\n上次更新: " + refreshTime);
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A visible header on release means the pull passed the threshold.
                if (header.getVisibility() == VISIBLE && !refreshing && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    listener.onRefresh();
                }
                break;
        }
        // The event still goes to super, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer, so more than 2 needs at least one data
        // row. This fires whenever the last row is visible, and the guards in startLoadMore stop
        // repeats.
        if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // Shared by scrolling and footer taps. loading stays true until stopLoadMore.
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }
}
