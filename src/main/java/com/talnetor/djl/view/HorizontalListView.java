/*
 * Lays out every adapter view at once in one LinearLayout, horizontal by default, inside a
 * HorizontalScrollView; views are neither recycled nor reused.
 */
package com.talnetor.djl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表: 适配器的每一项横向排列, 可横向滚动
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(ListAdapter adapter) {
        // Each call rebuilds from scratch; later adapter changes are not observed, so setAdapter
        // must be called again to show them.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }
}
