package com.hzy.tvmao.ir.encode;

/**
 * Stand-in for the Kookong IR SDK's remote built from an air conditioner's parameter frame
 * (KKACZipManagerV2.getAcParams): address, state byte, temperature, key, checksum (sum of the
 * others, low byte). A frame of another length or with a wrong checksum is refused.
 */
public class IrDevice {
    private final int remoteId;
    private final byte[] frame;

    private IrDevice(int remoteId, byte[] frame) {
        this.remoteId = remoteId;
        this.frame = frame;
    }

    public static IrDevice createRemote(int remoteId, byte[] params) {
        if (params == null || params.length != 5) {
            throw new IllegalArgumentException("not an AC parameter frame");
        }
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += params[i] & 0xFF;
        }
        if ((sum & 0xFF) != (params[4] & 0xFF)) {
            throw new IllegalArgumentException("bad checksum in AC parameter frame");
        }
        return new IrDevice(remoteId, params.clone());
    }
}
