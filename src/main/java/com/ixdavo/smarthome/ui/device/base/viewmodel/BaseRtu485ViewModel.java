/*
 * Builds the selectable RS-485 serial options (baud rate, data bits, stop bits, parity) at
 * construction, using fixed values and localized labels. The protected helpers turn device values
 * into indices into these lists, so the order of each list must match its helper's mapping.
 */
package com.ixdavo.smarthome.ui.device.base.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.R;

import java.util.ArrayList;
import java.util.List;

public class BaseRtu485ViewModel extends BaseControllerViewModel {
    // 波特率
    public List<Integer> baudRates = new ArrayList<>();
    // 数据位
    public List<String> dataBitsOptions = new ArrayList<>();
    // 停止位
    public List<String> stopBitsOptions = new ArrayList<>();
    // 校验方式
    public List<String> parityOptions = new ArrayList<>();

    /**
     * Selected positions within baudRates, dataBitsOptions and stopBitsOptions, in the same order
     * as the helpers below return.
     */
    public int baudRateIndex;
    public int dataBitsIndex;
    public int stopBitsIndex;

    /**
     * Holds the baud rate index, as Rtu485ManagerActivity's comment says: 2 is 9600 in baudRates.
     */
    public int defaultParityIndex = 2;

    public BaseRtu485ViewModel(Application application) {
        super(application);

        // getString is called here, so the option labels follow the locale that is active when the
        // view model is created.
        initOptions();

    }

    private void initOptions() {
        baudRates.add(2400);
        baudRates.add(4800);
        baudRates.add(9600);
        baudRates.add(14400);
        baudRates.add(19200);
        baudRates.add(38400);
        baudRates.add(57600);
        baudRates.add(115200);
        // 数据位为8或9 停止位1或2
        dataBitsOptions.add("8" + getString(R.string.rs_485_controller_bit));
        dataBitsOptions.add("9" + getString(R.string.rs_485_controller_bit));
        stopBitsOptions.add("1" + getString(R.string.rs_485_controller_bit));
        stopBitsOptions.add("2" + getString(R.string.rs_485_controller_bit));
        // 校验方式，无，偶，奇
        parityOptions.add(getString(R.string.rs_485_controller_rate_none));
        parityOptions.add(getString(R.string.rs_485_controller_rate_even));
        parityOptions.add(getString(R.string.rs_485_controller_rate_odd));
    }

    /**
     * Anything other than "odd" or "even" maps to index 0, the "none" entry; a null string throws
     * NullPointerException in the switch.
     */
    protected int parityToIndex(String parity) {
        switch (parity) {
            case "odd":
                return 2;
            case "even":
                return 1;
        }
        return 0;
    }

    /**
     * Indices follow the order of baudRates; for example, 9600 gives 2, and an unlisted rate gives
     * -1.
     */
    protected int baudRateToIndex(int rate) {
        switch (rate) {
            case 2400:
                return 0;
            case 4800:
                return 1;
            case 9600:
                return 2;
            case 14400:
                return 3;
            case 19200:
                return 4;
            case 38400:
                return 5;
            case 57600:
                return 6;
            case 115200:
                return 7;
        }
        return -1;
    }

    protected int dataBitsToIndex(int bit) {
        switch (bit) {
            case 8:
                return 0;
            case 9:
                return 1;
        }
        // Any value other than 8 or 9 falls back to index 1, the 9-bit entry.
        return 1;
    }

    protected int stopBitsToIndex(int bit) {
        switch (bit) {
            case 1:
                return 0;
            case 2:
                return 1;
        }
        // Any value other than 1 or 2 falls back to index 1, the 2-bit entry.
        return 1;
    }
}
