/*
 * Single-method callback that hands its implementer one string, named editString.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnEdit {
    void onEdit(String editString);
}
