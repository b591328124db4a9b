/*
 * Holds a Wi-Fi entry's en value and its essid and psk strings; the strings are null and the int
 * reads 0 until their setters run.
 */
package com.ixdavo.lib.bean.gwresponse;

/**
* @Description wifi device get list
*/
public class WifiResponse extends GatewayResponse {

   private int en;

   private String essid;

   private String psk;

    public int getEn() {
        return en;
    }

    public String getEssid() {
        return essid;
    }

    public String getPsk() {
        return psk;
    }

    public void setEn(int en) {
        this.en = en;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }
}
