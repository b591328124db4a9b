/*
 * Handles two scan formats and accepts a result only when the serial passes the SDK's local
 * validation. The first is http links to one specific host, whose URL-decoded text may carry a
 * Base64 payload after "f=". The second is plain text whose lines are split by any of four
 * line-break forms. Every path ends in validateSerialParts, which returns the parts unchanged or
 * null.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.videogo.exception.BaseException;
import com.videogo.util.Base64;
import com.videogo.util.LocalValidate;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Turns scanned QR text into {serial, verifyCode, deviceType}.
 */
public class YsAddExpandViewModel extends SmartBaseViewModel {
    public YsAddExpandViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the parts in serial, verifyCode, deviceType order. A serial rejected by
     * LocalValidate yields null instead of an exception.
     */
    private String[] validateSerialParts(String serial, String verifyCode, String deviceType) {
        LocalValidate localValidate = new LocalValidate();
        try {
            localValidate.localValidatSerialNo(serial);
            return new String[]{serial, verifyCode, deviceType};
        } catch (BaseException e) {
            return null;
        }
    }

    public String[] parseScanResult(String decryptedResult) {
        if (TextUtils.isEmpty(decryptedResult)) {
            return null;
        }

        // Both conditions are required, so https links and links to other hosts go through the
        // plain-text branch.
        if (decryptedResult.startsWith("http://") && decryptedResult.contains("smart.jd.com")) {
            try {
                String result = URLDecoder.decode(decryptedResult, "UTF-8");
                String temp = "f=";
                int index = result.indexOf(temp);
                String serialPrefix = "";
                // Without "f=", the whole decoded URL is validated as the serial.
                if (index < 0) {
                    return validateSerialParts(result, "", "");
                }

                String fStr = result.substring(index + temp.length()).trim();
                byte[] decodeBytes;
                decodeBytes = Base64.decode(fStr);

                // Decoded with the platform default charset.
                result = new String(decodeBytes);
                // Text after "$$$" holds CRLF-separated lines, the serial on the second one
                String sep = "$$$";
                index = result.indexOf(sep);
                // Without the separator, the whole decoded payload is validated as the serial.
                if (index < 0) {
                    return validateSerialParts(result, "", "");
                }

                String remains = result.substring(index + sep.length());
                // For example, "x$$$\r\nA\r\nB\r\nC" splits into ["", "A", "B", "C"], giving
                // serial "A", verifyCode "B" and deviceType "C". Missing lines leave empty strings.
                String[] remainsSeg = remains.split("\r\n");
                String serial = "";
                if (remainsSeg.length >= 2) {
                    serial = remainsSeg[1];
                }
                String verifyCode = "";
                if (remainsSeg.length >= 3) {
                    verifyCode = remainsSeg[2];
                }
                // deviceType starts from serialPrefix, which is empty here, so a payload without a
                // fourth line gives an empty type.
                String deviceType = serialPrefix;
                if (remainsSeg.length >= 4) {
                    deviceType = remainsSeg[3];
                }
                return validateSerialParts(serial, verifyCode, deviceType);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            String[] seps = new String[]{"\n\r", "\r\n", "\r", "\n"};
            int index = -1;
            int len = 0;
            // Separators are tried in list order rather than by position, so "A\nB\r\nC" skips the
            // first line at "\r\n" (index 3), not at the earlier "\n".
            for (int i = 0; i < seps.length; ++i) {
                final String sep = seps[i];
                if (index == -1) {
                    index = decryptedResult.indexOf(sep);
                    // A break within the last two characters is ignored. For example, "ABC\n" has
                    // its break at 3, which is greater than 4 - 3 = 1, so the whole text stays the
                    // remainder.
                    if (index > decryptedResult.length() - 3) {
                        index = -1;
                    }
                    if (index != -1) {
                        len = sep.length();
                    }
                }
            }
            // The first line is dropped. For example, "H\nS\nP\nX" gives serial "S", verifyCode "P"
            // and deviceType "X".
            String remain = decryptedResult;
            if (index != -1) {
                remain = decryptedResult.substring(index + len);
            }
            String serial = null;
            int serialEnd = -1;
            // The serial is the text up to the first separator matched in list order; len
            // remembers that separator's length for the skip below.
            for (int i = 0; i < seps.length; ++i) {
                final String sep = seps[i];
                if (serialEnd == -1) {
                    serialEnd = remain.indexOf(sep);
                    if (serialEnd != -1) {
                        serial = remain.substring(0, serialEnd);
                        len = sep.length();
                    }
                }
            }
            if (serial != null && serialEnd != -1 && serialEnd + len <= remain.length()) {
                remain = remain.substring(serialEnd + len);
            }
            String verifyCode = null;
            int codeEnd = -1;
            for (int i = 0; i < seps.length; ++i) {
                final String sep = seps[i];
                if (codeEnd == -1) {
                    codeEnd = remain.indexOf(sep);
                    if (codeEnd != -1) {
                        verifyCode = remain.substring(0, codeEnd);
                        len = sep.length();
                    }
                }
            }
            // The verify code is consumed only when a serial was found before it.
            if (serial != null && codeEnd != -1 && codeEnd + len <= remain.length()) {
                remain = remain.substring(codeEnd + len);
            }
            String deviceType = null;
            // Whatever is left becomes the device type; an empty remainder leaves it null.
            if (remain.length() > 0) {
                deviceType = remain;
            }
            // With no break after the first line, the remainder is the serial. For example, a
            // single line "S" gives serial "S", deviceType "S" and verifyCode null.
            if (serialEnd == -1) {
                serial = remain;
            }
            if (serial == null) {
                serial = decryptedResult;
            }
            return validateSerialParts(serial, verifyCode, deviceType);
        }
    }
}
