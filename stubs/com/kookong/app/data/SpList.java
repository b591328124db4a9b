package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's operator (service provider) list of an area. type 0 is a
 * cable operator whose boxes are found by area; any other type is an IPTV operator.
 */
public class SpList implements Serializable {
    public List<Sp> spList = new ArrayList<>();

    public static class Sp implements Serializable {
        public int spId;
        public String spName;
        public int type;
    }
}
