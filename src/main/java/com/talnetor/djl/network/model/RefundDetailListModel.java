/*
 * Immutable row for a refund detail list. The two-argument constructor makes a text row by passing
 * img false to the full constructor.
 */
package com.talnetor.djl.network.model;

/**
 * 退款 / 退货详情的一行: 标签和值, 或图片行
 */
public class RefundDetailListModel {

    private String label;
    private String value;
    /**
     * Fixed at construction; true only through the three-argument constructor.
     */
    private boolean img;

    public RefundDetailListModel(String label, String value) {
        this(label, value, false);
    }

    public RefundDetailListModel(String label, String value, boolean img) {
        this.label = label;
        this.value = value;
        this.img = img;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isImg() {
        return img;
    }
}
