/*
 * Pairs two strings, id and na, in a holder whose only constructor requires both, taken in the
 * order id then na.
 */
package com.ixdavo.lib.bean.command;

public class Floor485Bean {
    private String na;
    private String id;

    public Floor485Bean(String id, String na) {
        this.id = id;
        this.na = na;
    }

    public String getId() {
        return id;
    }

    public String getNa() {
        return na;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNa(String na) {
        this.na = na;
    }
}
