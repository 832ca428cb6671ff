/*
 * Callback that carries a string id together with an int item position.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnItemDel {
    void onDel(String id, int itemPosition);
}
