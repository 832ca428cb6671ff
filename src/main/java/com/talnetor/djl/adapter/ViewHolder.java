/*
 * Pairs one inflated row with a cache of its child views. get either inflates a row and tags it
 * with a new holder, or recovers the holder from a recycled row's tag.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一行的控件, 行布局复用时一并复用
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled convertView must carry a ViewHolder tag set by this class; any other tag
        // makes the cast fail.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // Each id is searched in the row once, and later calls use the cache.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The caller chooses V, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
