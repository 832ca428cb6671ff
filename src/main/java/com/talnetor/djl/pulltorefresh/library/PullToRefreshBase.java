/*
 * A vertical LinearLayout with a text header above a child view made by createRefreshableView, and
 * children declared in layout are redirected into that child. It takes over a downward drag that
 * passes the touch slop while the child cannot scroll further up. onTouchEvent then shows the
 * header and, on release past three slops, marks refreshing and calls onPullDownToRefresh. The
 * owner must call onRefreshComplete to hide the header and allow the next pull.
 */
package com.talnetor.djl.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器: 内容在顶部时下拉并松开, 通知 OnRefreshListener2
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only PULL_FROM_START lets a pull begin; DISABLED stops interception.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    /**
     * This class only ever calls onPullDownToRefresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The system touch slop in pixels, used both as header padding and as the unit of pull
        // distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, touchSlop, 0, touchSlop);
        header.setVisibility(GONE);
        // super.addView skips the override below, which would otherwise forward the header into
        // refreshableView while that field is still null.
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called from the constructor, so subclass fields are not yet initialised when it runs.
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Must return a ViewGroup if the layout declares children, because addView casts it.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 布局中的子视图放入可刷新的视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, params);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * Until this is called, refreshing blocks any new pull.
     */
    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new gesture resets pulling and records where it started.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == Mode.PULL_FROM_START && !refreshing
                && ev.getY() - downY > touchSlop && !refreshableView.canScrollVertically(-1)) {
            // canScrollVertically(-1) is false when the child is at its top. E.g. with a 16 px
            // slop, a 20 px downward drag there starts a pull.
            pulling = true;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    // Past three slops the header invites release, e.g. past 48 px with a 16 px
                    // slop.
                    header.setText(ev.getY() - downY > touchSlop * 3 ? "松开刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A refresh fires only past three slops with a listener set; a shorter pull just
                // hides the header.
                if (pulling && ev.getY() - downY > touchSlop * 3 && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    header.setVisibility(VISIBLE);
                    listener.onPullDownToRefresh(this);
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                pulling = false;
                break;
        }
        // Every event that reaches here is consumed.
        return true;
    }
}
