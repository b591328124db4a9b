/*
 * Holds one detail record: a few current readings plus ten series of timestamped statistical
 * points, one list per measured quantity. It is a Serializable bean with plain getters and
 * setters. Each list element is an instance of the inner HistoryStatisticalBean, which pairs a
 * time string with a float value. No method computes or checks anything; each accessor reads or
 * replaces one field directly.
 */
package com.ixdavo.lib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmHistoryDetailBean implements Serializable {

    /**
     * These primitive fields default to 0 until their setters run, so a zero reading cannot be
     * told apart from a value that was never set.
     */
    private float temperature;
    private float humidity;

    /**
     * The particle values are kept as strings, not numbers, so callers must parse them before any
     * arithmetic, and they are null while unset.
     */
    private String pm25;
    private String pm10;

    private int schedule;
    private int lowBat;//低电量

    /**
     * Each history list is null until its setter is called; nothing here creates a list, so
     * callers must check for null before iterating.
     */
    private ArrayList<HistoryStatisticalBean> temperatureHistoryList;
    private ArrayList<HistoryStatisticalBean> humidityHistoryList;
    private ArrayList<HistoryStatisticalBean> co2HistoryList;
    private ArrayList<HistoryStatisticalBean> pm25HistoryList;
    private ArrayList<HistoryStatisticalBean> pm10HistoryList;
    private ArrayList<HistoryStatisticalBean> hchoHistoryList;

    /**
     * The pm1_0, lux and two airDete series have only a list and no single-reading field; the same
     * holds for co2 and hcho.
     */
    private ArrayList<HistoryStatisticalBean> pm1_0HistoryList;
    private ArrayList<HistoryStatisticalBean> airDeteTemperatureHistoryList;
    private ArrayList<HistoryStatisticalBean> airDeteHumidityHistoryList;
    private ArrayList<HistoryStatisticalBean> luxHistoryList;

    public float getTemperature() {
        return temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    /**
     * Getters return the stored list itself, not a copy, so adding to or clearing the returned
     * list changes this bean.
     */
    public ArrayList<HistoryStatisticalBean> getCo2HistoryList() {
        return co2HistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getHchoHistoryList() {
        return hchoHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getHumidityHistoryList() {
        return humidityHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getPm10HistoryList() {
        return pm10HistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getPm25HistoryList() {
        return pm25HistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getTemperatureHistoryList() {
        return temperatureHistoryList;
    }

    public int getLowBat() {
        return lowBat;
    }

    public int getSchedule() {
        return schedule;
    }

    /**
     * Setters keep the caller's list reference, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setCo2HistoryList(ArrayList<HistoryStatisticalBean> co2HistoryList) {
        this.co2HistoryList = co2HistoryList;
    }

    public void setHchoHistoryList(ArrayList<HistoryStatisticalBean> hchoHistoryList) {
        this.hchoHistoryList = hchoHistoryList;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public void setHumidityHistoryList(ArrayList<HistoryStatisticalBean> humidityHistoryList) {
        this.humidityHistoryList = humidityHistoryList;
    }

    public void setLowBat(int lowBat) {
        this.lowBat = lowBat;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm10HistoryList(ArrayList<HistoryStatisticalBean> pm10HistoryList) {
        this.pm10HistoryList = pm10HistoryList;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setPm25HistoryList(ArrayList<HistoryStatisticalBean> pm25HistoryList) {
        this.pm25HistoryList = pm25HistoryList;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureHistoryList(ArrayList<HistoryStatisticalBean> temperatureHistoryList) {
        this.temperatureHistoryList = temperatureHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getAirDeteHumidityHistoryList() {
        return airDeteHumidityHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getAirDeteTemperatureHistoryList() {
        return airDeteTemperatureHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getLuxHistoryList() {
        return luxHistoryList;
    }

    public ArrayList<HistoryStatisticalBean> getPm1_0HistoryList() {
        return pm1_0HistoryList;
    }

    public void setAirDeteHumidityHistoryList(ArrayList<HistoryStatisticalBean> airDeteHumidityHistoryList) {
        this.airDeteHumidityHistoryList = airDeteHumidityHistoryList;
    }

    public void setAirDeteTemperatureHistoryList(ArrayList<HistoryStatisticalBean> airDeteTemperatureHistoryList) {
        this.airDeteTemperatureHistoryList = airDeteTemperatureHistoryList;
    }

    public void setLuxHistoryList(ArrayList<HistoryStatisticalBean> luxHistoryList) {
        this.luxHistoryList = luxHistoryList;
    }

    public void setPm1_0HistoryList(ArrayList<HistoryStatisticalBean> pm1_0HistoryList) {
        this.pm1_0HistoryList = pm1_0HistoryList;
    }

    /**
     * As a non-static inner class, each instance needs an enclosing AlarmHistoryDetailBean to be
     * created (outer.new HistoryStatisticalBean()). Java serialization of an element also writes
     * that enclosing object, which works because the outer class is Serializable.
     */
    public class HistoryStatisticalBean implements Serializable {

        private String statisticalTime;
        private float statisticalValue;

        public String getStatisticalTime() {
            return statisticalTime;
        }

        public float getStatisticalValue() {
            return statisticalValue;
        }

        public void setStatisticalTime(String statisticalTime) {
            this.statisticalTime = statisticalTime;
        }

        public void setStatisticalValue(float statisticalValue) {
            this.statisticalValue = statisticalValue;
        }

        /**
         * Puts the time in single quotes and prints the value as a float; for example, time
         * "10:00" with value 21.5 gives HistoryStatisticalBean{statisticalTime='10:00',
         * statisticalValue=21.5}.
         */
        @Override
        public String toString() {
            return "HistoryStatisticalBean{" +
                    "statisticalTime='" + statisticalTime + '\'' +
                    ", statisticalValue=" + statisticalValue +
                    '}';
        }
    }
}
