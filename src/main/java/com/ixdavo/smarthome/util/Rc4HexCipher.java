package com.ixdavo.smarthome.util;

import java.io.UnsupportedEncodingException;

public class Rc4HexCipher {
    /**
     * 将字符串表示的十六进制内容转换为byte数组
     *
     * @param hexString 十六进制字符串
     * @return byte数组
     *
     */
    private static byte[] hexStringToBytes(String hexString) {
        byte[] ret = new byte[hexString.length() / 2];
        byte[] tmp = null;
        try {
            tmp = hexString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < ret.length; i++) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
            ret[i] = combineNibbles(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }

    /**
     * RC4加密或解密（当data和key不为null的情况下，data经过key进行RC4加密）
     * @param data
     *            要加密或解密的数据
     * @param key
     *            加密或解密的密钥
     * @return 加密或解密后的数据
     */
    private static byte[] rc4Crypt(byte[] data, String key) {
        //code line1: initial S box
        byte[] s = initSBox(key);
        byte[] y = new byte[data.length];

        int i = 0, j = 0, t = 0;

        //code line2, traverse the data
        for (int x = 0; x < data.length; x++) {
            i = (i + 1) & 0xff;
            j = ((s[i] & 0xff) + j) & 0xff;
            //core step, swap s[i] and s[j]..
            byte tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;

            //add the result
            t = ((s[i] & 0xff) + (s[j] & 0xff)) & 0xff;
            y[x] = (byte)(s[t] ^ data[x]);
        }
        return y;
    }

    /**
     * 将字节数组逐字节转成字符组成的字符串，后续由 stringToHex 取低8位转换
     * @param b 字节数组
     * @return 字符串
     */
    private static String bytesToString(byte[] b) {
        StringBuffer buf = new StringBuffer(b.length);
        for (int i = 0; i < b.length; i ++) {
            buf.append((char)b[i]);
        }
        return buf.toString();
    }

    /**
     * 加密算法
     * @param data
     *            要加密或解密的数据
     * @param key
     *            加密或解密的密钥，当data和key均不为null时对data进行RC4加密
     * @return 加密或解密后的数据的字符串
     */
    public static String encrypt(String data, String key) {
        if (data != null && key != null) {
            return stringToHex(bytesToString(encryptToBytes(data, key)));
        }

        return null;
    }

    /**
     * 加密算法
     * @param data
     *            要加密或解密的数据
     * @param key
     *            加密或解密的密钥，当data和key均不为null时对data进行RC4加密
     * @return 加密或解密后的数据
     */
    public static byte[] encryptToBytes(String data, String key) {
        if (data != null && key != null) {

            return rc4Crypt(
                    data.getBytes(),
                    key);
        }
        return null;
    }

    /**
     * 解密算法
     * @param data
     *            要加密或解密的数据
     * @param key
     *            加密或解密的密钥，当data和key均不为null时对data进行RC4加密
     * @return 加密或解密后的数据的字符串
     */
    public static String decrypt(String data, String key) {
        if (data != null && key != null) {

            return new String(rc4Crypt(
                    hexStringToBytes(data),
                    key));
        }
        return null;
    }

    /**
     * 初始化S框
     * @param password
     *            参与初始化的密码
     * @return 初始化后的S框
     */
    private static byte[] initSBox(String password) {
        byte[] key = password.getBytes();
        byte[] s = new byte[256];

        int tmp = 0;
        for (int i = 0; i < 256; i++) {
            s[i] = (byte)i;
        }

        if (key == null || key.length == 0) {
            return null;
        }

        int keyIndex = 0, j = 0;
        for (int i = 0; i < 256; i++) {
            j = ((key[keyIndex] & 0xff) + (s[i] & 0xff) + j) & 0xff;
            //core step, swap s[i] and s[j]
            tmp = s[i];
            s[i] = s[j];
            s[j] = (byte)tmp;
            keyIndex++;
            keyIndex = keyIndex % key.length;
        }
        return s;
    }

    /**
     * 字符串转换成字符串表示的十六进制
     *
     * @param a 包含字符串
     * @return 字符串表示的十六进制
     *
     */
    public static String stringToHex(String a) {
        String str = "";
        for(int i=0; i < a.length(); i++) {
            String strTmp =  Integer.toHexString(a.charAt(i) & 0xff);

            if(strTmp.length() == 1)
            {
                str = str + "0" + strTmp;
            }
            else
            {
                str = str + strTmp;
            }
        }

        return str;
    }

    /**
     * 将两个十六进制数字字符组合成一个字节，h 为高4位，l 为低4位
     * @param h higher 4 bits
     * @param l lower 4 bits
     * @return 组合后的字节
     */
    private static byte combineNibbles(byte h, byte l){
        char ch = (char)(Byte.decode("0x" + new String(new byte[] {h})).byteValue() << 4);
        char ch2 = (char)(Byte.decode("0x" + new String(new byte[] {l})).byteValue());
        ch = (char) (ch ^ ch2);
        return (byte) ch;
    }
}
