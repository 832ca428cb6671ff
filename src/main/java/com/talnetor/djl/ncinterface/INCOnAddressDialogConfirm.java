package com.talnetor.djl.ncinterface;

/**
 * Receives the chosen area as a path, its id and its id path.
 */
public interface INCOnAddressDialogConfirm {
    void onAddressDialogConfirm(String areaPath, String areaId, String areaIdPath);
}
