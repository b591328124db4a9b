package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.IrData;
import com.kookong.app.service.IrCodec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Kookong IR SDK's air-conditioner state machine (the SDK is not served by any
 * registry). initIRData loads a state remote (IrData type 2): its address from exts 99999 and its
 * mode table from exts 99998 ("mode:min-max|-:speeds:directions;..."). Each change is checked
 * against the current mode's row; getAcParams gives the state frame and getACKeyIr its IR data.
 */
public class KKACZipManagerV2 {

    private static class ModeRow {
        int minTemp = -1;
        int maxTemp = -1;
        String speeds;
        String directions;
    }

    private final Map<Integer, ModeRow> modes = new LinkedHashMap<>();
    private int address;
    private ACStateV2 state;

    public void initIRData(IrData data) {
        modes.clear();
        address = Integer.parseInt(data.exts.get(99999).substring(0, 2), 16);
        for (String item : data.exts.get(99998).split(";")) {
            String[] parts = item.split(":");
            ModeRow row = new ModeRow();
            if (!parts[1].equals("-")) {
                String[] range = parts[1].split("-");
                row.minTemp = Integer.parseInt(range[0]);
                row.maxTemp = Integer.parseInt(range[1]);
            }
            row.speeds = parts[2];
            row.directions = parts[3];
            modes.put(Integer.parseInt(parts[0]), row);
        }
        state = new ACStateV2();
        fitToMode(modes.keySet().iterator().next());
    }

    public boolean stateIsEmpty() {
        return state == null;
    }

    /** Takes a saved state when it is well formed and its mode is one this remote has. */
    public void setACStateV2FromString(String text) {
        ACStateV2 saved = ACStateV2.fromString(text);
        if (state != null && saved != null && modes.containsKey(saved.mode)) {
            state = saved;
        }
    }

    public String getACStateV2InString() {
        return state == null ? "" : state.toString();
    }

    /** 0 is on, 1 is off. */
    public int getPowerState() {
        return state == null ? 1 : state.power;
    }

    public void changePowerState() {
        if (state != null) {
            state.power = state.power == 0 ? 1 : 0;
            state.lastKey = ACStateV2.KEY_POWER;
        }
    }

    public boolean isContainsTargetModel(int mode) {
        return modes.containsKey(mode);
    }

    public boolean changeACTargetModel(int mode) {
        if (state == null || !modes.containsKey(mode)) {
            return false;
        }
        fitToMode(mode);
        state.lastKey = ACStateV2.KEY_MODE;
        return true;
    }

    public boolean isTempCanControl() {
        return state != null && modes.get(state.mode).minTemp >= 0;
    }

    public boolean setTargetTemp(int temp) {
        if (!isTempCanControl()) {
            return false;
        }
        ModeRow row = modes.get(state.mode);
        if (temp < row.minTemp || temp > row.maxTemp) {
            return false;
        }
        state.temp = temp;
        state.lastKey = ACStateV2.KEY_TEMP;
        return true;
    }

    public boolean increaseTmp() {
        return state != null && setTargetTemp(state.temp + 1);
    }

    public boolean decreaseTmp() {
        return state != null && setTargetTemp(state.temp - 1);
    }

    public boolean isWindSpeedCanControl() {
        return state != null && modes.get(state.mode).speeds.length() > 1;
    }

    public boolean setTargetWindSpeed(int speed) {
        if (state == null || !allows(modes.get(state.mode).speeds, speed)) {
            return false;
        }
        state.speed = speed;
        state.lastKey = ACStateV2.KEY_SPEED;
        return true;
    }

    public boolean setTargetUDWindDirect(int direct) {
        if (state == null || !allows(modes.get(state.mode).directions, direct)) {
            return false;
        }
        state.udDirect = direct;
        state.lastKey = ACStateV2.KEY_DIRECT;
        return true;
    }

    public boolean changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
        return setTargetUDWindDirect(key == ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING ? 0 : 1);
    }

    /** Address, power/mode/speed/direction byte, temperature (0 when not controlled), key, checksum. */
    public byte[] getAcParams() {
        int[] frame = frame();
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        return bytes;
    }

    /** The IR data of the last key: carrier in kHz (2 bytes), then each pulse in µs (2 bytes, big endian). */
    public byte[] getACKeyIr() {
        int[] pulses = IrCodec.toPulses(frame());
        byte[] bytes = new byte[2 + pulses.length * 2];
        bytes[1] = (byte) (IrCodec.FREQUENCY / 1000);
        for (int i = 0; i < pulses.length; i++) {
            bytes[2 + 2 * i] = (byte) (pulses[i] >> 8);
            bytes[3 + 2 * i] = (byte) pulses[i];
        }
        return bytes;
    }

    private int[] frame() {
        if (state == null) {
            throw new IllegalStateException("initIRData first");
        }
        int temp = isTempCanControl() ? state.temp : 0;
        int[] frame = {address, state.power << 7 | state.mode << 4 | state.speed << 2 | state.udDirect, temp, state.lastKey, 0};
        frame[4] = (frame[0] + frame[1] + frame[2] + frame[3]) & 0xFF;
        return frame;
    }

    /** Moves the state into a mode, bringing temperature, speed and direction into its row. */
    private void fitToMode(int mode) {
        ModeRow row = modes.get(mode);
        state.mode = mode;
        if (row.minTemp >= 0) {
            state.temp = Math.max(row.minTemp, Math.min(row.maxTemp, state.temp));
        }
        if (!allows(row.speeds, state.speed)) {
            state.speed = row.speeds.charAt(0) - '0';
        }
        if (!allows(row.directions, state.udDirect)) {
            state.udDirect = row.directions.charAt(0) - '0';
        }
    }

    private static boolean allows(String values, int value) {
        return value >= 0 && value <= 9 && values.indexOf((char) ('0' + value)) >= 0;
    }
}
