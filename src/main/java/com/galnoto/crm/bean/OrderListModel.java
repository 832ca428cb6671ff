/*
 * Holds a list of orders together with the status code of the reply that carried them.
 */
package com.galnoto.crm.bean;

import java.util.List;

public class OrderListModel {

    private int status;
    private List<Order> data;

    public int getStatus() {
        return status;
    }

    public List<Order> getData() {
        return data;
    }
}
