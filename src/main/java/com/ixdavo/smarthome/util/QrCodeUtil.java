/*
 * Renders text into a square black-and-white QR code Bitmap with ZXing, using UTF-8, the highest
 * error-correction level and a one-module margin. createQrCode uses 500 pixels per side; encoding
 * errors are logged and give null.
 */
package com.ixdavo.smarthome.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtil {

    /**
     * 默认二维码尺寸生成二维码。
     *
     * @param content 二维码内容
     * @return 返回生成的二维码 Bitmap 对象，如果生成失败则返回 null
     */
    public static Bitmap createQrCode(String content) {
        return createQrCodeWithSize(content, 500);
    }

    /**
     * 根据指定宽高生成二维码（宽高一致）。
     *
     * @param content 二维码内容
     * @param size    生成二维码的宽度和高度（像素）
     * @return 返回生成的二维码 Bitmap 对象，如果生成失败则返回 null
     */
    public static Bitmap createQrCodeWithSize(String content, int size) {
        Bitmap bitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            // 图像数据转换，使用矩阵（位图数据）
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            // The matrix is at least size by size, so every index read below is in range.
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, size, size, hints);

            // Pixels are stored row by row: (x, y) sits at y * size + x, so for size 500 pixel (3,
            // 2) is index 1003.
            int[] pixels = new int[size * size];

            for (int y = 0; y < size; ++y) {
                for (int x = 0; x < size; ++x) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black, and the rest become opaque white.
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            // The stride equals size because each row in the array holds exactly size pixels.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
