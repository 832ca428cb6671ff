package com.talnetor.djl.network.model;

/**
 * 商品 (加价购选择列表的一项)
 */
public class GoodModel {
}
