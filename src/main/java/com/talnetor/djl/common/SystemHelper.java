/*
 * Builds the image display options. The same placeholder drawable is shown while loading, for an
 * empty URI and on failure, and memory and disk caching are on. A new options object is built on
 * each call.
 */
package com.talnetor.djl.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnetor.djl.R;

/**
 * 系统设置
 */
public class SystemHelper {

    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.goods_nopic_x)
                .showImageForEmptyUri(R.drawable.goods_nopic_x)
                .showImageOnFail(R.drawable.goods_nopic_x)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
