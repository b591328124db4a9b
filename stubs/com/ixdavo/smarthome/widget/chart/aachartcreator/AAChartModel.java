/*
 * Stand-in for the AAChartCore chart library (not served by Maven Central), which the app
 * expects in this package: what a chart shows (categories on the x axis, series, titles,
 * colours) and how, set by chained calls and drawn by AAChartView.
 */
package com.ixdavo.smarthome.widget.chart.aachartcreator;

public class AAChartModel {

    String chartType = "line";
    /**
     * This stub stores title, legendEnabled, tooltipEnabled, touchEventEnabled and
     * xAxisGridLineWidth, but its AAChartView never reads them. AAChartCore shows the chart title,
     * legend and touch tooltips.
     */
    String title = "";
    String yAxisTitle = "";
    String backgroundColor = "#FFFFFF";
    Object[] colorsTheme = {"#3A94FA"};
    boolean dataLabelsEnabled;
    boolean legendEnabled = true;
    boolean xAxisReversed;
    boolean tooltipEnabled = true;
    boolean touchEventEnabled = true;
    float xAxisGridLineWidth;
    float yAxisLineWidth = 1f;
    float yAxisGridLineWidth = 1f;
    String[] categories = new String[0];
    AASeriesElement[] series = new AASeriesElement[0];

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean enabled) {
        this.dataLabelsEnabled = enabled;
        return this;
    }

    public AAChartModel legendEnabled(boolean enabled) {
        this.legendEnabled = enabled;
        return this;
    }

    public AAChartModel xAxisReversed(boolean reversed) {
        this.xAxisReversed = reversed;
        return this;
    }

    public AAChartModel tooltipEnabled(boolean enabled) {
        this.tooltipEnabled = enabled;
        return this;
    }

    public AAChartModel touchEventEnabled(boolean enabled) {
        this.touchEventEnabled = enabled;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(float width) {
        this.xAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel yAxisLineWidth(float width) {
        this.yAxisLineWidth = width;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float width) {
        this.yAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories == null ? new String[0] : categories;
        return this;
    }

    public AAChartModel series(Object[] series) {
        AASeriesElement[] elements = new AASeriesElement[series == null ? 0 : series.length];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = (AASeriesElement) series[i];
        }
        this.series = elements;
        return this;
    }
}
