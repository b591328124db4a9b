/*
 * Holds one weather and air-quality reading (current temperature, wind direction and power,
 * humidity, pollutant values, an aqi figure and a quality text) together with ip, url,
 * stateDetailed and sunBeginEnd fields, and extends BaseJson. Every field is a String and the
 * accessors only get and set, so numeric readings stay as text, and any parsing, unit handling or
 * range checking is left to the caller.
 */
package com.ixdavo.lib.bean;

public class WeatherBean extends BaseJson{

    /**
     * No field has a default, so reading one that was never set returns null; callers converting
     * to numbers must handle both null and text that does not parse.
     */
    private String ip;
    private String temNow;
    private String windDirection;
    private String windPower;
    private String humidity;
    /**
     * Pollutant readings are kept exactly as supplied; this class applies no unit or scale.
     */
    private String pm25;
    private String pm10;
    private String o3;
    private String o38h;
    private String co;
    private String so2;
    private String no2;
    /**
     * c3, c5, c7 and c9 are stored and returned unchanged, with no other handling in this class.
     */
    private String c3;
    private String c5;
    private String c7;
    private String c9;
    private String aqi;
    /**
     * quality and aqi are set independently, so nothing here keeps them consistent with each
     * other.
     */
    private String quality;
    private String url;
    private String stateDetailed;
    private String sunBeginEnd;

    public String getAqi() {
        return aqi;
    }

    public String getC3() {
        return c3;
    }

    public String getC5() {
        return c5;
    }

    public String getC7() {
        return c7;
    }

    public String getC9() {
        return c9;
    }

    public String getCo() {
        return co;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getIp() {
        return ip;
    }

    public String getNo2() {
        return no2;
    }

    public String getO3() {
        return o3;
    }

    public String getO38h() {
        return o38h;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm25() {
        return pm25;
    }

    public String getQuality() {
        return quality;
    }

    public String getSo2() {
        return so2;
    }

    public String getStateDetailed() {
        return stateDetailed;
    }

    public String getSunBeginEnd() {
        return sunBeginEnd;
    }

    public String getTemNow() {
        return temNow;
    }

    public String getUrl() {
        return url;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    /**
     * Each setter stores the value as given, including null or an empty string, with no trimming
     * or validation.
     */
    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public void setC7(String c7) {
        this.c7 = c7;
    }

    public void setC9(String c9) {
        this.c9 = c9;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setO38h(String o38h) {
        this.o38h = o38h;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setStateDetailed(String stateDetailed) {
        this.stateDetailed = stateDetailed;
    }

    public void setSunBeginEnd(String sunBeginEnd) {
        this.sunBeginEnd = sunBeginEnd;
    }

    public void setTemNow(String temNow) {
        this.temNow = temNow;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }
}
