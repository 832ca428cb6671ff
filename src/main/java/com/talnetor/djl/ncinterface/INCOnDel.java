/*
 * Single-method callback that passes one string id to its implementer.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnDel {
    void onDel(String id);
}
