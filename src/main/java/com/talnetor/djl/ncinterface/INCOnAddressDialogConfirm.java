package com.talnetor.djl.ncinterface;

/**
 * Receives the chosen city id, area id and area name.
 */
public interface INCOnAddressDialogConfirm {
    void onAddressDialogConfirm(String cityId, String areaId, String areaInfo);
}
