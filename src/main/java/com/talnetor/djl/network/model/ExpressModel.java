package com.talnetor.djl.network.model;

import com.talnetor.djl.view.WheelItemBase;

/**
 * Entry for a WheelItemBase list, filled by field name from JSON.
 */
public class ExpressModel implements WheelItemBase {

    private String express_id;
    private String express_name;

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_id() {
        return express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    /**
     * The name exposed through WheelItemBase is express_name, which is null if it was never set.
     */
    @Override
    public String getName() {
        return express_name;
    }
}
