/*
 * Callback with no arguments, so an implementer must take any state it needs from elsewhere.
 */
package com.talnetor.djl.ncinterface;

public interface INCOnDialogConfirm {
    void onDialogConfirm();
}
