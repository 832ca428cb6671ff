/*
 * Single-method callback that delivers one new string value to its implementer.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnStringModify {
    void onModify(String newString);
}
