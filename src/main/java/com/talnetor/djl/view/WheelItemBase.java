package com.talnetor.djl.view;

/**
 * 请继承该接口实现Item
 */
public interface WheelItemBase {
    /**
     * @return 要显示的名字
     */
    String getName();
}
