/*
 * Carries an air-box bean paired with an alarm-history detail. Both are set once in the
 * constructor and read back through getters, and either may be null because nothing checks them.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;

public class AirBoxAlarmEvent {
    public static final String TAG = "a0";
    private AirBoxBean airBox;
    private AlarmHistoryDetailBean alarmDetail;

    public AirBoxAlarmEvent(AirBoxBean airBox, AlarmHistoryDetailBean alarmDetail) {
        this.airBox = airBox;
        this.alarmDetail = alarmDetail;
    }

    public AirBoxBean getAirBox() {
        return this.airBox;
    }

    public AlarmHistoryDetailBean getAlarmDetail() {
        return this.alarmDetail;
    }
}
