package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's IPTV set-top box list: each box brand with its remotes.
 */
public class StbList implements Serializable {
    public List<Stb> stbList = new ArrayList<>();

    public static class Stb implements Serializable {
        public int bid;
        public int spId;
        public String bname;
        public List<Remote> remotes = new ArrayList<>();
    }

    public static class Remote implements Serializable {
        public int rid;
    }
}
