/*
 * XORs byte data in 16-byte blocks against the first 16 bytes of a key and returns output padded
 * to a multiple of 16 bytes. Both public methods copy each full block with copyRange, XOR it and
 * append it to the result, then handle the trailing partial block. xorBlocks XORs only the real
 * tail bytes, so the padding stays zero. xorBlocksPadded copies the tail into a zeroed 16-byte
 * block with copyPadded and XORs all 16 bytes, so the padding ends up equal to the matching key
 * bytes. Empty input returns an empty array.
 */
package com.ixdavo.lib.sdk.crypto;

/**
 * 16字节分块异或
 */
public class BlockXor {

    /**
     * 16字节分块异或，最后一块不足时只异或已有字节，结果长度补齐为16的倍数
     */
    public static byte[] xorBlocks(byte[] data, byte[] key) {
        int length = data.length;
        int blockCount = length / 16; // 完整块数
        int remainder = length % 16;  // 剩余字节数

        byte[] result;
        if (remainder > 0) {
            // For 20 input bytes the remainder is 4, so the result holds 16 - 4 + 20 = 32 bytes;
            // here the last 12 bytes are never written and stay zero.
            result = new byte[16 - remainder + length]; // 补齐到16的倍数
        } else {
            result = new byte[length];
        }

        int resultIndex = 0;
        for (int i = 0; i < blockCount; i++) {
            byte[] block = copyRange(data, i * 16, 16); // 完整16字节
            for (int j = 0; j < block.length; j++) {
                // The key needs at least 16 bytes whenever a full block exists, or indexing throws
                // ArrayIndexOutOfBoundsException.
                block[j] ^= key[j]; // 异或加密字节
            }
            System.arraycopy(block, 0, result, resultIndex, block.length); // 拼接所有块到result
            resultIndex += block.length;
        }

        int offset = blockCount * 16;
        int tailLength = length - offset;
        if (tailLength > 0) {
            byte[] tail = copyRange(data, offset, tailLength); // 取剩余部分
            for (int k = 0; k < tail.length; k++) {
                tail[k] ^= key[k]; // 异或剩余部分
            }
            System.arraycopy(tail, 0, result, resultIndex, tail.length); // 拼接到result
        }
        return result;
    }

    /**
     * 16字节分块异或，最后一块不足时补齐16字节后异或
     */
    public static byte[] xorBlocksPadded(byte[] data, byte[] key) {
        int length = data.length;
        int fullCount = length / 16; // 完整块数
        int remainder = length % 16;

        byte[] result;
        if (remainder > 0) {
            // The size is the same as in xorBlocks; only the handling of the tail differs.
            result = new byte[16 - remainder + length]; // 补齐到16的倍数
        } else {
            result = new byte[length];
        }

        int index = 0;
        for (int i = 0; i < fullCount; i++) {
            byte[] block = copyRange(data, i * 16, 16); // 完整16字节
            for (int j = 0; j < block.length; j++) {
                block[j] ^= key[j]; // 异或加密字节
            }
            System.arraycopy(block, 0, result, index, block.length); // 拼接所有块到result
            index += block.length;
        }

        int offset = fullCount * 16;
        int leftLength = length - offset;
        if (leftLength > 0) {
            byte[] padded = copyPadded(data, offset, leftLength); // 补齐16字节
            for (int k = 0; k < padded.length; k++) {
                // All 16 bytes are XORed here, so in the 20-byte example the zero padding at
                // positions 4..15 becomes key[4..15].
                padded[k] ^= key[k]; // 异或剩余部分
            }
            System.arraycopy(padded, 0, result, index, padded.length); // 拼接到result
        }
        return result;
    }

    /**
     * 复制指定长度字节数组
     */
    public static byte[] copyRange(byte[] src, int from, int size) {
        byte[] newBytes = new byte[size];
        System.arraycopy(src, from, newBytes, 0, size);
        return newBytes;
    }

    /**
     * 复制并补齐16字节
     */
    public static byte[] copyPadded(byte[] src, int from, int size) {
        // size must not exceed 16; bytes after size stay zero, which is the padding the caller
        // relies on.
        byte[] newBytes = new byte[16];
        System.arraycopy(src, from, newBytes, 0, size);
        return newBytes;
    }
}
