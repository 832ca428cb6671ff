/*
 * Single-method callback that delivers one int count to its implementer.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnNumModify {
    void onModify(
            int count
    );
}
