/*
 * Base list adapter: a subclass names its row layout with @ContentView and fills rows in convert,
 * while getView reuses recycled rows through ViewHolder.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.exception.NoLayoutAnnotationException;

import java.util.List;

/**
 * 列表适配器: 行布局来自子类的 @ContentView, 每行由 convert 填充
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        // The annotation is read from the runtime class, and ContentView is not inherited, so the
        // concrete subclass itself must carry it or construction throws.
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView == null) {
            throw new NoLayoutAnnotationException();
        }
        layoutId = contentView.value();
    }

    public abstract void convert(ViewHolder helper, T item);

    public void displayImage(ImageView imageView, String url) {
        ShopHelper.loadImage(imageView, url);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings back its holder and cached child views; only a new row inflates
        // the layout.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
