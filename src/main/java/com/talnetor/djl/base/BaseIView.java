package com.talnetor.djl.base;

import android.widget.ImageView;

/**
 * 选取图片: 图片放入 ImageView 后发出 PickImageEvent(type, ext)
 */
public interface BaseIView {
    void getImage(ImageView imageView, String type, String ext);
}
