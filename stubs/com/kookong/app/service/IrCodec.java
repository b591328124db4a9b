package com.kookong.app.service;

/**
 * Part of the Kookong IR SDK stand-in: renders code bytes into IR pulse text, mark/space durations
 * in microseconds at 38 kHz: a 9000/4500 header, each bit LSB first as a 560 mark and a 1690 (one)
 * or 560 (zero) space, and a closing 560 mark.
 */
public class IrCodec {
    public static final int FREQUENCY = 38000;

    public static int[] toPulses(int[] bytes) {
        int[] pulses = new int[2 + bytes.length * 16 + 1];
        int n = 0;
        pulses[n++] = 9000;
        pulses[n++] = 4500;
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                pulses[n++] = 560;
                pulses[n++] = ((b >> bit) & 1) == 1 ? 1690 : 560;
            }
        }
        pulses[n] = 560;
        return pulses;
    }

    public static String toPulseText(int[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int pulse : toPulses(bytes)) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(pulse);
        }
        return text.toString();
    }

    /** A key frame of an address/command remote: address, its complement, command, its complement. */
    public static int[] keyFrame(int address, int command) {
        return new int[]{address & 0xFF, ~address & 0xFF, command & 0xFF, ~command & 0xFF};
    }
}
