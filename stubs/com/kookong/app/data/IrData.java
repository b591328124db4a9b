package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Kookong IR SDK's IR code data of one remote. type 2 is an air conditioner
 * driven by a state model (KKACZipManagerV2); any other type is a plain key remote. exts carries
 * the remote's extension code under 99999 and, for type 2, its mode table under 99998.
 */
public class IrData implements Serializable {
    public int rid;
    public int type;
    public ArrayList<IrKey> keys = new ArrayList<>();
    public HashMap<Integer, String> exts = new HashMap<>();

    public static class IrKey implements Serializable {
        public int fid;
        public String fname;
        /** Pulse text: mark/space durations in microseconds, comma separated. */
        public String pulse;
    }
}
