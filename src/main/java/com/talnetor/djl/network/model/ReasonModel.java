/*
 * Pairs a reason_id with a reason_info text. It implements WheelItemBase by returning reason_info
 * from getName, so the name is the info text rather than the id, and it is null while reason_info
 * is unset.
 */
package com.talnetor.djl.network.model;

import com.talnetor.djl.view.WheelItemBase;

public class ReasonModel implements WheelItemBase {

    private String reason_id;
    private String reason_info;

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public void setReason_info(String reason_info) {
        this.reason_info = reason_info;
    }

    public String getReason_id() {
        return reason_id;
    }

    public String getReason_info() {
        return reason_info;
    }

    @Override
    public String getName() {
        return reason_info;
    }
}
