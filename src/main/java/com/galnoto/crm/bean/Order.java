/*
 * Holds one order read from a reply: its number, total money as text, an integer state and the
 * goods it contains.
 */
package com.galnoto.crm.bean;

import java.util.List;

/**
 * 订单
 */
public class Order {

    private String order_num;
    private String money;
    private int state;
    private List<Goods> goods;

    public String getOrder_num() {
        return order_num;
    }

    public String getMoney() {
        return money;
    }

    public int getState() {
        return state;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
