/*
 * Immutable event carrying the screen type, the position tag and the ImageView that the picked
 * image was put into. All three are set once in the constructor.
 */
package com.talnetor.djl.event;

import android.widget.ImageView;

/**
 * 图片已选取并放入 imageView; type 区分界面, ext 区分位置
 */
public class PickImageEvent {
    private String type;
    private String ext;
    private ImageView imageView;

    public PickImageEvent(String type, String ext, ImageView imageView) {
        this.type = type;
        this.ext = ext;
        this.imageView = imageView;
    }

    public String getType() {
        return type;
    }

    public String getExt() {
        return ext;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
