package com.hzy.tvmao.ir.ac;

/**
 * Stand-in for the Kookong IR SDK's air-conditioner state: power (0 on, 1 off), mode (0 cool,
 * 1 heat, 2 auto, 3 fan, 4 dry), temperature, wind speed (0 auto, 1 low to 3 high), up/down wind
 * direction (0 swing, 1 fixed) and the key that made the last change. Its text form is
 * "P1_M0_T26_S0_D0_K0".
 */
public class ACStateV2 {

    public enum UDWindDirectKey {
        UDDIRECT_KEY_SWING, UDDIRECT_KEY_FIX
    }

    public static final int KEY_POWER = 1;
    public static final int KEY_MODE = 2;
    public static final int KEY_TEMP = 3;
    public static final int KEY_SPEED = 4;
    public static final int KEY_DIRECT = 5;

    public int power = 1;
    public int mode;
    public int temp = 26;
    public int speed;
    public int udDirect;
    public int lastKey;

    @Override
    public String toString() {
        return "P" + power + "_M" + mode + "_T" + temp + "_S" + speed + "_D" + udDirect + "_K" + lastKey;
    }

    /** Null for empty or malformed text. */
    public static ACStateV2 fromString(String text) {
        if (text == null || !text.matches("P[01]_M\\d_T\\d{1,2}_S\\d_D\\d_K\\d")) {
            return null;
        }
        String[] parts = text.split("_");
        ACStateV2 state = new ACStateV2();
        state.power = Integer.parseInt(parts[0].substring(1));
        state.mode = Integer.parseInt(parts[1].substring(1));
        state.temp = Integer.parseInt(parts[2].substring(1));
        state.speed = Integer.parseInt(parts[3].substring(1));
        state.udDirect = Integer.parseInt(parts[4].substring(1));
        state.lastKey = Integer.parseInt(parts[5].substring(1));
        return state;
    }
}
