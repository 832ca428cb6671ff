/*
 * Holds an order awaiting confirmation; it is Serializable so it can travel as the "data" intent
 * extra that ActivityConfirmOrder reads.
 */
package com.galnoto.crm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认的订单: 结算的商品, 数量和金额
 */
public class CreateOrder implements Serializable {

    private List<Goods> goods;
    private int num;
    private String money;

    public List<Goods> getGoods() {
        return goods;
    }

    public int getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }
}
