package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's test-key list: for each candidate remote of a brand, the key a
 * user presses to try it (its power key).
 */
public class RcTestRemoteKeyListV3 implements Serializable {
    public String brandName;
    public List<TestRemote> remotes = new ArrayList<>();

    public static class TestRemote implements Serializable {
        public int rid;
        public IrData.IrKey testKey;
    }
}
