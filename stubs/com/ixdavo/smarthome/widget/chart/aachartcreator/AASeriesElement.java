/*
 * Stand-in for the AAChartCore chart library (not served by Maven Central), which the app
 * expects in this package: one data series of a chart.
 */
package com.ixdavo.smarthome.widget.chart.aachartcreator;

public class AASeriesElement {

    Object[] data = new Object[0];

    public AASeriesElement data(Object[] data) {
        this.data = data == null ? new Object[0] : data;
        return this;
    }
}
