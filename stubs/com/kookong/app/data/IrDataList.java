package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's result of an IR data request: one IrData per remote id asked.
 */
public class IrDataList implements Serializable {
    private final List<IrData> irDataList = new ArrayList<>();

    public List<IrData> getIrDataList() {
        return irDataList;
    }
}
