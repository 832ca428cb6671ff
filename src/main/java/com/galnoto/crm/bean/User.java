/*
 * Holds the user returned by login; its id goes with later requests.
 */
package com.galnoto.crm.bean;

/**
 * 用户
 */
public class User {

    private int id;

    public int getId() {
        return id;
    }
}
