/*
 * Pairs a household record with an open-error type so one object can carry both parts of a check
 * outcome; both fields stay null until their setters run.
 */
package com.zallario.serialmodule.bluetooth;

import com.lz.base.record.OPEN_ERROR_TYPE;
import com.zallario.database.db.entity.HouseHolder;

/**
 * 校验结果
 */

public class CheckResult {
    private HouseHolder houseHolder;
    private OPEN_ERROR_TYPE open_error_type;

    public HouseHolder getHouseHolder() {
        return houseHolder;
    }

    public void setHouseHolder(HouseHolder houseHolder) {
        this.houseHolder = houseHolder;
    }

    public OPEN_ERROR_TYPE getOpen_error_type() {
        return open_error_type;
    }

    public void setOpen_error_type(OPEN_ERROR_TYPE open_error_type) {
        this.open_error_type = open_error_type;
    }

    @Override
    public String toString() {
        // Prints both fields through their own toString, so a null field appears as the text null.
        return "CheckResult{" +
                "houseHolder=" + houseHolder +
                ", open_error_type=" + open_error_type +
                '}';
    }
}
