/*
 * Turns a byte array into uppercase hexadecimal text, two characters per byte with the high nibble
 * first, e.g. byte 0x3F becomes "3F".
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

public class HexEncoder {

	public static String toHexString(byte b[]) {

		StringBuilder sb = new StringBuilder(b.length * 2);

		for (int i = 0; i < b.length; i++) {
			sb.append(nibbleToChar((b[i] >> 4) & 0x0F));
			sb.append(nibbleToChar(b[i] & 0x0F));
		}

		return sb.toString();
	}

	private static char nibbleToChar(int nibble) {
		if (nibble >= 0 && nibble < 10) {
			return (char) (nibble + '0');
		}
		else {
			return (char) (nibble + 'A' - 10);
		}
	}
}
